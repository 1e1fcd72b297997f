/*
 * Binds VoiceList items to VoiceItemHolder and passes each row click, with its position, to
 * itemClickListener. Clicks do nothing while no listener is set.
 */
package com.zenvetia.yiyunguess.muse

import android.view.ViewGroup
import com.zenvetia.calligraphy.base.BaseNoHeadRecyclerAdapter

class VoiceAdapter : BaseNoHeadRecyclerAdapter<VoiceList, VoiceItemHolder>() {
    override fun onBindViewHolder(holder: VoiceItemHolder, position: Int) {
        holder.bind(getItem(position))
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(holder.itemView,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceItemHolder {
        return VoiceItemHolder(parent)
    }
}
