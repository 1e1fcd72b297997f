/*
 * getItemOffsets reserves size pixels after each item that should have a divider, and onDraw
 * paints a rectangle into that gap beneath the items. Both use hasDivider and isVertical, so the
 * space and the paint always agree. The constructor is private, so the Builder is the only way to
 * make one, and it collects the size, margin, colour and showLast.
 */
package com.zenvetia.calligraphy.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of one colour after each item of a linear list: below the item in a vertical list,
 * to its right in a horizontal one. The item before it is given that much space. The margin
 * shortens the divider at both ends. With showLast false the last item gets none.
 */
class SimpleItemDecoration private constructor(
    private val size: Int,
    private val margin: Int,
    private val showLast: Boolean,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    private fun isVertical(parent: RecyclerView): Boolean {
        // Any layout manager other than a horizontal LinearLayoutManager counts as vertical.
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return true
        // For example, GridLayoutManager is a subclass of LinearLayoutManager, so its orientation
        // is used as well.
        return layoutManager.orientation == RecyclerView.VERTICAL
    }

    private fun hasDivider(position: Int, state: RecyclerView.State): Boolean {
        // Views that are being removed can report NO_POSITION; they get neither space nor a
        // divider.
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        // For example, with 5 items and showLast false, positions 0 to 3 get a divider and
        // position 4 does not.
        return showLast || position != state.itemCount - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(parent.getChildAdapterPosition(view), state)) {
            return
        }
        if (isVertical(parent)) {
            outRect.bottom = size
        } else {
            outRect.right = size
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A zero size or a fully transparent colour draws nothing, but the offsets from
        // getItemOffsets still apply, so the default colour gives pure spacing.
        if (size <= 0 || Color.alpha(paint.color) == 0) {
            return
        }
        val vertical = isVertical(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent.getChildAdapterPosition(child), state)) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (vertical) {
                // The divider starts right below the child's bottom margin and follows its
                // translationY, so it moves with item animations.
                val top = child.bottom + params.bottomMargin + child.translationY
                // The line spans the list's inner width less the margin at each end; for example,
                // width 1080, padding 0 and margin 30 draw from 30 to 1050.
                c.drawRect(
                    (parent.paddingLeft + margin).toFloat(), top,
                    (parent.width - parent.paddingRight - margin).toFloat(), top + size, paint
                )
            } else {
                // The mirror of the vertical case: the line sits right of the child and spans the
                // inner height less the margin at each end.
                val left = child.right + params.rightMargin + child.translationX
                c.drawRect(
                    left, (parent.paddingTop + margin).toFloat(),
                    left + size, (parent.height - parent.paddingBottom - margin).toFloat(), paint
                )
            }
        }
    }

    /**
     * Defaults: no size, transparent, no margin, and a divider after the last item too. The
     * setters come under the several names the screens use.
     */
    class Builder {
        private var size = 0
        private var margin = 0
        private var showLast = true
        private var color = Color.TRANSPARENT

        fun setColor(color: Int) = apply { this.color = color }

        fun color(color: Int) = setColor(color)

        fun setSize(size: Int) = apply { this.size = size }

        fun setHeight(height: Int) = setSize(height)

        fun setDividerHeight(height: Int) = setSize(height)

        fun space(space: Int) = setSize(space)

        fun setMargin(margin: Int) = apply { this.margin = margin }

        fun setShowLast(showLast: Boolean) = apply { this.showLast = showLast }

        fun setShowLastDivider(showLast: Boolean) = setShowLast(showLast)

        fun setDrawLastItem(showLast: Boolean) = setShowLast(showLast)

        fun includeEdge(includeEdge: Boolean) = setShowLast(includeEdge)

        fun build() = SimpleItemDecoration(size, margin, showLast, color)
    }
}
