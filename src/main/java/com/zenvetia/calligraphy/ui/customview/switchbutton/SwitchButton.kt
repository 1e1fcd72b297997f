/*
 * A two-state switch view with no thumb animation. Its colours come from the SwitchButton
 * styleable attributes, with built-in defaults. A click goes through performClick to toggle and
 * then to setChecked. setChecked redraws only when the state really changes, and onDraw places the
 * thumb at the end that matches the state.
 */
package com.zenvetia.calligraphy.ui.customview.switchbutton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import app.res.StyleableAttributes

/**
 * An on/off switch: a rounded track in onColor or offColor with a round thumb in thumbColor at the
 * right (on) or left (off) end. A click toggles it.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), Checkable {

    private var checked = false
    private val onColor: Int
    private val offColor: Int
    private val thumbColor: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttributes.SwitchButton)
        // These defaults are used when the layout sets no colour.
        onColor = a.getColor(StyleableAttributes.SwitchButton_onColor, Color.parseColor("#FF4C38"))
        offColor = a.getColor(StyleableAttributes.SwitchButton_offColor, Color.parseColor("#E3E3E3"))
        thumbColor = a.getColor(StyleableAttributes.SwitchButton_thumbColor, Color.WHITE)
        a.recycle()
        // Making the view clickable is what lets touches reach performClick, and so toggle.
        isClickable = true
    }

    override fun performClick(): Boolean {
        toggle()
        // The state is flipped before super runs, so a click listener already reads the new state.
        return super.performClick()
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            invalidate()
        }
    }

    override fun toggle() {
        // Assigning isChecked calls setChecked, so toggling also only redraws on a real change.
        isChecked = !checked
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // The default size is 48 x 28 dp. resolveSize keeps an exact size from the parent and caps
        // the default at an at-most limit.
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // A radius of half the height makes both ends of the track semicircles. At 28 dp and
        // density 2 this is 28 px, giving a 22.4 px thumb centred at 28 or at width - 28.
        val radius = height / 2f
        track.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = if (checked) onColor else offColor
        canvas.drawRoundRect(track, radius, radius, paint)
        paint.color = thumbColor
        canvas.drawCircle(if (checked) width - radius else radius, radius, radius * 0.8f, paint)
    }
}
