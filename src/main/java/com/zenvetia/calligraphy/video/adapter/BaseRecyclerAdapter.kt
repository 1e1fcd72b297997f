package com.zenvetia.calligraphy.video.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Base adapter whose subclasses give the count, create the holders and bind them through the
 * content hooks; the holder handed to onBindContentViewHolder is the one created for the row, cast
 * to VH.
 */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun getContentItemCount(): Int

    abstract fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindContentViewHolder(holder: VH?, position: Int)

    override fun getItemCount(): Int = getContentItemCount()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateContentViewHolder(parent, viewType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindContentViewHolder(holder as VH, position)
    }
}
