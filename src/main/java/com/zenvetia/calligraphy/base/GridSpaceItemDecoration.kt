/*
 * Sets RecyclerView item offsets so the spacing is shared between grid columns, for
 * GridLayoutManager and StaggeredGridLayoutManager. spanCount and orientation are read again from
 * the layout manager on every call. firstFullSpanIndex is kept between calls, so the staggered
 * results depend on earlier items. Header and footer positions, set by headerCount and
 * footerCount, get no offset. includeEdge chooses between putting spacing on the outer edges as
 * well or only between cells.
 */
package com.zenvetia.calligraphy.base

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpaceItemDecoration() : RecyclerView.ItemDecoration() {

    private var spacing = 0
    private var includeEdge = false
    private var spanCount = 0
    private var headerCount = 0
    private var footerCount = 0
    private var firstFullSpanIndex = 0
    private var orientation = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This holds the index of the last item. For example, with 10 items and one footer,
        // positions above 8 are skipped.
        val totalItemCount = state.getItemCount() - 1
        val childPosition = parent.getChildAdapterPosition(view)
        // A view with no adapter position (-1) is below any headerCount of zero or more, so it
        // also returns here.
        if(childPosition < headerCount || childPosition  > (totalItemCount - footerCount)){
            //header or footer 不处理
            return
        }
        val column: Int
        var itemSpan = 1
        var itemSpanIndex =0
        var totalSpan = 0
        // This stays -1 for staggered layouts, which sends them down the firstFullSpanIndex
        // branches below.
        var childSpanIndex = -1
        var isFullSpan = false
        val layoutManager: RecyclerView.LayoutManager? =  parent.getLayoutManager()
        if (layoutManager is GridLayoutManager) {
            val lookup = layoutManager.spanSizeLookup
            totalSpan = layoutManager.spanCount
            // With 4 total spans and an item spanning 2, spanCount becomes 2 and a span index of 2
            // becomes itemSpanIndex 1.
            itemSpan = lookup.getSpanSize(childPosition)
            orientation = layoutManager.orientation
            //每行实际可容纳的Item个数
            spanCount = totalSpan / itemSpan
            //Item的位置索引
            itemSpanIndex = lookup.getSpanIndex(childPosition, totalSpan) / itemSpan
            // Item组
            childSpanIndex = lookup.getSpanGroupIndex(childPosition, totalSpan) - headerCount //（剔除Header）
        } else if (layoutManager is StaggeredGridLayoutManager) {
            // In a staggered grid, a full-span item stretches across all spans and gets no side
            // offset below.
            val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            orientation = layoutManager.orientation
            itemSpanIndex = lp.spanIndex
            isFullSpan = lp.isFullSpan
            spanCount = layoutManager.spanCount

        }
        // Despite its name, this is the item's data index. Comparing it with spanCount tells
        // whether the item is in the first row.
        column = childPosition - headerCount// 实际数据项的索引

        // With spacing 30 and spanCount 3, columns get left/right offsets of 30/10, 20/20 and
        // 10/30. Every gap then adds up to 30, including both outer edges.
        if (includeEdge) {
            if (isFullSpan) {
                // 左边距
                outRect.left = 0
                //右边距
                outRect.right = 0
            } else {
                if (orientation == LinearLayout.VERTICAL) {
                    // item 左边距 随着索引增大而减小
                    outRect.left = spacing - itemSpanIndex * spacing / spanCount
                    // item 右边距 随着索引+1增大而增大
                    outRect.right = (itemSpanIndex + 1) * spacing / spanCount
                } else {
                    outRect.top = spacing - itemSpanIndex * spacing / spanCount
                    outRect.bottom = (itemSpanIndex + 1) * spacing / spanCount
                }
            }
            // For GridLayoutManager, only items in span group 0 whose data index is below
            // spanCount get leading spacing.
            if (childSpanIndex > -1) {
                if (childSpanIndex < 1 && column < spanCount) {
                    if (orientation == LinearLayout.VERTICAL) {
                        outRect.top = spacing
                    } else {
                        outRect.left = spacing
                    }
                }
            } else {
                // Records the first full-span item among the first spanCount data items. Items at
                // or past it then lose the leading edge spacing.
                if (firstFullSpanIndex == -1 && column < spanCount && isFullSpan) {
                    firstFullSpanIndex = column
                }
                if ((firstFullSpanIndex == -1 || column < firstFullSpanIndex) && column < spanCount) {
                    if (orientation == LinearLayout.VERTICAL) {
                        outRect.top = spacing
                    } else {
                        outRect.left = spacing
                    }
                }
            }
            // 底部边距通常需要独立于其他边距
            if (orientation == LinearLayout.VERTICAL) {
                // Every item gets trailing spacing, so rows are separated by exactly one spacing
                // and the last row also has an outer edge.
                outRect.bottom = spacing
            } else {
                outRect.right = spacing
            }
        } else {
            if (isFullSpan) {
                // 左边距
                outRect.left = 0
                //右边距
                outRect.right = 0
            } else {
                // With spacing 30 and spanCount 3, columns get left/right offsets of 0/20, 10/10
                // and 20/0. Inner gaps total 30 and the outer edges stay flush.
                if (orientation == LinearLayout.VERTICAL) {
                    // item 左边距 随着索引增大而增大
                    outRect.left = itemSpanIndex * spacing / spanCount
                    // item 右边距 随着索引+1增大而减小
                    outRect.right = spacing - (itemSpanIndex + 1) * spacing / spanCount
                } else {
                    outRect.top = itemSpanIndex * spacing / spanCount
                    outRect.bottom = spacing - (itemSpanIndex + 1) * spacing / spanCount
                }
            }
            // Every span group after the first gets leading spacing, and the first row gets none.
            if (childSpanIndex > -1) {
                if (childSpanIndex >= 1) {
                    if (orientation == LinearLayout.VERTICAL) {
                        outRect.top = spacing
                    } else {
                        outRect.left = spacing
                    }
                }
            } else {
                if (firstFullSpanIndex == -1 && column < spanCount && isFullSpan) {
                    firstFullSpanIndex = column
                }
                // In a staggered grid, leading spacing goes to items past the first spanCount, to
                // full-span items other than index 0, and to any item other than index 0 once a
                // full-span item has been seen.
                if (column >= spanCount || (isFullSpan && column != 0) || (firstFullSpanIndex != -1 && column != 0)) {
                    if (orientation == LinearLayout.VERTICAL) {
                        outRect.top = spacing
                    } else {
                        outRect.left = spacing
                    }
                }
            }
        }
    }

}
