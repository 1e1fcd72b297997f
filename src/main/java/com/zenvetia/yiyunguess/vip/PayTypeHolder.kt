/*
 * Fills one payment row. The icon comes from its URI, the label from its code with any unknown
 * code labelled as coins, and the selected flag drives the label's selected state.
 */
package com.zenvetia.yiyunguess.vip

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogPayItemBinding
import com.zenvetia.yiyunguess.vip.bean.PayTypeEntity

class PayTypeHolder(private val binding: DialogPayItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(payType: PayTypeEntity, selected: Boolean) {
        // A null icon is passed as an empty URI.
        binding.ivIcon.setImageURI(payType.icon ?: "")
        binding.tvPayName.text = when (payType.payType) {
            "WX_PAY" -> "微信支付"
            "ALI_PAY" -> "支付宝支付"
            else -> "金币"
        }
        binding.tvPayName.isSelected = selected
    }
}
