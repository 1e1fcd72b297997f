/*
 * Binds a flat list in which each order is spread over several rows: a head row with the order
 * number and status label, one row per goods item, and a tail row with totals and action buttons.
 * convert picks the branch from the view type and casts item.data to the class that this row type
 * must carry. The tail's buttons report the clicked order number through four optional String
 * callbacks, which the host screen sets through the setters. Head and tail rows both read orderNo
 * and status from the CommonStatus data.
 */
package com.zenvetia.yiyunguess.order.adapter

import android.content.Context
import android.view.View
import app.index.MultiItemTypeSupport
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.ClickTracker
import com.zenvetia.calligraphy.utils.PriceFormatUtils
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.core.utils.toHtmlPrice
import com.zenvetia.yiyunguess.order.entity.CommonStatus
import com.zenvetia.yiyunguess.order.entity.GoodsItemEntity
import com.zenvetia.yiyunguess.order.entity.MultiOrderBean

class AllOrderAdapter(context: Context) :
    QuickWithPositionAdapter<MultiOrderBean<out CommonStatus>>(
        context,
        object : MultiItemTypeSupport<MultiOrderBean<out CommonStatus>> {
            /**
             * The view type comes straight from MultiOrderBean.type (1 = head, 2 = body, 3 =
             * tail). getLayoutId maps that type to a layout, and any unknown type falls back to the
             * head layout.
             */
            override fun getItemViewType(position: Int, item: MultiOrderBean<out CommonStatus>) = item.type
            // 1：订单头，2：商品，3：订单尾
            override fun getLayoutId(type: Int) = when (type) {
                1 -> LayoutIds.item_all_order_head
                2 -> LayoutIds.item_all_order_body
                3 -> LayoutIds.item_all_order_tail
                else -> LayoutIds.item_all_order_head
            }
        }) {

    // Each callback receives the order number. While a callback is null, its button still runs
    // ClickTracker but does nothing else.
    private var payCallback : ((String) -> Unit)? = null
    private var cancelCallback: ((String) -> Unit)? = null
    private var confirmCallback: ((String) -> Unit)? = null
    private var addCallback: ((String) -> Unit)? = null

    override fun convert(helper: BaseAdapterHelper, item: MultiOrderBean<out CommonStatus>, i: Int) {
        // Typed as CommonStatus, which supplies orderNo and status to every branch. The casts
        // below smart-cast this val, so later data calls see the members of the cast type.
        val data = item.data
        when (getItemViewType(i)) {
            1 -> {
                val orderNo = data.orderNo
                helper.findTextView(ViewIds.tv_order_no)
                    .text = context.getString(StringResourceIds.daily_order_no1, orderNo)
                // Some labels cover two server statuses, e.g. both PAID and WAIT_DELIVER show the
                // waiting-for-delivery text.
                when (data.status) {
                    "UNPAID" -> {
                        //待付款
                        helper.findTextView(ViewIds.tv_order_status)
                            .text = context.getString(StringResourceIds.daily_for_the_payment)
                    }
                    "WAIT_DELIVER", "PAID" -> {
                        //待发货
                        helper.findTextView(ViewIds.tv_order_status)
                            .text = context.getString(StringResourceIds.daily_waiting_for_delivery)
                    }
                    "DELIVERED", "WAIT_RECEIVING" -> {
                        //待收货
                        helper.findTextView(ViewIds.tv_order_status)
                            .text = context.getString(StringResourceIds.daily_wait_buyer_recevice)
                    }
                    "COMPLETE" -> {
                        //交易完成
                        helper.findTextView(ViewIds.tv_order_status)
                            .text = context.getString(StringResourceIds.daily_the_deal)
                    }
                    "CLOSED" -> {
                        //订单关闭
                        helper.findTextView(ViewIds.tv_order_status)
                            .text = context.getString(StringResourceIds.daily_order_close)
                    }
                }
            }

            2 -> {
                // Rows of type 2 must carry a GoodsItemEntity, or this cast throws
                // ClassCastException.
                val bodyBean = data as GoodsItemEntity
                val ivOrderPic = helper.findView(ViewIds.iv_order_pic) as SimpleDraweeView
                ivOrderPic.setImageURI(bodyBean.thumbnail)
                helper.findTextView(ViewIds.tv_shop_name).text = bodyBean.productName
                helper.findTextView(ViewIds.tv_shop_price).text =
                    bodyBean.itemPrice.toHtmlPrice()
                // A productNum of 3 shows as "×3".
                helper.findTextView(ViewIds.tv_shop_mun).text = "×" + bodyBean.productNum
                // Visibility is set in both branches because rows are recycled. INVISIBLE keeps
                // the view's space when the SKU name is null or blank.
                if (bodyBean.skuName.isNullOrBlank()) {
                    helper.findTextView(ViewIds.tv_order_no).visibility = View.INVISIBLE
                } else {
                    helper.findTextView(ViewIds.tv_order_no).visibility = View.VISIBLE
                    helper.findTextView(ViewIds.tv_order_no).text = bodyBean.skuName
                }

                // The goods entry's first flag decides the divider, not the position, so the first
                // item of each order shows no divider line.
                if (bodyBean.first) {
                    helper.findView<View>(ViewIds.view_line).visibility = View.INVISIBLE
                } else {
                    helper.findView<View>(ViewIds.view_line).visibility = View.VISIBLE
                }
            }

            3 -> {
                // Tail rows must carry MultiOrderBean.OrderTail. After this cast, data is
                // smart-cast too, which is how totalAmount and receivableAmount can be read.
                val tailBean = data as MultiOrderBean.OrderTail
                // The total is formatted by PriceFormatUtils inside a string resource, while the
                // amount to pay is rendered by toHtmlPrice.
                helper.findTextView(ViewIds.tv_order_all).text = context.getString(StringResourceIds.daily_total_price, PriceFormatUtils.formatPrice(data.totalAmount))
                helper.findTextView(ViewIds.tv_order_price).text = data.receivableAmount.toHtmlPrice()
                // When totalOfferAmount is null, formatPrice is skipped and null is passed to the
                // format string.
                helper.findTextView(ViewIds.tv_order_sava).text = context.getString(StringResourceIds.daily_coupon_value, tailBean.totalOfferAmount?.let { PriceFormatUtils.formatPrice(it) })
                // Each status branch below sets the visibility of all three buttons, because a
                // recycled tail view may still show buttons from another order.
                val tvPay = helper.findTextView(ViewIds.tv_action_pay)
                val tvCancel = helper.findTextView(ViewIds.tv_action_cancel)
                val tv_action_add = helper.findTextView(ViewIds.tv_action_add)

                when (data.status) {
                    "UNPAID" -> {
                        // Texts are set per branch because tvPay shows pay here but confirm
                        // receipt in the delivered branch.
                        tvCancel.text = context.getString(StringResourceIds.daily_cancel_order)
                        tvPay.text = context.getString(StringResourceIds.daily_action_pay)
                        tvPay.visibility = View.VISIBLE
                        tvCancel.visibility = View.VISIBLE
                        tv_action_add.visibility = View.INVISIBLE

                        // Listeners are replaced on each bind and read the callback field only
                        // when tapped, so the order number passed is the one bound last.
                        tvPay.setOnClickListener {
                            ClickTracker.track(it)
                            payCallback?.invoke(data.orderNo)
                        }

                        tvCancel.setOnClickListener {
                            ClickTracker.track(it)
                            cancelCallback?.invoke(data.orderNo)
                        }
                    }
                    "DELIVERED", "WAIT_RECEIVING" -> {
                        //已发货,待收货
                        tvPay.text = context.getString(StringResourceIds.daily_confirm_the_goods)
                        // INVISIBLE keeps the cancel button's space in the row while only the
                        // confirm action shows.
                        tvCancel.visibility = View.INVISIBLE
                        tvPay.visibility = View.VISIBLE
                        tv_action_add.visibility = View.INVISIBLE

                        tvPay.setOnClickListener {
                            ClickTracker.track(it)
                            confirmCallback?.invoke(data.orderNo)
                        }
                    }
                    "WAIT_DELIVER", "PAID" -> {
                        //待发货、已支付
                        tv_action_add.visibility = View.GONE
                        // Paid orders and orders waiting for delivery offer no action, so all
                        // three buttons are GONE.
                        tvPay.visibility = View.GONE
                        tvCancel.visibility = View.GONE
                    }
                    "COMPLETE", "CLOSED" -> {
                        //已完成、已关闭
                        tv_action_add.visibility = View.VISIBLE
                        tvPay.visibility = View.GONE
                        tvCancel.visibility = View.GONE

                        // Completed and closed orders offer only the add action, which also passes
                        // on the order number.
                        tv_action_add.setOnClickListener {
                            ClickTracker.track(it)
                            addCallback?.invoke(data.orderNo)
                        }
                    }
                }

                // Runs after the status when so it overrides the VISIBLE set for completed and
                // closed orders, and site apps never show the add button.
                if(AppConfig.isSiteApp){
                    tv_action_add.visibility = View.GONE
                }
            }

        }
    }

    // Can be called before or after binding, because the click lambdas read the field when tapped.
    // Passing null turns the pay action off.
    fun setPayCallback(callback: ((String) -> Unit)?) {
        payCallback = callback
    }

    fun setCancelCallback(callback: ((String) -> Unit)?) {
        cancelCallback = callback
    }

    fun setConfirmCallback(callback: ((String) -> Unit)?) {
        confirmCallback = callback
    }

    fun setAddCallback(callback: ((String) -> Unit)?) {
        addCallback = callback
    }
}
