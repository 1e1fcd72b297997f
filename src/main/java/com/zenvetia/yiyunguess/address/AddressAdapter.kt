/*
 * Supplies address entities as the content rows of BaseRecyclerAdapter. Each row is bound through
 * AddressListViewHolder with the selection flags and listener given at construction. updateList
 * swaps the whole list and redraws.
 */
package com.zenvetia.yiyunguess.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.video.adapter.BaseRecyclerAdapter
import com.zenvetia.yiyunguess.address.entity.AddressListEntity
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.AddressListItemBinding

class AddressAdapter(private var list: List<AddressListEntity>,
                     private val selectable: Boolean,
                     private val selectMode: Int,
                     private val listener: AddressListener) :
    BaseRecyclerAdapter<AddressListViewHolder>() {

    /**
     * Counts only the entities; the base adapter receives this as its content count.
     */
    override fun getContentItemCount(): Int = list.size

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val addressListItemBinding = AddressListItemBinding.inflate(LayoutInflater.from(parent?.context),
                parent,
                false)
        // Every holder shares the same listener instance.
        return AddressListViewHolder(addressListItemBinding, listener)
    }

    override fun onBindContentViewHolder(holder: AddressListViewHolder?, position: Int) {
        // position indexes list directly, so it must be a content position below
        // getContentItemCount.
        holder?.bind(list[position], selectable, selectMode)
    }

    fun updateList(list: List<AddressListEntity>){
        // Replaces the reference without diffing; notifyDataSetChanged rebinds every row.
        this.list = list
        notifyDataSetChanged()
    }

}
