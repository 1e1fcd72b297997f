/*
 * Shows one order's detail screen, with a list of order rows, a status header and a bottom action
 * bar chosen by the order status. onCreate injects the route extras, then asks
 * orderStatusViewModel for the detail; each emitted OrderStatusBean rebuilds the adapter items and
 * the status view. User actions (pay, cancel, confirm receipt, add to cart) go through
 * orderViewModel, and most end by refetching, which runs the same observer again. The unpaid close
 * countdown is kept in countDownTimer, which every status update, the cancel callback and
 * onDestroy cancel. Payment results arrive as PayResult events on the main thread between EventBus
 * registration in onCreate and unregistration in onDestroy.
 */
package com.zenvetia.yiyunguess.order

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.user.PayResult
import com.zenvetia.calligraphy.utils.ClickTracker
import com.zenvetia.calligraphy.utils.DimenUtils
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.calligraphy.utils.showDialogIfNotShowing
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityOrderStatusBinding
import com.zenvetia.yiyunguess.core.utils.formatDecimal
import com.zenvetia.yiyunguess.order.adapter.OrderStatusAdapter
import com.zenvetia.yiyunguess.order.entity.CommonStatus
import com.zenvetia.yiyunguess.order.entity.MultiOrderBean
import com.zenvetia.yiyunguess.order.entity.OrderExtBean
import com.zenvetia.yiyunguess.order.entity.OrderStatusBean
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/orderStatus")
class OrderStatusActivity : BaseActivity() {
    companion object {
        fun launch(context: Context, orderNo: String, orderType: Int = 0, extBean: OrderExtBean? = null) {
            ARouter.getInstance().build("/app/orderStatus")
                    .withString("orderNo", orderNo)
                    .withInt("orderType", orderType)
                    .withParcelable("extBean", extBean)
                    .navigation(context)
        }
    }

    /**
     * 0 and 1 are the values the screen branches on. Type 1 (a course) hides the refund, cancel
     * and bottom bar actions, and opens the course's success page after payment; others refetch.
     */
    @Autowired
    @JvmField
    var orderType: Int = 0

    /**
     * Only payResult reads this, for type 1 orders, to pick the success page type and the id
     * passed as its orderNo.
     */
    @Autowired
    @JvmField
    var extBean: OrderExtBean? = null

    /**
     * Every fetch, pay, cancel and confirm call uses this number; it stays empty if the route gave
     * none.
     */
    @Autowired
    @JvmField
    var orderNo: String = ""

    private lateinit var binding: ActivityOrderStatusBinding

    /**
     * Public because CancelOrderCallback refetches through it.
     */
    val orderStatusViewModel: OrderStatusViewModel by viewModels()

    private val orderViewModel: OrderViewModel by viewModels()

    /**
     * Lazy, so orderType is read on first use in initRecyclerView, after inject has set it; the
     * adapter's retryAction opens the customer info dialog through CustomerInfoShowAction.
     */
    val adapter: OrderStatusAdapter by lazy { OrderStatusAdapter(this, orderType).apply { retryAction = CustomerInfoShowAction(this@OrderStatusActivity) } }

    // 关闭订单倒计时
    var countDownTimer: CountDownTimer? = null
        /**
         * Only startCountDown assigns the timer; CancelOrderCallback can cancel it but not replace
         * it.
         */
        private set

    // 联系客服
    private val customerInfoDialog: CustomerInfoDialog by lazy { CustomerInfoDialog.create() }

    /**
     * One loading dialog instance; onPayClick shows it and the pay callback dismisses it.
     */
    private val loadingDialog : DialogFragment by lazy { CommonLoadingDialog.create() }

    /**
     * Turns the title and back icon white over the order-detail background.
     */
    override fun initActionBar(actionBarView: View) {
        actionBarView.setBackgroundResource(R.drawable.bg_order_detail)
        actionBarView.findViewById<TextView>(com.zenvetia.calligraphy.ui.R.id.actionbarTitle)
                .setTextColor(Color.parseColor("#ffffff"))
        val actionbarButtonBack = actionBarView.findViewById<ImageView>(com.zenvetia.calligraphy.ui.R.id.actionbarButtonBack)
        actionbarButtonBack.setImageResource(R.drawable.actionbar_button_back_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before anything reads orderNo or orderType, including the lazy adapter and the
        // first fetch.
        ARouter.getInstance().inject(this)
        binding = ActivityOrderStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        initRecyclerView()
        // Registration lets payResult receive PayResult events; onDestroy unregisters.
        EventBus.getDefault().register(this)
        orderStatusViewModel.fetchOrderDetail(orderNo)
        // A LiveData observer gets the latest value once the activity is started, so a result
        // posted right after the fetch above is not lost.
        orderStatusViewModel.orderStatus.observe(this, Observer {
            buildItemList(it)
            updateStatusView(it)
        })
    }

    private fun initRecyclerView() {
        binding.rvList.adapter = adapter
    }

    /**
     * Row types are added in a fixed order: address (2 for rule ALL, 7 for PHONE, none for any
     * other rule), express (5) when the list is non-empty, one 4 per split product, the amount
     * tail (3), the head (6), and 8 for type 0 orders only. For example, rule ALL, two split
     * products, no express and orderType 0 give types [2, 4, 4, 3, 6, 8].
     */
    private fun buildItemList(it: OrderStatusBean) {
        val data = mutableListOf<MultiOrderBean<out CommonStatus>>()
        when {
            it.addressCheckRule == "ALL" -> {
                val bean = MultiOrderBean<CommonStatus>(2)
                // A missing address still yields an address row, backed by an empty AddressBean.
                bean.data = it.address ?: OrderStatusBean.AddressBean()
                data += bean
            }
            it.addressCheckRule == "PHONE" -> {
                val bean = MultiOrderBean<CommonStatus>(7)
                // With the PHONE rule only the phone number is copied; the other address fields
                // stay at the bean's defaults.
                val data1 = OrderStatusBean.AddressBean().also { addressBean ->
                    addressBean.telNumber = it.address?.telNumber
                }
                bean.data = data1
                data += bean
            }
        }
        if (!it.expressList.isNullOrEmpty()) {
            val bean = MultiOrderBean<CommonStatus>(5)
            val expressList = OrderStatusBean.ExpressList()
            expressList.expressList = it.expressList
            bean.data = expressList
            data += bean
        }
        it.splitProductList?.forEach { it1 ->
            val bean = MultiOrderBean<CommonStatus>(4)
            bean.data = it1
            data += bean
        }
        val bean = MultiOrderBean<CommonStatus>(3)
        val orderTail = MultiOrderBean.OrderTail()
        // expressAmount is copied as is, while the amounts below turn null into 0.0.
        orderTail.expressAmount = it.expressAmount
        orderTail.productAmount = it.productAmount ?: 0.0
        orderTail.totalAmount = it.totalAmount ?: 0.0
        orderTail.totalOfferAmount = it.totalOfferAmount ?: 0.0
        orderTail.receivableAmount = it.receivableAmount ?: 0.0
        orderTail.creditDeductionAmount = it.creditDeductionAmount ?: 0.0
        orderTail.offerAmount = it.offerAmount ?: 0.0
        bean.data = orderTail
        data += bean
        val bean1 = MultiOrderBean<CommonStatus>(6)
        val orderHead = MultiOrderBean.OrderHead()
        orderHead.orderNo = it.orderNo
        orderHead.createTime = it.createTime
        orderHead.paidTime = it.paidTime
        bean1.data = orderHead
        data += bean1
        if (orderType == 0)
            data += MultiOrderBean<CommonStatus>(8)
        adapter.setItems(data)
    }

    /**
     * Resets the bottom bar and timer, then sets header text, icon, size, margins and bottom
     * buttons for the status. A status outside the listed values leaves the header as it was and
     * shows an empty bottom bar.
     */
    private fun updateStatusView(it: OrderStatusBean) {
        var view: View? = null
        // A refetch replaces the bar of the former status.
        binding.llBottom.removeAllViews()
        // Only the UNPAID branch starts a new countdown, so any other status leaves no timer
        // running.
        countDownTimer?.cancel()
        // Shown by default; REFUND, and CLOSED for type 1 orders, hide it again.
        binding.llBottom.visibility = VISIBLE
        when (it.orderStatus) {
            "WAIT_DELIVER", "PAID" -> { // 待发货
                binding.tvOrderStatus.text = getString(R.string.daily_waiting_for_delivery)
                binding.ivOrderStatus.setBackgroundResource(R.drawable.iv_order_wait_delivery)
                setActionBarTitle(getString(R.string.daily_waiting_for_delivery))
                binding.tvOrderTime.visibility = VISIBLE
                binding.tvOrderTime.text = getString(R.string.daily_waiting_delivery)
                binding.tvOrderTime.visibility = View.VISIBLE
                val lp = binding.tvOrderStatus.layoutParams as ConstraintLayout.LayoutParams
                lp.bottomMargin = DimenUtils.dpToPx(15).toInt()
                binding.ivOrderStatus.layoutParams.width = DimenUtils.dpToPx(72).toInt()
                binding.ivOrderStatus.layoutParams.height = DimenUtils.dpToPx(60).toInt()
                // Inflating with a root attaches the layout to llBottom and returns llBottom
                // itself, so findViewById below searches the newly added bar.
                val statusRoot = layoutInflater.inflate(R.layout.layout_bottom_other, binding.llBottom)
                view = statusRoot
                val cancelR = statusRoot.findViewById<TextView>(R.id.tv_cancel)
                cancelR.text = getString(R.string.daily_apply_for_refund)
                val commit = statusRoot.findViewById<View>(R.id.tv_commit)
                commit.visibility = View.GONE
                cancelR.setOnClickListener { v ->
                    onApplyRefundClick(v)
                }
                // For courses the refund button is hidden as well, so the bar shows neither
                // button.
                if (orderType == 1) {
                    cancelR.visibility = View.GONE
                }
            }
            "DELIVERED", "WAIT_RECEIVING" -> { // 待收货
                binding.tvOrderStatus.text = getString(R.string.daily_wait_buyer_recevice)
                binding.ivOrderStatus.setBackgroundResource(R.drawable.iv_order_delivery)
                setActionBarTitle(getString(R.string.daily_wait_buyer_recevice))
                binding.tvOrderTime.visibility = GONE
                binding.ivOrderStatus.layoutParams.width = DimenUtils.dpToPx(72).toInt()
                binding.ivOrderStatus.layoutParams.height = DimenUtils.dpToPx(60).toInt()
                val lp = binding.tvOrderStatus.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = DimenUtils.dpToPx(10).toInt()
                val statusRoot = layoutInflater.inflate(R.layout.layout_bottom_other, binding.llBottom)
                view = statusRoot
                val r = statusRoot.findViewById<TextView>(R.id.tv_cancel)
                r.text = getString(R.string.daily_apply_refund)
                val makeGoods = statusRoot.findViewById<TextView>(R.id.tv_commit)
                makeGoods.text = getString(R.string.daily_make_sure_goods)
                // The refund text here opens the same customer dialog as onApplyRefundClick, under
                // a different tracking event.
                r.setOnClickListener { v ->
                    onReturnClick(v)
                }
                makeGoods.setOnClickListener { v ->
                    onReceiveClick(v)
                }
            }
            "COMPLETE" -> { // 交易成功
                binding.tvOrderStatus.text = getString(R.string.daily_the_deal)
                binding.ivOrderStatus.setBackgroundResource(R.drawable.iv_order_success)
                setActionBarTitle(getString(R.string.daily_the_deal))
                binding.tvOrderTime.visibility = GONE
                binding.ivOrderStatus.layoutParams.width = DimenUtils.dpToPx(81).toInt()
                binding.ivOrderStatus.layoutParams.height = DimenUtils.dpToPx(60).toInt()
                val lp = binding.tvOrderStatus.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = DimenUtils.dpToPx(10).toInt()
                val statusRoot = layoutInflater.inflate(R.layout.layout_bottom_other, binding.llBottom)
                view = statusRoot
                val r = statusRoot.findViewById<TextView>(R.id.tv_cancel)
                r.text = getString(R.string.daily_apply_refund)
                statusRoot.findViewById<TextView>(R.id.tv_commit).visibility = GONE
                r.setOnClickListener { v ->
                    onReturnClick(v)
                }
            }
            "REFUND" -> { // 退款完成
                binding.tvOrderStatus.text = getString(R.string.daily_refund_sucess)
                binding.ivOrderStatus.setBackgroundResource(R.drawable.iv_order_refund)
                setActionBarTitle(getString(R.string.daily_refund_sucess))
                binding.tvOrderTime.visibility = GONE
                binding.ivOrderStatus.layoutParams.width = DimenUtils.dpToPx(81).toInt()
                binding.ivOrderStatus.layoutParams.height = DimenUtils.dpToPx(60).toInt()
                val lp = binding.tvOrderStatus.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = DimenUtils.dpToPx(10).toInt()
                // No layout is inflated, so view stays null and the shared button styling below is
                // skipped.
                binding.llBottom.visibility = GONE
            }
            "CLOSED" -> { // 订单关闭
                binding.tvOrderStatus.text = getString(R.string.daily_order_close)
                binding.ivOrderStatus.setBackgroundResource(R.drawable.iv_order_closed)
                setActionBarTitle(getString(R.string.daily_order_close))
                binding.tvOrderTime.visibility = GONE
                binding.ivOrderStatus.layoutParams.width = DimenUtils.dpToPx(81).toInt()
                binding.ivOrderStatus.layoutParams.height = DimenUtils.dpToPx(60).toInt()
                val lp = binding.tvOrderStatus.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = DimenUtils.dpToPx(10).toInt()
                val statusRoot = layoutInflater.inflate(R.layout.layout_bottom_other, binding.llBottom)
                view = statusRoot
                val r = statusRoot.findViewById<TextView>(R.id.tv_cancel)
                r.visibility = GONE
                val add = statusRoot.findViewById<TextView>(R.id.tv_commit)
                add.text = getString(R.string.daily_add_shopping_cart)
                add.setOnClickListener { v ->
                    onAddToCartClick(v)
                }
                // Course orders get no "add to cart" action, so the whole bar is hidden.
                if (orderType == 1) {
                    binding.llBottom.visibility = GONE
                }
            }
            "UNPAID" -> { // 待支付
                binding.tvOrderStatus.text = getString(R.string.daily_waiting_pay)
                binding.ivOrderStatus.setBackgroundResource(R.drawable.iv_order_wait_pay)
                setActionBarTitle(getString(R.string.daily_waiting_pay))
                binding.tvOrderTime.visibility = VISIBLE
                // Missing times count as 0. For example, expiredTime 1,000,000 and currentTime
                // 400,000 leave 600,000 ms, shown as 00:10:00; a negative result is clamped to 0,
                // which starts no timer and shows 00:00:00.
                val closedTime = it.expiredTime ?: 0L
                var countDownTime = closedTime - (it.currentTime ?: 0L)
                if (countDownTime < 0) countDownTime = 0
                if (countDownTime > 0)
                    startCountDown(countDownTime)
                // The first text uses daily_order_close_time, while the timer's ticks switch to
                // daily_order_close1.
                binding.tvOrderTime.text = getString(R.string.daily_order_close_time, formatCountdown(countDownTime))
                val lp = binding.tvOrderStatus.layoutParams as ConstraintLayout.LayoutParams
                lp.bottomMargin = DimenUtils.dpToPx(15).toInt()
                val statusRoot = layoutInflater.inflate(R.layout.layout_bottom_wait_pay, binding.llBottom)
                view = statusRoot
                statusRoot.findViewById<View>(R.id.tv_commit).setOnClickListener { v ->
                    onPayClick(v)
                }
                val view1 = statusRoot.findViewById<View>(R.id.tv_cancel)
                view1.setOnClickListener { v ->
                    onCancelOrderClick(v)
                }
                val orderPrice: TextView = statusRoot.findViewById(R.id.tv_money)
                // A null receivableAmount leaves the price text null.
                orderPrice.text = it.receivableAmount?.let { amount -> amount.formatDecimal() }
                if (orderType == 1) {
                    view1.visibility = GONE
                }
            }
        }
        // Gives the commit button of whichever bar was inflated a red rounded background with a
        // 21dp radius.
        view?.findViewById<View>(R.id.tv_commit)?.background = DrawableUtils.createRoundRect(Color.parseColor("#FF3145"), DimenUtils.dpToPx(21))
    }

    // 关闭订单倒计时
    private fun startCountDown(countDownTime: Long) {
        // Cancels any timer left from an earlier call before it is replaced.
        countDownTimer?.cancel()
        // Ticks once per second, redrawing the remaining time.
        countDownTimer = object : CountDownTimer(countDownTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvOrderTime.text = getString(R.string.daily_order_close1, formatCountdown(millisUntilFinished))
            }

            override fun onFinish() {
                // The refetch runs updateStatusView again, which shows the order's new status once
                // it has closed.
                orderStatusViewModel.fetchOrderDetail(orderNo)
                countDownTimer?.cancel()
            }
        }.start()
    }

    /**
     * Formats milliseconds as zero-padded hh:mm:ss after dropping whole days, so hours are always
     * 0 to 23. For example, 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, which gives "01:01:01".
     */
    private fun formatCountdown(countdown: Long): String {
        val day = 24 * 60 * 60 * 1000
        // Remainder after whole days; the Int unit is promoted to Long, so there is no overflow
        // here.
        val remaining = countdown - day * (countdown / day)
        val hour = 60 * 60 * 1000
        val h = remaining / hour
        val remaining1 = remaining - hour * h
        val m = 60 * 1000
        val mm = remaining1 / m
        val remaining2 = remaining1 - m * mm
        val s = 1000
        val ss = remaining2 / s

        var hText = ""
        if (h < 10L) {
            hText = "0"
        }
        hText = StringBuilder(hText).append(h).toString()

        var mText = ""
        if (mm < 10L) {
            mText = "0"
        }
        mText = StringBuilder(mText).append(mm).toString()

        var sText = ""
        if (ss < 10L) {
            sText = "0"
        }
        sText = StringBuilder(sText).append(ss).toString()

        return "$hText:$mText:$sText"
    }

    /**
     * 添加购物车
     */
    private fun onAddToCartClick(v: View) {
        ClickTracker.track(v)
        val jsonArray = JsonArray()
        // Only the first split product row (type 4) is read, so products of any later split are
        // not added.
        val bean =
                adapter.items
                        .firstOrNull { it.type == 4 }?.data as? OrderStatusBean.SplitProductListBean
        bean?.productInfoList?.forEach {
            val jsonObject = JsonObject()
            // Each product becomes one cart entry with the brand and user ids from the stores and
            // fixed channel codes; a missing row sends an empty array.
            jsonObject.addProperty("brandId", AppInfoStore.apiMallBrandId.get())
            jsonObject.addProperty("userId", UserInfoStore.mallUserId.get())
            jsonObject.addProperty("productId", it.productId)
            jsonObject.addProperty("productNum", it.productNum)
            jsonObject.addProperty("channelCode", "APP")
            jsonObject.addProperty("secChannelCode", "MY_INFO_PAGE")
            jsonArray.add(jsonObject)
        }
        // The success toast is shown from the callback passed to addShop.
        orderViewModel.addShop(jsonArray) {
            ToastUtils.showToast(this, getString(R.string.daily_add_sucesss))
        }
        Tracker.track("click_addtocart_orderdetail", "orderdetailpage")
    }

    private fun onApplyRefundClick(v: View) {
        ClickTracker.track(v)
        Tracker.track("click_refund", "orderdetailpage")
        // Refund and return both open the single customer info dialog; only the tracking event
        // differs.
        customerInfoDialog.showDialog(supportFragmentManager)
    }

    private fun onReturnClick(v: View) {
        ClickTracker.track(v)
        customerInfoDialog.showDialog(supportFragmentManager)
        Tracker.track("click_return", "orderdetailpage")
    }

    /**
     * 取消未支付订单
     */
    private fun onCancelOrderClick(v: View) {
        ClickTracker.track(v)
        CoroutineScope(Dispatchers.Main).launch {
            // Suspends on the main thread until the user answers; the cancel request is sent only
            // if the dialog returns true.
            val confirmed = DimenUtils.showConfirmDialog(this@OrderStatusActivity,
                    getString(R.string.daily_confirm_cancel),
                    getString(R.string.daily_no_cancel),
                    getString(R.string.daily_can_you_cancel_order1)
            )
            if (confirmed) {
                // When the cancel completes, the callback refetches the detail and cancels the
                // countdown.
                orderViewModel.cancelOrder(orderNo, CancelOrderCallback(this@OrderStatusActivity))
                Tracker.track("click_cancel_orderdetail", "orderdetailpage")
            }
        }
    }

    /**
     * 确认收货
     */
    private fun onReceiveClick(v: View) {
        ClickTracker.track(v)
        orderViewModel.confirmGoods(orderNo) {
            // The confirm callback may come after the activity is finished, so the refetch is
            // skipped then.
            if (!this.isDestroyed)
                orderStatusViewModel.fetchOrderDetail(orderNo)
        }
        Tracker.track("click_receive", "orderdetailpage")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its ticks and onFinish no longer touch the binding or refetch after
        // the screen is gone.
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * On a successful result while the activity is alive, course orders (type 1) open the course
     * pay-success page, with pageType 2 when courseType is 2 and 3 otherwise, passing courseId as
     * orderNo; other orders refetch. A null or failed result, or a destroyed activity, shows the
     * failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResult(result: PayResult?) {
        if (result != null && result.result && !isDestroyed) {
            if (orderType == 1) {
                // 跳转支付成功页面
                ARouter.getInstance().build("/dailylogic/PublicCoursePaySuccessActivity")
                        .withInt("pageType", if (extBean?.courseType == 2) 2 else 3)
                        .withString("orderNo", extBean?.courseId ?: "")
                        .navigation(this)
            } else {
                //刷新界面
                orderStatusViewModel.fetchOrderDetail(orderNo)
            }
        } else {
            // Uses the application as the context, so the toast does not depend on this activity.
            ToastUtils.showToast(AppGlobals.application, getString(R.string.daily_pay_fail))
        }
    }

    /**
     * 支付
     */
    private fun onPayClick(v: View) {
        ClickTracker.track(v)
        // Shows the loading dialog unless it is already showing.
        if (loadingDialog.dialog?.isShowing != true)
            loadingDialog.showDialogIfNotShowing(supportFragmentManager, null)
        orderViewModel.pay(this, orderNo) {
            // Dismisses only while the dialog is still added; dismissAllowingStateLoss still works
            // after the state has been saved.
            if (loadingDialog.isAdded)
                loadingDialog.dismissAllowingStateLoss()
        }
        Tracker.track("click_pay_orderdetail", "orderdetailpage")
    }
}
