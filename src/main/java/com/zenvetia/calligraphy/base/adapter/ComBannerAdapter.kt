/*
 * Banner adapter that shows one image per URL in dataList, inflating each page from the full-image
 * layout and reporting taps to an optional listener by index; the banner's count is the list size.
 */
package com.zenvetia.calligraphy.base.adapter

import android.view.ViewGroup
import app.index.ImageItemHolder
import com.zenvetia.calligraphy.base.ItemSelectListener
import com.zenvetia.calligraphy.base.banner.BannerV
import com.zenvetia.calligraphy.utils.LayoutInflaters
import com.zenvetia.module.core.databinding.ItemFullImageBinding

class ComBannerAdapter() : BannerV.BaseBannerAdapter<ImageItemHolder>() {

    val dataList = ArrayList<String>()

    var listener: ItemSelectListener? = null

    override fun getRealCount(): Int {
        return dataList.size
    }

    override fun bindView(holder: ImageItemHolder, position: Int) {
        val item = dataList[position]
        holder.bindUrl(item)
        // The position captured here is the index into dataList at bind time.
        holder.itemView.setOnClickListener {
            listener?.onItemSelected(position)
        }
    }

    override fun createViewHolder(container: ViewGroup, viewType: Int): ImageItemHolder {
        val binding = ItemFullImageBinding.inflate(LayoutInflaters.from(container), container, false)
        return ImageItemHolder(binding)
    }
}
