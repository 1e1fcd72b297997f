/*
 * Shows the coupons offered when an order is confirmed, using the usable layout when isCanUse is 1
 * and the unusable one otherwise. The user can tick at most one coupon. The ticked state is kept
 * on the CouponBean objects themselves, so whoever holds the list reads isCheck to learn the
 * choice.
 */
package com.zenvetia.yiyunguess.order.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import app.index.MultiItemTypeSupport
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.order.entity.OrderDetailBean

class CouponsAdapter(context: Context) : QuickWithPositionAdapter<OrderDetailBean.CouponBean>(
    context,
    object : MultiItemTypeSupport<OrderDetailBean.CouponBean> {
        override fun getItemViewType(position: Int, item: OrderDetailBean.CouponBean) = item.isCanUse
        override fun getLayoutId(type: Int) = when (type) {
            1 -> LayoutIds.item_coupons
            else -> LayoutIds.item_coupons_un
        }
    }
) {
    override fun convert(helper: BaseAdapterHelper, item: OrderDetailBean.CouponBean, i: Int) {
        helper.findTextView(ViewIds.tv_money).text = item.couponAmount.toString()
        // Amounts longer than three characters get a smaller font, e.g. "1000" shows at 24sp and
        // "50" at 32sp.
        if (item.couponAmount.length > 3){
            helper.findTextView(ViewIds.tv_money).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        }else{
            helper.findTextView(ViewIds.tv_money).setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
        }
        helper.findTextView(ViewIds.tv_coupons_name).text = item.couponName
        // Only the usable row (item_coupons) has the SKU mark.
        helper.findView<View>(ViewIds.tv_sku)?.visibility =
            if (item.couponUsage == "SKU") View.VISIBLE else View.INVISIBLE
        helper.findTextView(ViewIds.tv_time).text =
            context.getString(StringResourceIds.daily_valid_until, item.endTime)

        (helper.findView(ViewIds.cb_score) as CheckBox).isChecked = item.isCheck

        // 单选：勾选当前券时取消其他已勾选的券
        (helper.findView(ViewIds.cb_score) as CheckBox).setOnClickListener {
            item.isCheck = !item.isCheck
            // Clearing the first other ticked coupon is enough, because each click leaves at most
            // one ticked, and clicking the ticked coupon again leaves none. notifyDataSetChanged
            // then redraws every row so the other checkboxes update.
            items.filterNot { it.id == item.id }.find { it.isCheck }?.isCheck = false
            notifyDataSetChanged()
        }
    }


}
