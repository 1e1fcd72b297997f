/*
 * Binds course rows to MuseTabHolder, giving every holder the pageIndex from the constructor and
 * passing each row's position to bind.
 */
package com.zenvetia.yiyunguess.muse

import android.view.ViewGroup
import com.zenvetia.calligraphy.base.BaseNoHeadRecyclerAdapter

class MuseTabRvAdapter(private var pageIndex:Int) :
    BaseNoHeadRecyclerAdapter<VoiceList, MuseTabHolder>() {
    override fun onBindViewHolder(holder: MuseTabHolder, position: Int) {
        holder.bind(getItem(position),position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MuseTabHolder {
        return MuseTabHolder(pageIndex,parent)
    }

}
