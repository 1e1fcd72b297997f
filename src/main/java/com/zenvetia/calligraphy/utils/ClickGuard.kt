/*
 * Stops a view from taking a second tap by turning it off for half a second and turning it on
 * again through a posted task.
 */
package com.zenvetia.calligraphy.utils

import android.view.View

/** Guards a view against repeated taps. */
object ClickGuard {
    /** How long a guarded view stays disabled. */
    private const val GUARD_MILLIS = 500L

    /**
     * Disables [view] for [GUARD_MILLIS], so taps that follow the first one quickly (e.g. a double
     * tap opening a dialog twice) are dropped; the view is enabled again afterwards.
     */
    @JvmStatic
    fun guard(view: View) {
        // Whatever enabled state the view had before is overwritten; after the delay it is always
        // re-enabled.
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, GUARD_MILLIS)
    }
}
