/*
 * Spreads spacing across the columns of a fixed-span grid, and edgeSpacing, which defaults to
 * spacing, sets the top and bottom margins.
 */
package com.zenvetia.calligraphy.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean = false, private val edgeSpacing : Int = spacing) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        // The column comes from position modulo spanCount, which holds only when every item takes
        // one span and no headers shift the positions.
        val column = position % spanCount // item column

        if (includeEdge) {
            // 左边距 随着索引增大而减小
            outRect.left = spacing - column * spacing / spanCount
            // 右边距 随着索引+1增大而增大
            outRect.right = (column + 1) * spacing / spanCount

            // Only the first row gets top edgeSpacing, while every row gets bottom edgeSpacing.
            if (position < spanCount) {
                // 顶部边距
                outRect.top = edgeSpacing
            }
            // 底部边距通常需要独立于其他边距
            outRect.bottom = edgeSpacing
        } else {
            // 左边距 随着索引增大而增大
            outRect.left = column * spacing / spanCount
            // 右边距 随着索引+1增大而减小
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Rows after the first get edgeSpacing on top, which keeps the first row flush with
            // the top edge.
            if (position >= spanCount) {
                // 顶部边距
                outRect.top = edgeSpacing
            }
        }
    }
}
