/*
 * Binds a VipProd to the product item layout: title, formatted sale price, and either a
 * struck-through market price with its label or the product's copyWriting text in place of them.
 */
package com.zenvetia.yiyunguess.vip.viewholder

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.PriceFormatUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ItemVipProdSelectBinding
import com.zenvetia.yiyunguess.vip.bean.VipProd

open class VipProdSelectHolder(
  val binding: ItemVipProdSelectBinding
) : RecyclerView.ViewHolder(binding.root) {

  open fun bind(
    item: VipProd
  ) {
    binding.prodTitle.text = item.vipName
    binding.prodMoney.text = PriceFormatUtils.formatPrice(item.salePrice)
    // Both null and empty copyWriting fall back to showing the market price.
    if (item.copyWriting.isNullOrEmpty()) {
      binding.originMoneyText.setText(R.string.vip_origin_money_unit_text)
      binding.originMoney.text = item.marketPrice.toString()
      // Assigning flags replaces every existing paint flag with only strike-through and
      // anti-alias.
      binding.originMoney.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    } else {
      binding.originMoneyText.text = item.copyWriting
      binding.originMoney.text = ""
    }
  }
}
