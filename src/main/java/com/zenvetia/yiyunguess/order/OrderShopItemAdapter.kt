package com.zenvetia.yiyunguess.order

import android.content.Context
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.expandClickArea
import com.zenvetia.calligraphy.utils.firstSegment
import com.zenvetia.calligraphy.utils.setVisible
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.core.utils.PriceFormatter
import com.zenvetia.yiyunguess.order.entity.GoodsItemEntity

/**
 * countListener gets the product id and the requested new quantity; the adapter never changes
 * productNum itself, so the row updates only when the list is rebound.
 */
class OrderShopItemAdapter(context: Context,private var countListener: (goodsId: Int, count: Int, onSuccess: () -> Unit) -> Unit,
                           private val showProdNums: Boolean, private val useHeadImage: Boolean) : QuickWithPositionAdapter<GoodsItemEntity>(
    context, LayoutIds.item_order_shop_item) {

    override fun convert(helper: BaseAdapterHelper, productListBean: GoodsItemEntity, i: Int) {
        if (useHeadImage) {
            helper.findView<SimpleDraweeView>(ViewIds.iv_order_pic).setImageURI(productListBean.headImg.firstSegment())
        } else {
            helper.findView<SimpleDraweeView>(ViewIds.iv_order_pic).setImageURI(productListBean.thumbnail)
        }
        helper.findTextView(ViewIds.tv_shop_name).text = productListBean.productName
        helper.findTextView(ViewIds.tv_shop_price).text = PriceFormatter.format(productListBean.itemPrice)
        helper.findTextView(ViewIds.tv_shop_count).text = productListBean.productNum.toString()
        // INVISIBLE rather than GONE keeps row height fixed when a product has no SKU name.
        if (productListBean.skuName.isNullOrBlank()) {
            helper.findTextView(ViewIds.tv_order_no).visibility = View.INVISIBLE
        } else {
            helper.findTextView(ViewIds.tv_order_no).visibility = View.VISIBLE
            helper.findTextView(ViewIds.tv_order_no).text = productListBean.skuName
        }
        helper.findView<View>(ViewIds.iv_shop_reduce).expandClickArea(5)
        helper.findView<View>(ViewIds.iv_shop_reduce).setOnClickListener { v -> onReduceClick(productListBean, v) }
        helper.findView<View>(ViewIds.iv_shop_add).expandClickArea(5)
        helper.findView<View>(ViewIds.iv_shop_add).setOnClickListener { v -> onAddClick(productListBean, v) }
        // The first row hides its divider so no line sits above the list; INVISIBLE keeps the row
        // height unchanged.
        if (i == 0) {
            helper.findView<View>(ViewIds.view_line).visibility = View.INVISIBLE
        } else {
            helper.findView<View>(ViewIds.view_line).visibility = View.VISIBLE
        }
        helper.findView<View>(ViewIds.prod_nums).setVisible(showProdNums)
    }

    private fun onReduceClick(productListBean: GoodsItemEntity, v: View) {
        // No lower bound is applied here, so a count of 0 or below is passed on for the listener
        // to handle.
        val count = productListBean.productNum - 1
        countListener(productListBean.productId, count) {}
    }

    private fun onAddClick(productListBean: GoodsItemEntity, v: View) {
        val count = productListBean.productNum + 1
        countListener(productListBean.productId, count) {}
    }
}
