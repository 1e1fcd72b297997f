/*
 * Sizes dialogs from raw screen pixels.
 */
package screen

import kotlin.math.min

/**
 * Example: 1080 by 2340 in portrait and 2340 by 1080 in landscape both give a width of 1080.
 */
object ScreenSizeUtils {

    /**
     * Width for a bottom dialog: the screen's short side, so it is full width in portrait and does
     * not stretch across a landscape screen.
     */
    @JvmStatic
    fun dialogWidth(widthPx: Int, heightPx: Int): Int = min(widthPx, heightPx)
}
