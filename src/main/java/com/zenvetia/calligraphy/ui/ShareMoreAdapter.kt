/*
 * An adapter for share targets. ShareMoreHolder builds and binds each row, and tapping a row
 * forwards the view and its position to the inherited itemClickListener, if one is set.
 */
package com.zenvetia.calligraphy.ui

import android.view.View
import android.view.ViewGroup
import com.zenvetia.calligraphy.base.BaseNoHeadRecyclerAdapter

class ShareMoreAdapter: BaseNoHeadRecyclerAdapter<ShareTarget, ShareMoreHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareMoreHolder =
        ShareMoreHolder.create(parent)

    override fun onBindViewHolder(holder: ShareMoreHolder, position: Int) {
        holder.bind(getItem(position))
        holder.binding.root.setOnClickListener {
            // The position is captured when the row is bound, so it reflects the adapter position
            // at that moment.
            onItemClicked(position, it)
        }
    }

    private fun onItemClicked(position: Int, view: View) {
        itemClickListener?.onItemClick(view, position)
    }

}
