/*
 * Renders a view's current drawing into a new ARGB_8888 bitmap of the view's size, each side at
 * least one pixel so createBitmap never gets zero.
 */
package com.zenvetia.yiyunguess.core.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Pictures of views, for the share cards. */
object ImageUtils {
    /** Draws the view as it is laid out now into a new bitmap (1x1 for a view not laid out). */
    @JvmStatic
    fun toBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
