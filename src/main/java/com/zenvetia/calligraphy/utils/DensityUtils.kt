/*
 * Converts dp and sp values to pixels using the default display's metrics, falling back to the
 * application context when no context is given. A conversion returns 0f when the window manager
 * has no default display.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

import com.zenvetia.calligraphy.base.AppHolder

class DensityUtils {
    companion object {
        /**
         * lazy computes the value once and keeps the first result, including 0f if metrics were
         * unavailable at that moment.
         */
        private val oneDpPx = lazy { dpToPx(null, 1f) }
        private val oneSpPx = lazy { spToPx(null, 1f) }

        val oneDp get() = oneDpPx.value

        @JvmStatic
        fun density(): Float = AppHolder.getInstance().application.resources.displayMetrics.density
        private fun getDisplayMetrics(context: Context): DisplayMetrics? {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return if (wm.defaultDisplay == null) {
                null
            } else {
                val disPlay = wm.defaultDisplay
                DisplayMetrics().also { disPlay.getMetrics(it) }
            }
        }

        @JvmStatic
        fun dpToPx(context: Context?, value: Float): Float {
            val ctx = context ?: AppHolder.getInstance().application
            return getDisplayMetrics(ctx)?.run {
                // For example, with a density of 2.0, 16dp becomes 32px.
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this)
            } ?: 0f
        }

        fun spToPx(context: Context?, value: Float): Float {
            val ctx = context ?: AppHolder.getInstance().application
            return getDisplayMetrics(ctx)?.run {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, this)
            } ?: 0f
        }
    }
}
