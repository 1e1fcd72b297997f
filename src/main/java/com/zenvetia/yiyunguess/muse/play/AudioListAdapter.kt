/*
 * Turns the player's track list into AudioItemHolder rows. The row at selectedPosition gets
 * showPaused, every other row gets showPlaying, and row taps go to itemClickListener.
 */
package com.zenvetia.yiyunguess.muse.play

import android.view.ViewGroup
import com.zenvetia.calligraphy.base.BaseNoHeadRecyclerAdapter
import com.zenvetia.yiyunguess.muse.MuseDetailList

/**
 * selectedPosition is fixed when the adapter is built, so the highlight changes only when a new
 * adapter is created.
 */
class AudioListAdapter(private val selectedPosition: Int) :
    BaseNoHeadRecyclerAdapter<MuseDetailList, AudioItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioItemHolder {
        return AudioItemHolder(parent)
    }

    override fun onBindViewHolder(holder: AudioItemHolder, position: Int) {
        holder.bind(getItem(position),position)
        if (selectedPosition == position) {
            holder.showPaused()
        } else {
            holder.showPlaying()
        }
        // The listener receives the position captured when the row was bound.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(holder.itemView, position)
        }
    }

}
