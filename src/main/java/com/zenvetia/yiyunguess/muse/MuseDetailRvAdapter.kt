/*
 * Shows course-detail rows in a RecyclerView, with one MuseDetailHolder per row. The row at
 * playingPosition is drawn as playing, and every other row is styled locked or unlocked from the
 * constructor's unlocked flag.
 */
package com.zenvetia.yiyunguess.muse

import android.view.ViewGroup
import com.zenvetia.calligraphy.base.BaseNoHeadRecyclerAdapter

class MuseDetailRvAdapter(
    private var mode: Int,
    private var unlocked: Boolean,
) : BaseNoHeadRecyclerAdapter<MuseDetailList, MuseDetailHolder>() {

    /**
     * -1 marks no playing row. Assigning it does not redraw anything, so rows change only when
     * they are bound again.
     */
    var playingPosition = -1

    override fun onBindViewHolder(holder: MuseDetailHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
        if (playingPosition == position) {
            holder.showPlaying()
        } else {
            holder.setUnlocked(unlocked)
        }
        // The click reports the position captured at bind time, which can go stale if items move
        // without a rebind.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(
                holder.itemView, position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MuseDetailHolder {
        return MuseDetailHolder(mode, parent)
    }

}
