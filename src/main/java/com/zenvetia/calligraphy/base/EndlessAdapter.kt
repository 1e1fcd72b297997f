package com.zenvetia.calligraphy.base

import androidx.recyclerview.widget.RecyclerView

/**
 * 无限滚动 adapter
 *
 */
abstract class EndlessAdapter<T, Q : RecyclerView.ViewHolder> : BaseNoHeadRecyclerAdapter<T, Q>() {
    private var endless = true

    /**
     * The position wraps around the real size, e.g. size 3 and position 7 give item 1. An empty
     * list divides by zero.
     */
    override fun getItem(position: Int): T =
        if (endless) super.getItem(position % super.getItemCount()) else super.getItem(position)

    /**
     * Reports Int.MAX_VALUE while there are items so scrolling never reaches an end.
     */
    override fun getItemCount(): Int =
        if (endless && super.getItemCount() > 0) Int.MAX_VALUE else super.getItemCount()

    fun setEndless(endless: Boolean) {
        this.endless = endless
    }
}
