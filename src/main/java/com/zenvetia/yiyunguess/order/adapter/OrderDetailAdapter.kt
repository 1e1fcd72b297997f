/*
 * Fills each checkout row by its type: item.type serves as the view type, picks the layout, and in
 * convert decides which class item.data is cast to. A row built with a mismatched type and data
 * therefore throws ClassCastException. Taps and quantity changes go out only through the four
 * callbacks the host sets. Shipping-related rows depend on orderType fixed at construction. The
 * two input rows bind through bindInput so their watchers follow recycled views.
 */
package com.zenvetia.yiyunguess.order.adapter

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.index.MultiItemTypeSupport
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.setVisible
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.core.utils.formatDecimal
import com.zenvetia.yiyunguess.core.utils.toYuanHtmlPrice
import com.zenvetia.yiyunguess.order.OrderDetailActivity
import com.zenvetia.yiyunguess.order.OrderShopItemAdapter
import com.zenvetia.yiyunguess.order.entity.CommonStatus
import com.zenvetia.yiyunguess.order.entity.MultiOrderBean
import com.zenvetia.yiyunguess.order.entity.OrderStatusBean

/**
 * The checkout list: 4 a split of products (+/- per product), 3 the amounts with the coupon and
 * credit rows, 2 the delivery address, 7 the contact phone, 1 the order note. The phone and note
 * rows write what is typed back into their item, where OrderDetailActivity.addOrder reads it.
 */
class OrderDetailAdapter(activity: OrderDetailActivity, private val orderType: Int) :
    QuickWithPositionAdapter<MultiOrderBean<out CommonStatus>>(
        activity,
        object : MultiItemTypeSupport<MultiOrderBean<out CommonStatus>> {
            override fun getItemViewType(position: Int, value: MultiOrderBean<out CommonStatus>) = value.type
            /**
             * Every type other than 2, 3, 4 and 7, including the note row 1, gets the note layout.
             */
            override fun getLayoutId(viewType: Int) = when (viewType) {
                2 -> LayoutIds.item_order_detail_address
                3 -> LayoutIds.item_order_detail_price
                4 -> LayoutIds.item_order_detail_shop
                7 -> LayoutIds.item_order_detail_phone
                else -> LayoutIds.item_order_detail_note
            }
        }) {

    // Null until the host sets them; calls go through ?. so earlier taps do nothing.
    private var productNumChanged: ((Int, Int) -> Unit)? = null
    private var addressClick: (() -> Unit)? = null
    private var scoreClick: (() -> Unit)? = null
    private var couponClick: (() -> Unit)? = null

    /** Courses, evaluations and hidden orders (1-3) are bought one at a time and are not shipped. */
    private val virtualGoods = orderType in 1..3

    fun setOnProductNumChanged(listener: (productId: Int, productNum: Int) -> Unit) {
        productNumChanged = listener
    }

    fun setOnAddressClick(listener: () -> Unit) {
        addressClick = listener
    }

    fun setOnScoreClick(listener: () -> Unit) {
        scoreClick = listener
    }

    fun setOnCouponClick(listener: () -> Unit) {
        couponClick = listener
    }

    override fun convert(helper: BaseAdapterHelper, item: MultiOrderBean<out CommonStatus>, position: Int) {
        when (item.type) {
            4 -> {
                // The shop adapter below is built anew on every bind, and its two flags come from
                // orderType alone: 1 or 3 gives false and true, 2 gives false and false, any other
                // value true and false.
                val data = item.data as OrderStatusBean.SplitProductListBean
                // A quantity below 1 is not asked for; the server's quote decides the rest.
                val shopAdapter = OrderShopItemAdapter(context, { id, count, _ ->
                    if (count >= 1) productNumChanged?.invoke(id, count)
                }, !virtualGoods, orderType == 1 || orderType == 3)
                helper.findView<RecyclerView>(ViewIds.rv_list).adapter = shopAdapter
                // A null product list is passed on as null.
                shopAdapter.setItems(data.productInfoList?.toMutableList())
                helper.findTextView(ViewIds.tv_freight).text = "¥${data.expressFee.formatDecimal()}"
                helper.findTextView(ViewIds.tv_shop_price).text = data.listAmount.toYuanHtmlPrice()
                helper.findView<View>(ViewIds.shop_delivery_group).setVisible(!virtualGoods)
            }
            3 -> {
                val data = item.data as MultiOrderBean.OrderTail
                helper.findTextView(ViewIds.tv_shop_price).text = "¥${data.productAmount.formatDecimal()}"
                helper.findTextView(ViewIds.tv_freight).text = "¥${data.expressAmount.formatDecimal()}"
                helper.findTextView(ViewIds.tv_order_pay).text = data.receivableAmount.toYuanHtmlPrice()
                helper.findTextView(ViewIds.tv_total_save).text = data.totalOfferAmount.toYuanHtmlPrice()
                // Without a coupon the row shows a prompt string instead of an amount.
                helper.findTextView(ViewIds.tv_coupons).text = if (data.haveCoupon) {
                    "-¥${data.offerAmount.formatDecimal()}"
                } else {
                    context.getString(StringResourceIds.daily_coupon2)
                }
                // The label and its icon both open the coupon choice.
                helper.findTextView(ViewIds.tv_coupons).setOnClickListener { couponClick?.invoke() }
                helper.findView<View>(ViewIds.iv_coupons).setOnClickListener { couponClick?.invoke() }
                // A null canUseCredit counts as false and hides the credit row.
                helper.findView<View>(ViewIds.gp_score).setVisible(data.canUseCredit == true)
                helper.findTextView(ViewIds.tv_9).text = "-¥${data.creditDeductionAmount.formatDecimal()}"
                helper.findTextView(ViewIds.tv_9).setOnClickListener { scoreClick?.invoke() }
                helper.findView<View>(ViewIds.delivery_group).setVisible(!virtualGoods)
            }
            2 -> {
                val data = item.data as OrderStatusBean.AddressBean
                // An address without an id shows the empty-address prompt; the row stays clickable
                // either way so one can be chosen.
                val noAddress = data.id == null
                helper.findView<View>(ViewIds.tv_no_address).setVisible(noAddress)
                helper.findView<View>(ViewIds.tv_buyer_name).setVisible(!noAddress)
                helper.findView<View>(ViewIds.tv_address).setVisible(!noAddress)
                helper.findTextView(ViewIds.tv_buyer_name).text = "${data.userName} ${data.telNumber}"
                helper.findTextView(ViewIds.tv_address).text =
                    "${data.provinceName}${data.cityName}${data.countyName}${data.detailInfo}"
                helper.itemView.setOnClickListener { addressClick?.invoke() }
            }
            7 -> {
                val data = item.data as OrderStatusBean.AddressBean
                // Typed digits go to telNumber of this row's AddressBean.
                bindInput(helper.findView(ViewIds.et_order_phone), data.telNumber) { data.telNumber = it }
            }
            1 -> {
                val data = item.data as MultiOrderBean.OrderTail
                bindInput(helper.findView(ViewIds.et_order_note), data.orderMem) { data.orderMem = it }
            }
        }
    }

    /** Shows the item's text and writes edits back; a recycled field drops its old item's watcher. */
    private fun bindInput(edit: EditText, text: String?, write: (String) -> Unit) {
        (edit.tag as? TextWatcher)?.let { edit.removeTextChangedListener(it) }
        // The text is set after the old watcher is gone and before the new one exists, so loading
        // a row writes into no item. A watcher left in place would copy the new row's text into
        // the previous row's item.
        edit.setText(text)
        // The TextWatcher returned by doAfterTextChanged is kept in the tag so the next bind can
        // remove it; a null Editable writes an empty string.
        edit.tag = edit.doAfterTextChanged { write(it?.toString().orEmpty()) }
    }
}
