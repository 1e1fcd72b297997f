/*
 * Builds filled rectangle drawables with rounded corners, making a new GradientDrawable on each
 * call.
 */
package com.zenvetia.calligraphy.utils

import android.graphics.drawable.GradientDrawable

/** Drawables built in code. */
object DrawableUtils {
    /** A rectangle filled with [color] whose corners are rounded by [radius] pixels. */
    @JvmStatic
    fun createRoundDrawable(color: Int, radius: Float): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadius = radius
        }

    /**
     * This is the same as createRoundDrawable; each call returns its own drawable, so changing one
     * does not affect another.
     */
    @JvmStatic
    fun createRoundRect(color: Int, radius: Float): GradientDrawable = createRoundDrawable(color, radius)
}
