/*
 * Recycler adapter for a plain list of image URLs: each row loads its URL through ImageViewHolder
 * and reports taps by adapter position to the base class's itemClickListener.
 */
package com.zenvetia.calligraphy.base.adapter

import android.view.ViewGroup
import com.zenvetia.calligraphy.base.BaseNoHeadRecyclerAdapter

class FullImageAdapter: BaseNoHeadRecyclerAdapter<String, ImageViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder.create(parent)

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.loadImage(getItem(position))
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemSelected(position)
        }

    }
}
