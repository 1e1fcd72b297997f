package com.zenvetia.calligraphy.utils

import android.view.View

/** Reports a tapped view to click tracking, which records nothing here ([ClickTracker]). */
object ViewClickHelper {
    @JvmStatic
    fun onViewClick(view: View) = ClickTracker.track(view)
}
