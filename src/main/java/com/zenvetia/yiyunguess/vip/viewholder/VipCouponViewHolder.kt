/*
 * Shows one VipCouponBean in a RecyclerView row. create inflates the item layout without attaching
 * it to the parent. bind fills the value, unit, description and action text according to
 * benefitsType and sends taps on the action button to the callback.
 */
package com.zenvetia.yiyunguess.vip.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.LayoutInflaters
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ItemBuyVipCouponBinding
import com.zenvetia.yiyunguess.core.utils.formatWithThreeDecimalPlaces
import com.zenvetia.yiyunguess.vip.bean.VipCouponBean

open class VipCouponViewHolder(
  private val binding: ItemBuyVipCouponBinding
) : RecyclerView.ViewHolder(binding.root) {

  companion object {

    fun create(
        parent: ViewGroup
    ): VipCouponViewHolder {
      val binding = ItemBuyVipCouponBinding.inflate(LayoutInflaters.from(parent), parent, false)
      return VipCouponViewHolder(binding)
    }
  }

  open fun bind(
    item: VipCouponBean,
    onClick: ((VipCouponBean) -> Unit)?
  ) {
    // Only types 4, 5 and -1 set the four texts; any other value leaves them unchanged.
    when (item.benefitsType) {
      4 -> {
        binding.tvValue.text = formatWithThreeDecimalPlaces(item.couponAmount)
        binding.tvUnit.text = "元"
        binding.tvDesc.text = item.couponName
        // userReceive 1 shows the go-use label; any other value, including null, shows the
        // claim-now label.
        binding.tvDo.text = if (item.userReceive == 1) "去使用" else "立即领取"
      }

      // Example: a couponAmount of 90.0 is formatted from 1.5; a null amount is treated as 0.
      5 -> {
        // couponAmount is given in seconds, shown in minutes
        binding.tvValue.text = formatWithThreeDecimalPlaces((item.couponAmount ?: 0.0) / 60)
        binding.tvUnit.text = "分钟"
        binding.tvDesc.text = item.couponName
        binding.tvDo.text = if (item.userReceive == 1) "去使用" else "立即领取"
      }

      -1 -> {
        binding.tvValue.text = formatWithThreeDecimalPlaces(item.couponAmount)
        binding.tvUnit.text = "金币"
        binding.tvDesc.text = "签到领"
        binding.tvDo.text = "去签到"
      }
    }
    // The listener is set again on every bind, so it captures the current item; a null onClick
    // makes the tap do nothing.
    binding.tvDo.setOnClickListener { onClick?.invoke(item) }
  }
}
