package com.zenvetia.yiyunguess.order.adapter

import android.content.Context
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.firstSegment
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.core.utils.PriceFormatter
import com.zenvetia.yiyunguess.order.entity.GoodsItemEntity

/**
 * useHeadImg picks the image source. When it is true, the image comes from the first segment of
 * headImg. When it is false, it comes from thumbnail.
 */
class OrderShopStatusAdapter(context: Context, private val useHeadImg: Boolean) :
    QuickWithPositionAdapter<GoodsItemEntity>(context, LayoutIds.item_order_shop_status_item) {

    override fun convert(helper: BaseAdapterHelper, productListBean: GoodsItemEntity, i: Int) {
        // Only the first value of headImg is used, through firstSegment.
        if (useHeadImg){
            (helper.findView(ViewIds.iv_order_pic) as SimpleDraweeView).setImageURI(productListBean.headImg.firstSegment())
        }else{
            (helper.findView(ViewIds.iv_order_pic) as SimpleDraweeView).setImageURI(productListBean.thumbnail)
        }
        helper.findTextView(ViewIds.tv_shop_name).text = productListBean.productName
        helper.findTextView(ViewIds.tv_shop_price).text =
            PriceFormatter.formatItemPrice(productListBean.itemPrice)
        helper.findTextView(ViewIds.tv_shop_count).text = "×" + productListBean.productNum
        if (productListBean.skuName.isNullOrBlank()) {
            helper.findTextView(ViewIds.tv_order_no).visibility = View.INVISIBLE
        } else {
            helper.findTextView(ViewIds.tv_order_no).visibility = View.VISIBLE
            helper.findTextView(ViewIds.tv_order_no).text = productListBean.skuName
        }

        // The divider is hidden at adapter position 0, so it only separates later items. This
        // differs from AllOrderAdapter, which reads the item's first flag instead.
        if (i == 0) {
            helper.findView<View>(ViewIds.view_line).visibility = View.INVISIBLE
        } else {
            helper.findView<View>(ViewIds.view_line).visibility = View.VISIBLE
        }
    }
}
