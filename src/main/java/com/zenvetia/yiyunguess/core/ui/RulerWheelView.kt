/*
 * Draws a row of ticks and turns horizontal drags into an item index. offset is how far the ruler
 * has scrolled in pixels. onDraw places item i at the centre plus i*itemWidth minus offset, so the
 * item under the centre mark is offset/itemWidth. A drag changes offset freely and reports each
 * new rounded index through onWheelItemChanged. Lifting or cancelling snaps offset to a whole item
 * through selectIndex and reports onWheelItemSelected.
 */
package com.zenvetia.yiyunguess.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Horizontal ruler picker: one tick per item, the selected item under the centre mark (with the
 * unit drawn beside it). Dragging moves the ruler; lifting the finger settles on the nearest item.
 */
class RulerWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnWheelItemSelectedListener {
        fun onWheelItemChanged(view: RulerWheelView, position: Int)
        fun onWheelItemSelected(view: RulerWheelView, position: Int)
    }

    private val density = resources.displayMetrics.density
    /**
     * Pixel spacing between ticks, 10dp; at density 2 it is 20px.
     */
    private val itemWidth = 10 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#B8BBBF")
        strokeWidth = density
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
    }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7664FD")
        strokeWidth = 2 * density
        textSize = 14 * density
    }
    private var items: List<String> = emptyList()
    private var centerMark = ""
    private var listener: OnWheelItemSelectedListener? = null
    private var offset = 0f
    private var downX = 0f
    private var downOffset = 0f

    var selectedPosition = 0
        private set

    fun setAdditionCenterMark(mark: String) {
        centerMark = mark
        invalidate()
    }

    fun setItems(list: List<String>) {
        items = list
        // The upper bound is kept at 0 or more because coerceIn throws on an empty range; an empty
        // list selects 0, and 5 items with position 8 select 4.
        selectIndex(selectedPosition.coerceIn(0, (list.size - 1).coerceAtLeast(0)))
    }

    fun selectIndex(index: Int) {
        selectedPosition = index
        offset = index * itemWidth
        invalidate()
    }

    fun setOnWheelItemSelectedListener(l: OnWheelItemSelectedListener?) {
        listener = l
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth.coerceAtLeast((300 * density).toInt()), widthMeasureSpec),
            resolveSize((72 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val center = width / 2f
        items.forEachIndexed { index, label ->
            val x = center + index * itemWidth - offset
            // Ticks more than one item beyond either edge are skipped, though every item is still
            // visited.
            if (x < -itemWidth || x > width + itemWidth) return@forEachIndexed
            // Items 0, 10, 20 and so on get the long tick and their label.
            val long = index % 10 == 0
            canvas.drawLine(x, 0f, x, (if (long) 24 else 12) * density, paint)
            if (long) canvas.drawText(label, x, 44 * density, paint)
        }
        canvas.drawLine(center, 0f, center, 32 * density, markPaint)
        items.getOrNull(selectedPosition)?.let {
            canvas.drawText("$it $centerMark", center + 6 * density, 64 * density, markPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no items the drag clamp below would get a negative upper bound, so touches are
        // refused and left to other views.
        if (items.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downOffset = offset
                // Keeps a scrolling parent from taking over a drag that starts here.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging left raises offset; the clamp keeps the centre between the first and
                // last tick, 0 to 40px for 3 items at 20px.
                offset = (downOffset + downX - event.x).coerceIn(0f, (items.size - 1) * itemWidth)
                val position = Math.round(offset / itemWidth)
                if (position != selectedPosition) {
                    selectedPosition = position
                    listener?.onWheelItemChanged(this, position)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Example at 20px per item: offset 47 gives 2.35, rounded to 2, and offset snaps
                // to 40.
                selectIndex(Math.round(offset / itemWidth))
                listener?.onWheelItemSelected(this, selectedPosition)
            }
        }
        return true
    }
}
