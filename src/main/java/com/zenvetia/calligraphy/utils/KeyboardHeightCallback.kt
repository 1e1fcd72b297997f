/*
 * Reports the keyboard height on each frame of an inset animation and the keyboard's final
 * visibility when the animation ends. Both lambdas must be assigned before the first animation
 * runs, and only subclasses can create an instance.
 */
package com.zenvetia.calligraphy.utils

import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

open class KeyboardHeightCallback protected constructor() :
    WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {

    lateinit var onHeightChanged: (Int) -> Unit
    lateinit var onVisibilityChanged: (Boolean) -> Unit
    private var imeVisible: Boolean = false

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navigationBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Subtracts the navigation bar's share of the bottom inset, so an IME bottom of 900 with a
        // navigation bar of 48 reports 852.
        val keyboardHeight = imeBottom - navigationBarBottom
        onHeightChanged.invoke(keyboardHeight)
        return insets
    }

    /**
     * Reports the visibility recorded in the last progress frame.
     */
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        onVisibilityChanged.invoke(imeVisible)
    }
}
