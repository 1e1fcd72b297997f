/*
 * The attributes are read once, in init. onSizeChanged then builds one path the size of the view,
 * with either the radius or zero at each corner. dispatchDraw clips the children to that path
 * whenever the radius is positive. draw clips the whole view, background included, only when
 * rlClipBackground is set.
 */
package com.zenvetia.calligraphy.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import app.res.StyleableAttributes

/**
 * A FrameLayout that clips its children to rounded corners. The radius is rlRadius, or
 * cornerRadius when rlRadius is absent. Every corner is rounded unless turned off, one by one
 * (topLeftEnabled...) or by side (topEnabled, bottomEnabled). With rlClipBackground the
 * background is clipped as well.
 */
class RoundCornerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var radius = 0f
    private var topLeftEnabled = true
    private var topRightEnabled = true
    private var bottomLeftEnabled = true
    private var bottomRightEnabled = true
    private var clipBackground = false

    private val clipPath = Path()
    private val bounds = RectF()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.RoundCornerLayout, defStyleAttr, 0)
        val cornerRadius = typedArray.getDimension(StyleableAttributes.RoundCornerLayout_cornerRadius, 0f)
        // rlRadius wins when both attributes are set, and cornerRadius serves only as the
        // fallback. With neither set the radius is 0, which turns off all clipping.
        radius = typedArray.getDimension(StyleableAttributes.RoundCornerLayout_rlRadius, cornerRadius)
        val topEnabled = typedArray.getBoolean(StyleableAttributes.RoundCornerLayout_topEnabled, true)
        val bottomEnabled = typedArray.getBoolean(StyleableAttributes.RoundCornerLayout_bottomEnabled, true)
        // A side switch overrides the corner switches: for example, topEnabled false leaves the
        // top-left and top-right corners square even if both corner attributes are true.
        topLeftEnabled = topEnabled && typedArray.getBoolean(StyleableAttributes.RoundCornerLayout_topLeftEnabled, true)
        topRightEnabled = topEnabled && typedArray.getBoolean(StyleableAttributes.RoundCornerLayout_topRightEnabled, true)
        bottomLeftEnabled = bottomEnabled && typedArray.getBoolean(StyleableAttributes.RoundCornerLayout_bottomLeftEnabled, true)
        bottomRightEnabled = bottomEnabled && typedArray.getBoolean(StyleableAttributes.RoundCornerLayout_bottomRightEnabled, true)
        clipBackground = typedArray.getBoolean(StyleableAttributes.RoundCornerLayout_rlClipBackground, false)
        // Recycling returns the TypedArray to its pool, so every value must be read before this
        // line.
        typedArray.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path depends only on the size and on fixed attributes, so it is rebuilt here and
        // nowhere else.
        updateClipPath(w, h)
    }

    private fun updateClipPath(w: Int, h: Int) {
        clipPath.reset()
        // For example, a 200 by 100 view with radius 16 and bottomEnabled false gives
        // 16,16,16,16,0,0,0,0 in the array below.
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        val topLeft = if (topLeftEnabled) radius else 0f
        val topRight = if (topRightEnabled) radius else 0f
        val bottomRight = if (bottomRightEnabled) radius else 0f
        val bottomLeft = if (bottomLeftEnabled) radius else 0f
        // Eight values: x and y radius of top-left, top-right, bottom-right, bottom-left.
        clipPath.addRoundRect(
            bounds,
            floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft),
            Path.Direction.CW
        )
    }

    override fun draw(canvas: Canvas) {
        if (clipBackground && radius > 0f) {
            // save and restoreToCount keep the clip from leaking into whatever the parent draws
            // afterwards.
            val count = canvas.save()
            canvas.clipPath(clipPath)
            super.draw(canvas)
            canvas.restoreToCount(count)
        } else {
            super.draw(canvas)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Skipping clipPath at radius 0 avoids clipping to square corners to no effect.
        if (radius > 0f) {
            val count = canvas.save()
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
            canvas.restoreToCount(count)
        } else {
            super.dispatchDraw(canvas)
        }
    }
}
