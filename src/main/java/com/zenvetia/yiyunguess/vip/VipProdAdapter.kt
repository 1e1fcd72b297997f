/*
 * Keeps the chosen product as an index and turns it into the view type. The chosen row is built as
 * a VipProdSelectHolder and every other row as a VipProdUnselectHolder over the same item binding.
 * A tap moves the index, redraws the list and then tells the item listener, and the host reads the
 * choice through selectedPosition().
 */
package com.zenvetia.yiyunguess.vip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.base.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.base.ItemSelectListener
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ItemVipProdSelectBinding
import com.zenvetia.yiyunguess.vip.bean.VipProd
import com.zenvetia.yiyunguess.vip.viewholder.VipProdSelectHolder
import com.zenvetia.yiyunguess.vip.viewholder.VipProdUnselectHolder

/**
 * The VIP product grid: one product selected at a time (the one the backend flags with isSelect,
 * else the first), drawn by VipProdSelectHolder, the others by VipProdUnselectHolder.
 */
class VipProdAdapter : BaseNoHeadRecyclerAdapter<VipProd, VipProdSelectHolder>() {
    private var selected = -1

    fun setOnItemSelectListener(listener: ItemSelectListener) {
        itemClickListener = listener
    }

    fun setData(list: List<VipProd>) {
        setItems(list)
        // indexOfFirst gives -1 when nothing is flagged and maxOf turns that into 0; an empty list
        // keeps -1.
        selected = if (list.isEmpty()) -1 else maxOf(0, list.indexOfFirst { it.isSelect == 1 })
    }

    fun selectedPosition(): Int = selected

    override fun getItemViewType(position: Int): Int = if (position == selected) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipProdSelectHolder {
        val binding = ItemVipProdSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return if (viewType == 1) VipProdSelectHolder(binding) else VipProdUnselectHolder(binding)
    }

    override fun onBindViewHolder(holder: VipProdSelectHolder, position: Int) {
        holder.bind(getItem(position))
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // Taps on the chosen row, or on a holder no longer bound, change nothing.
            if (pos == RecyclerView.NO_POSITION || pos == selected) return@setOnClickListener
            selected = pos
            // A full refresh is needed because both the old and the new row change view type.
            notifyDataSetChanged()
            itemClickListener?.onItemClick(it, pos)
        }
    }
}
