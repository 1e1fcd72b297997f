/*
 * Lists one row per shipment with its carrier and tracking number. Each row has a copy button that
 * puts the tracking number on the clipboard and shows a toast.
 */
package com.zenvetia.yiyunguess.order.adapter

import android.content.Context
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.core.utils.ClipboardUtils
import com.zenvetia.yiyunguess.order.entity.OrderStatusBean

class OrderDeliveryAdapter(context: Context) :
    QuickWithPositionAdapter<OrderStatusBean.ExpressBean>(context, LayoutIds.item_delivery_info) {
    override fun convert(helper: BaseAdapterHelper, item: OrderStatusBean.ExpressBean, i: Int) {
        // Carrier and number are joined by one space, e.g. carrier "ABC" and number "123" give
        // "ABC 123".
        helper.findTextView(ViewIds.tv_express_info).text =
            item.expressCompany + " " + item.expressNo
        helper.findTextView(ViewIds.tv_info_copy).setOnClickListener {
            ClipboardUtils.copyToClipboard(item.expressNo)
            // The toast uses the application context, while the message text is read from the
            // adapter's context.
            ToastUtils.showToast(
                AppGlobals.application,
                context.getString(StringResourceIds.daily_copy_sucess)
            )
        }
    }
}
