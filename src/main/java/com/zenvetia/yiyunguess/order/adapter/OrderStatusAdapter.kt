/*
 * Binds an order-detail list that mixes different row kinds. Each MultiOrderBean's type picks both
 * its layout and its branch in convert, and that branch casts item.data to the bean class it
 * expects. Types 4 and 5 each fill a nested RecyclerView: type-4 rows get their own
 * OrderShopStatusAdapter, cached by position in shopAdapters, while every type-5 row shares one
 * lazily created OrderDeliveryAdapter. The constructor's mode sets the flag passed to the shop
 * adapter and decides whether the price row hides delivery_group.
 */
package com.zenvetia.yiyunguess.order.adapter

import android.content.Context
import android.util.ArrayMap
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.index.MultiItemTypeSupport
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.TimeUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.core.utils.formatDecimal
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.core.utils.ClipboardUtils
import com.zenvetia.yiyunguess.core.utils.toYuanHtmlPrice
import com.zenvetia.yiyunguess.order.entity.CommonStatus
import com.zenvetia.yiyunguess.order.entity.MultiOrderBean
import com.zenvetia.yiyunguess.order.entity.OrderStatusBean

class OrderStatusAdapter(
    context: Context,
    private val mode: Int
) :
    QuickWithPositionAdapter<MultiOrderBean<out CommonStatus>>(
        context,
        object : MultiItemTypeSupport<MultiOrderBean<out CommonStatus>> {
            /**
             * Maps the item's type to a layout; 4 and 5 share the shop layout because both bind a
             * nested list at rv_list, and any unknown type falls back to the note layout.
             */
            override fun getLayoutId(viewType: Int): Int {
                return when (viewType) {
                    1 -> R.layout.item_order_detail_note
                    2 -> R.layout.item_order_status_address
                    3 -> R.layout.item_order_status_price
                    4,
                    5 -> R.layout.item_order_status_shop
                    6 -> R.layout.item_order_status_info
                    7 -> R.layout.item_order_status_phone
                    8 -> R.layout.item_order_customer
                    else -> R.layout.item_order_detail_note
                }
            }

            /**
             * The view type is the bean's own type field, so the numbers here, in getLayoutId and
             * in convert's branches must stay in step.
             */
            override fun getItemViewType(position: Int, t: MultiOrderBean<out CommonStatus>): Int {
                return t.type
            }
        }
    ) {
    // Nested shop adapters keyed by adapter position, created on first bind at a position and
    // reused by later binds there.
    private val shopAdapters = ArrayMap<Int, OrderShopStatusAdapter>()

    // One delivery adapter shared by every type-5 row; each bind replaces its items.
    private val deliveryAdapter by lazy { OrderDeliveryAdapter(context) }

    // Invoked when a type-8 row is tapped; while null, taps do nothing.
    var retryAction: (() -> Unit)? = null
    // A data object that does not match its type's expected class throws ClassCastException here
    // during binding.
    override fun convert(helper: BaseAdapterHelper, item: MultiOrderBean<out CommonStatus>, position: Int) {
        when (getItemViewType(position)) {
            7 -> {
                // Type 7 shows only the phone number, inserted into the daily_phone_number string.
                val data = item.data as OrderStatusBean.AddressBean
                helper.findTextView(R.id.tv_buyer_name).text =
                    context.getString(R.string.daily_phone_number, data.telNumber)
            }
            2 -> {
                val data = item.data as OrderStatusBean.AddressBean
                // Name and phone are joined by a space, while the address parts are concatenated
                // with no separator.
                helper.findTextView(R.id.tv_buyer_name).text = "${data.userName} ${data.telNumber}"
                helper.findTextView(R.id.tv_address).text =
                    "${data.provinceName}${data.cityName}${data.countyName}${data.detailInfo}"
            }
            3 -> {
                val data = item.data as MultiOrderBean.OrderTail
                helper.findTextView(R.id.tv_shop_price).text = "¥${data.productAmount.formatDecimal()}"
                // Payable and total-saving amounts go through toYuanHtmlPrice, while the other
                // amounts are plain "¥" text built with formatDecimal.
                helper.findTextView(R.id.tv_order_pay).text = data.receivableAmount.toYuanHtmlPrice()
                helper.findTextView(R.id.tv_freight).text = "¥${data.expressAmount?.let { it.formatDecimal() }}"
                helper.findTextView(R.id.tv_coupons).text = "-¥${data.offerAmount.formatDecimal()}"
                helper.findTextView(R.id.tv_total_save).text = data.totalOfferAmount.toYuanHtmlPrice()
                val credit = data.creditDeductionAmount
                // gp_score is hidden only when the deduction equals exactly 0.00; both branches
                // set visibility, so a recycled row never keeps the previous state.
                if (credit == 0.00) {
                    helper.findView<Group>(R.id.gp_score).visibility = View.GONE
                } else {
                    helper.findTextView(R.id.tv_9).text = ("¥" + data.creditDeductionAmount.formatDecimal())
                    helper.findView<Group>(R.id.gp_score).visibility = View.VISIBLE
                }
                // Modes 1, 2 and 3 hide delivery_group; other modes do not touch its visibility.
                if (mode == 1 || mode == 2 || mode == 3) {
                    helper.findView<View>(R.id.delivery_group).visibility = View.GONE
                }
            }
            6 -> {
                val data = item.data as MultiOrderBean.OrderHead
                helper.findTextView(R.id.tv_shop_no).text = data.orderNo
                // A null createTime is formatted as 0.
                helper.findTextView(R.id.tv_createTime).text = TimeUtils.formatDateTime(
                    data.createTime ?: 0
                )
                // The pay-time value and its label tv_3 are hidden only when paidTime is exactly
                // 0; a null paidTime takes the visible branch and is formatted as 0.
                if (data.paidTime == null || data.paidTime != 0L) {
                    helper.findTextView(R.id.tv_pay_time).visibility = View.VISIBLE
                    helper.findTextView(R.id.tv_3).visibility = View.VISIBLE
                    helper.findTextView(R.id.tv_pay_time).text = TimeUtils.formatDateTime(
                        data.paidTime ?: 0
                    )
                } else {
                    helper.findTextView(R.id.tv_pay_time).visibility = View.GONE
                    helper.findTextView(R.id.tv_3).visibility = View.GONE
                }
                // The copy button puts the order number on the clipboard and then shows a
                // confirmation toast through the application context.
                helper.findView<View>(R.id.tv_info_copy).setOnClickListener {
                    //点击复制
                    ClipboardUtils.copyToClipboard(data.orderNo)
                    ToastUtils.showToast(
                        AppGlobals.application,
                        context.getString(R.string.daily_copy_sucess)
                    )

                }
            }
            // The note row has no data to bind and is shown as inflated.
            1 -> {

            }
            4 -> {
                val data = item.data as OrderStatusBean.SplitProductListBean
                val recyclerView = helper.findView<RecyclerView>(R.id.rv_list)
                // Example: the first bind at position 4 creates an adapter, with its flag true
                // when mode is 1 or 3, and stores it under key 4; later binds at position 4 reuse
                // it and only replace its items.
                var shopAdapter = shopAdapters[position]
                if (shopAdapter == null) {
                    shopAdapter =
                        OrderShopStatusAdapter(context, mode == 3 || mode == 1)
                    shopAdapters[position] = shopAdapter
                }
                recyclerView.adapter = shopAdapter

                shopAdapters[position]!!.setItems(data.productInfoList)

            }
            5 -> {
                val data = item.data as OrderStatusBean.ExpressList
                val recyclerView = helper.findView<RecyclerView>(R.id.rv_list)
                // The shared adapter ends up showing the expressList of the most recently bound
                // type-5 row.
                recyclerView.adapter = deliveryAdapter
                deliveryAdapter.setItems(data.expressList)
            }
            8 -> {
                // The whole row is the click target; the listener is set again on every bind.
                helper.holder.itemView.setOnClickListener {
                    retryAction?.invoke()
                }
            }
        }
    }
}
