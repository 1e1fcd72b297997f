/*
 * Unselected variant of the product holder: it reuses the parent's text binding, then applies the
 * unselected background and a fixed text color palette.
 */
package com.zenvetia.yiyunguess.vip.viewholder

import android.graphics.Color
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ItemVipProdSelectBinding
import com.zenvetia.yiyunguess.vip.bean.VipProd

class VipProdUnselectHolder(mbinding: ItemVipProdSelectBinding) : VipProdSelectHolder(mbinding) {

  override fun bind(item: VipProd) {
    // The parent runs first so that texts are set before styling; the colors are ARGB hex strings
    // that are parsed on every bind.
    super.bind(item)
    with(binding) {
      container.setBackgroundResource(R.drawable.vip_prod_bg_unselect)
      prodTitle.setTextColor(Color.parseColor("#FF000000"))
      prodMoneyUnit.setTextColor(Color.parseColor("#FF1E2548"))
      prodMoney.setTextColor(Color.parseColor("#FF1E2548"))
      originMoneyText.setTextColor(Color.parseColor("#FF5C6384"))
      originMoney.setTextColor(Color.parseColor("#FF5C6384"))
    }
  }
}
