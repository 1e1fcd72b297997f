/*
 * Gives click handlers a single static call, track, which takes the tapped view; its body is
 * empty.
 */
package com.zenvetia.calligraphy.utils

import android.view.View

/**
 * Stand-in for the analytics service's click tracking (the outside SDK that reports every tapped
 * view). It records nothing; it only lets the click handlers that report taps run.
 */
object ClickTracker {
    @JvmStatic
    fun track(view: View) {
    }
}
