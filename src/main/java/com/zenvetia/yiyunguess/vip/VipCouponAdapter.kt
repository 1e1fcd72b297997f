/*
 * Holds its own copy of the benefits and lets VipCouponViewHolder draw each one. The holder
 * reports the clicked benefit, and the adapter adds the row's current position before passing both
 * to the listener, if set.
 */
package com.zenvetia.yiyunguess.vip

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.yiyunguess.vip.bean.VipCouponBean
import com.zenvetia.yiyunguess.vip.viewholder.VipCouponViewHolder

/** The member benefit strip: one VipCouponViewHolder per benefit; its button reports the benefit and row. */
class VipCouponAdapter : RecyclerView.Adapter<VipCouponViewHolder>() {
    private val items = ArrayList<VipCouponBean>()
    private var onCouponClick: ((VipCouponBean, Int) -> Unit)? = null

    fun setOnCouponClickListener(listener: (VipCouponBean, Int) -> Unit) {
        onCouponClick = listener
    }

    /**
     * A null list just empties the copy.
     */
    fun setData(list: List<VipCouponBean>?) {
        items.clear()
        list?.let { items.addAll(it) }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipCouponViewHolder =
        VipCouponViewHolder.create(parent)

    override fun onBindViewHolder(holder: VipCouponViewHolder, position: Int) {
        // The position is read at click time, so it follows later moves, and is
        // RecyclerView.NO_POSITION for a holder no longer bound.
        holder.bind(items[position]) { onCouponClick?.invoke(it, holder.bindingAdapterPosition) }
    }
}
