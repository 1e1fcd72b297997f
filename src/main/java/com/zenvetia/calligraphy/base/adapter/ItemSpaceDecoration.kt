/*
 * Item decoration that adds spacing dp, converted to pixels, below every item and optionally above
 * the first one; left and right stay zero.
 */
package com.zenvetia.calligraphy.base.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.DensityUtils

class ItemSpaceDecoration : RecyclerView.ItemDecoration() {

    //单位 dp
    var spacing = 0

    var includeTop: Boolean = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Truncates toward zero, e.g. 8 dp at oneDp 2.75 gives 22 px.
        val space = (spacing * DensityUtils.oneDp).toInt()
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = space
        if (includeTop && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space
        }
    }
}
