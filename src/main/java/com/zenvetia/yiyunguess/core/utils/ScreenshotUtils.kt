/*
 * Sizes a new ARGB_8888 bitmap from the view's current width and height, then has the view draw
 * itself onto a Canvas over it.
 */
package com.zenvetia.yiyunguess.core.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Draws a view, as laid out now, into a bitmap of its size (at least 1×1). */
object ScreenshotUtils {
    fun getScreenshotBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
