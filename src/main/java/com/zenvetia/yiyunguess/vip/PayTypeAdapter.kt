/*
 * Backs the payment list with entities and the string code of the selected one. Rows are drawn by
 * PayTypeHolder. Tapping an unselected row stores its code, runs the optional callback and redraws
 * every row so only the matching row is highlighted.
 */
package com.zenvetia.yiyunguess.vip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.video.adapter.BaseRecyclerAdapter
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogPayItemBinding
import com.zenvetia.yiyunguess.vip.bean.PayTypeEntity

class PayTypeAdapter(
    private var payList: List<PayTypeEntity>,
    private val onSelected: (() -> Unit)? = null
) : BaseRecyclerAdapter<PayTypeHolder>() {

    /**
     * Kept as the raw code, not the enum. A row counts as selected only when its code equals this
     * value, so "" highlights no row with a non-null code.
     */
    private var selectedType: String = ""

    override fun getContentItemCount() = payList.size

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DialogPayItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return PayTypeHolder(binding)
    }

    override fun onBindContentViewHolder(holder: PayTypeHolder?, position: Int) {
        val payType = payList[position]
        holder?.bind(payType, selectedType == payType.payType)
        holder?.itemView?.setOnClickListener {
            // Tapping the already selected row does nothing, so no callback and no redraw happen.
            if (selectedType == payType.payType) return@setOnClickListener
            // A null code is stored as "", which getPayType then maps to credit pay.
            setPayType(payType.payType ?: "")
            onSelected?.invoke()
            // A full redraw is needed so the previously highlighted row is cleared as well.
            notifyDataSetChanged()
        }
    }

    // Any type other than WeChat or Alipay is treated as credit pay
    fun getPayType() = when (selectedType) {
        "WX_PAY" -> PayType.WX_PAY
        "ALI_PAY" -> PayType.ALI_PAY
        else -> PayType.CREDIT_PAY
    }


    /**
     * Does not redraw. Callers must refresh afterwards, as PaySelectDialog does with updatePayList
     * right after.
     */
    fun setPayType(payType: String) {
        selectedType = payType
    }

    fun updatePayList(payList: List<PayTypeEntity>) {
        this.payList = payList
        notifyDataSetChanged()
    }
}
