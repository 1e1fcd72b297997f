/*
 * Runs an order settlement screen. It receives product and order parameters through router
 * injection and asks the view model for the order detail. Each result reaches parseData, which
 * turns it into a typed list for the adapter and resets the shared couponId, useCredit and
 * addressId state. Quantity, address, coupon and credit changes all go through changeOrder, which
 * rebuilds the request from the current adapter items. The submit button builds the final request
 * in addOrder and picks a view-model call by orderType. PayResult events arriving on the EventBus
 * then decide where the screen goes after payment.
 */
package com.zenvetia.yiyunguess.order

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserInfoStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.user.PayResult
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.calligraphy.utils.DimenUtils
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.calligraphy.utils.showDialogIfNotShowing
import com.zenvetia.yiyunguess.address.AddressEditActivity
import com.zenvetia.yiyunguess.address.AddressListActivity
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityShopOrderDetailBinding
import com.zenvetia.yiyunguess.core.utils.toHtmlPrice
import com.zenvetia.yiyunguess.core.utils.RegexUtils
import com.zenvetia.yiyunguess.order.adapter.OrderDetailAdapter
import com.zenvetia.yiyunguess.order.entity.CommonStatus
import com.zenvetia.yiyunguess.order.entity.GoodsItemEntity
import com.zenvetia.yiyunguess.order.entity.MultiOrderBean
import com.zenvetia.yiyunguess.order.entity.OrderDetailBean
import com.zenvetia.yiyunguess.order.entity.OrderExtBean
import com.zenvetia.yiyunguess.order.entity.OrderStatusBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/orderDetail")
class OrderDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityShopOrderDetailBinding
    /**
     * When anything sets this to true, the next onResume re-sends the current order state through
     * changeOrder and clears the flag.
     */
    var needRefresh = false

    /**
     * Used with productNum only when no orderList arrives: onCreate then wraps both into a single
     * GoodsItemEntity. It is also the id handed to queryOrderStatus for order type 2.
     */
    @JvmField
    @Autowired
    var productId = 0

    @JvmField
    @Autowired
    var productNum = 0

    /**
     * Chooses the submit call in addOrder and the navigation in payResult. Types 0, 3, 5 and
     * unknown values use addOrder, 2 uses createEvaluationOrder, and 1 uses createCourseDrder.
     * Type 1 also adds goodsType CLASS to the coupon query.
     */
    @JvmField
    @Autowired
    var orderType = 0

    /**
     * Supplies siteId for the sub-brand lookup, psyId for evaluation orders, and courseId and
     * courseType for course orders.
     */
    @JvmField
    @Autowired
    var extBean: OrderExtBean? = null

    /**
     * Starts as an empty list. onCreate replaces an empty list with the single-product fallback,
     * so the no-data retry can rely on it being non-null.
     */
    @JvmField
    @Autowired
    var orderList: ArrayList<GoodsItemEntity>? = ArrayList()

    /**
     * Copied into every recalculation and submit request.
     */
    @JvmField
    @Autowired
    var secChannelCode: String = ""
    /**
     * Null means no address is known yet, which makes changeAddress open the edit screen instead
     * of the list. A returned addressId of -1 is turned back into null.
     */
    private var addressId: Int? = null
    /**
     * A blank value means no coupon, and useCoupon is sent as couponId.isNotBlank(). parseData
     * overwrites it with the server's couponUser id on every result.
     */
    var couponId: String = ""
    /**
     * Holds the user's last choice from the credit dialog across refreshes. useCredit is
     * recomputed from it together with the server's canUseCredit flag.
     */
    var creditEnabled = true
    /**
     * Holds the last bean passed to parseData. The coupon query, the submit amount and creditNum
     * read from it.
     */
    var orderDetail: OrderDetailBean? = null
        private set

    val viewModel by viewModels<OrderDetailViewModel>()
    /**
     * Lazy, so the adapter is built after onCreate has injected orderType.
     */
    val adapter by lazy {
        OrderDetailAdapter(this, orderType)
    }
    /**
     * Set by the paySuccess callback in addOrder and forwarded to the status page or the activity
     * result in payResult.
     */
    var payResultData = ""
    private val loadingDialog by lazy {
        CommonLoadingDialog.create()
    }

    private var useCredit = true

    /**
     * Registered at construction because the Activity Result API needs launchers registered before
     * the activity starts. Every return, even a cancel, triggers a recalculation. addressId only
     * changes when the extra is present: a result of 12 sends addressId 12, and -1 clears it.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.data?.hasExtra("addressId") == true) {
            addressId = it.data?.getIntExtra("addressId", -1)
            if (addressId == -1) {
                addressId = null
            }
        }
        changeOrder(-1,-1)
    }

    private fun initView() {
        setActionBarTitle(getString(R.string.daily_my_order))
        binding.tvCommit.background = DrawableUtils.createRoundDrawable(Color.parseColor("#FF3145"), DimenUtils.dpToPx(21))
        binding.rvList.adapter = adapter
        // The observer is attached here, before onCreate makes the first getCourseDetail call.
        viewModel.getOrderDetail().observe(this, ::parseData)
        adapter.setOnProductNumChanged(::changeOrder)
        adapter.setOnAddressClick(::changeAddress)
        adapter.setOnScoreClick(::showScoreDialog)
        adapter.setOnCouponClick(::showCoupons)
        // Accumulates the opposite of each scroll step so the header moves with the list.
        // Scrolling down 30 px moves viewTop up 30 px.
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                binding.viewTop.translationY -= dy
            }
        })
    }

    private fun changeAddress() {
        if (addressId == null) {
            resultLauncher.launch(AddressEditActivity.createIntent(this))
        } else {
            // The `?: 0` only satisfies the nullable type. This branch runs only after addressId
            // was found non-null.
            resultLauncher.launch(AddressListActivity.createIntent(this, true, addressId ?: 0))
        }
    }

    private fun showScoreDialog() {
        if (!scoreDialog.isShowing) {
            scoreDialog.show()
        }
    }

    /**
     * Rebuilds the query on every opening because the lazy couponDialog keeps the condition from
     * its first creation. updateJson hands it the current coupon, SKUs and amounts before it is
     * shown.
     */
    private fun showCoupons() {
        val id =  orderDetail?.splitProductList?.getOrNull(0)?.productInfoList?.getOrNull(0)?.productSpuId ?: ""
        // Tracks with the first product's SPU id, or an empty string when no product is loaded.
        Tracker.track("couponbar_click", "ordersettlepage", id.toString())
        if (!couponDialog.isShowing) {
            val couponCondition = JsonObject()
            couponCondition.addProperty("userId", UserInfoStore.mallUserId.get())
            couponCondition.addProperty("couponId", couponId)
            val skuList = JsonArray()
            orderDetail?.splitProductList?.forEach {
                it.productInfoList?.forEach {
                    skuList.add(it.productId)
                }
            }
            couponCondition.add("skuIds", skuList)
            couponCondition.addProperty("productAmount", orderDetail?.productAmount)
            couponCondition.addProperty("maxDiscountRate", orderDetail?.maxDiscountRate)
            couponCondition.addProperty("creditDeductionAmount", orderDetail?.creditDeductionAmount)
            if (orderType == 1) {
                couponCondition.addProperty("goodsType", "CLASS")
            }
            couponDialog.updateJson(couponCondition)
            couponDialog.show()
        }
    }

    /**
     * Created lazily on the first parseData, which binds each new order detail to it. A choice
     * updates both useCredit and creditEnabled before recalculating.
     */
    val scoreDialog by lazy {
        OrderScoreChoiceDialog.create(this) {
            useCredit = it
            creditEnabled = it
            changeOrder(-1,-1)
        }
    }

    /**
     * The initial condition reflects the state at first access only; showCoupons refreshes it
     * before each display. A picked coupon id replaces couponId and triggers a recalculation.
     */
    private val couponDialog by lazy {
        val couponCondition = JsonObject()
        couponCondition.addProperty("userId", UserInfoStore.mallUserId.get())
        couponCondition.addProperty("couponId", couponId)
        val skuList = JsonArray()
        orderDetail?.splitProductList?.forEach {
            it.productInfoList?.forEach {
                skuList.add(it.productId)
            }
        }
        couponCondition.add("skuIds", skuList)
        couponCondition.addProperty("productAmount", orderDetail?.productAmount)
        couponCondition.addProperty("maxDiscountRate", orderDetail?.maxDiscountRate)
        couponCondition.addProperty("creditDeductionAmount", orderDetail?.creditDeductionAmount)
        CouponsChoiceDialog.create(this, couponCondition) {
            couponId = it
            changeOrder(-1,-1)
        }
    }

    /**
     * Sends the current order state for recalculation, giving product productId the quantity
     * productNum. Callers pass -1, -1 to keep every quantity as it is. For example, changeOrder(7,
     * 3) sends 3 for product 7 and each other product's current productNum.
     */
    private fun changeOrder(productId: Int, productNum: Int) {
        val productList = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("couponId", couponId)
        jsonObject.addProperty("goldCoinNum", "")
        jsonObject.addProperty("useCoupon", couponId.isNotBlank())
        jsonObject.addProperty("useCoin", false)
        jsonObject.addProperty("useCredit", useCredit)
        jsonObject.addProperty("secChannelCode", secChannelCode)
        // The key is left out entirely while no address is known.
        if (addressId != null) {
            jsonObject.addProperty("addressId", addressId)
        }
        // Only type 4 items carry products, and the cast matches what parseData stores under type
        // 4.
        adapter.items.forEach {
            if (it.type == 4) {
                (it.data as OrderStatusBean.SplitProductListBean).productInfoList?.forEach {
                    val jsonOb = JsonObject()
                    if (it.productId == productId) {
                        jsonOb.addProperty("productNum", productNum)
                    } else {
                        jsonOb.addProperty("productNum", it.productNum)
                    }
                    jsonOb.addProperty("productId", it.productId)
                    productList.add(jsonOb)
                }
            }
        }
        jsonObject.add("productList", productList)
        viewModel.updateCourseDetail(jsonObject)
    }

    /**
     * Called by the LiveData observer for each order detail result. Because couponId is reset from
     * couponUser here, a coupon chosen in the dialog stays selected only if the server returns it.
     */
    fun parseData(statusBean: OrderDetailBean) {
        orderDetail = statusBean
        couponId = statusBean.couponUser?.id ?: ""
        scoreDialog.bindOrderDetail(statusBean)
        // A null or empty product list shows the no-data layout. Its retry asks for the detail
        // again with the stored orderList, and the method stops before the list is built.
        if (statusBean.splitProductList == null || statusBean.splitProductList?.isEmpty() == true) {
            binding.noDataLayout.visibility = View.VISIBLE
            binding.llBottom.visibility = View.GONE
            binding.rvList.visibility = View.GONE
            binding.noDataLayout.setClickAction {
                viewModel.getCourseDetail(orderList!!, "", "", true,true, secChannelCode)
            }
            return
        }
        binding.noDataLayout.visibility = View.GONE
        binding.llBottom.visibility = View.VISIBLE
        binding.rvList.visibility = View.VISIBLE
        // Credit is used when the server allows it and the user has not declined it in the dialog.
        useCredit = creditEnabled && statusBean.canUseCredit == true
        binding.tvShopPrice.text = statusBean.receivableAmount.toHtmlPrice()
        // Re-attached on every result, so the latest orderDetail is always the one submitted.
        binding.tvCommit.setOnClickListener { addOrder(it) }
        // The list is built in order: one type 4 item per product group, a type 3 totals item, an
        // optional address item (2 or 7), and a type 1 item that holds the order memo.
        val lists = ArrayList<MultiOrderBean<out CommonStatus>>()
        statusBean.splitProductList?.forEach {
            lists.add(MultiOrderBean<OrderStatusBean.SplitProductListBean>(4).apply {
                data = it
            })
        }

        lists.add(MultiOrderBean<MultiOrderBean.OrderTail>(3).apply {
            data = MultiOrderBean.OrderTail().apply {
                expressAmount = statusBean.expressAmount
                productAmount = statusBean.productAmount ?: 0.0
                totalAmount = statusBean.totalAmount ?: 0.0
                totalOfferAmount = statusBean.totalOfferAmount ?: 0.0
                receivableAmount = statusBean.receivableAmount
                offerAmount = statusBean.offerAmount ?: 0.0
                // Reads the current LiveData value and falls back to false when nothing has loaded
                // yet.
                haveCoupon = viewModel.getCouponEnable().value ?: false
                // Shows no deduction when the user declined credit. A server value of 5.0 with
                // creditEnabled false displays 0.0.
                creditDeductionAmount = if (creditEnabled) statusBean.creditDeductionAmount ?: 0.0 else 0.0
                canUseCredit = statusBean.canUseCredit
            }
        })
        // Rule ALL adds a full address item and syncs addressId with the server's address, which
        // may set it to null. Rule PHONE adds a phone-only item prefilled from the stored phone.
        // Any other rule adds no address item.
        if (statusBean.addressCheckRule == "ALL") {
            lists.add(MultiOrderBean<OrderStatusBean.AddressBean>(2).apply {
                data = statusBean.address ?: OrderStatusBean.AddressBean()
            })
            addressId = statusBean.address?.id
        } else if (statusBean.addressCheckRule == "PHONE") {
            lists.add(MultiOrderBean<OrderStatusBean.AddressBean>(7).apply {
                data = OrderStatusBean.AddressBean().apply {
                    telNumber = UserInfoStore.phone.get()
                }
            })
        }
        lists.add(MultiOrderBean<MultiOrderBean.OrderTail>(1).apply {
            data = MultiOrderBean.OrderTail()
        })
        adapter.items = lists
    }

    /**
     * Builds the submit request from the current adapter items and the shared coupon and credit
     * state.
     */
    fun addOrder(view: View) {
        AndroidUtils.hideKeyboard(this, view)
        val jsonObject = JsonObject()
        val type = extBean?.siteId
        // A site id other than null or -1 needs a sub-brand id. If that has not loaded yet, this
        // shows a toast and starts the fetch so a later tap can include it.
        if (type != null && type != -1) {
            val id = viewModel.getSubBrandIdLiveData().value
            if (id == null) {
                ToastUtils.showGlobalToast(getString(R.string.daily_subbrand_id_get_fail))
                viewModel.getSubBrandId(type)
            } else {
                jsonObject.addProperty("subBrandId", id)
            }
        }
        val productList = JsonArray()
        // forEach is inline, so each return inside this block exits addOrder itself, before the
        // loading dialog or any request.
        adapter.items.forEach {
            when (it.type) {
                1 -> {
                    val orderTail = it.data as MultiOrderBean.OrderTail
                    jsonObject.addProperty("orderMem", orderTail.orderMem)
                }

                2 -> {
                    val addressBean = it.data as OrderStatusBean.AddressBean
                    if (addressBean.id == null) {
                        ToastUtils.showToast(this, getString(R.string.daily_select_shipping_address))
                        return
                    } else
                        jsonObject.addProperty("addressId", addressBean.id)
                }

                4 -> {
                    (it.data as OrderStatusBean.SplitProductListBean).productInfoList?.forEach {
                        val order = JsonObject()
                        order.addProperty("productId", it.productId)
                        order.addProperty("productNum", it.productNum)
                        productList.add(order)
                    }
                }

                // A phone-only order is submitted only if RegexUtils.isMobileNumber accepts the
                // number.
                7 -> {
                    val addressBean = it.data as OrderStatusBean.AddressBean
                    if (RegexUtils.isMobileNumber(addressBean.telNumber)) {
                        jsonObject.addProperty("telNumber", addressBean.telNumber)
                    } else {
                        ToastUtils.showToast(this, getString(R.string.daily_input_correct_number))
                        return
                    }
                }
            }
        }
        jsonObject.addProperty("useCredit", useCredit)
        jsonObject.addProperty("creditNum", orderDetail?.creditNum)

        jsonObject.add("productList", productList)
        jsonObject.addProperty("useCoin", false)
        jsonObject.addProperty("useCoupon", couponId.isNotBlank())
        jsonObject.addProperty("couponId", couponId)
        jsonObject.addProperty("goldCoinNum", "")
        jsonObject.addProperty("type", "")
        jsonObject.addProperty("title", "")
        jsonObject.addProperty("companyCode", "")
        jsonObject.addProperty("secChannelCode", secChannelCode)

        jsonObject.addProperty("discountRule", "COUPON_COIN")
        // Shows the loading dialog only when it is not already on screen, so repeated taps do not
        // stack it.
        if (loadingDialog.dialog == null || loadingDialog.dialog?.isShowing != true) {
            loadingDialog.showDialogIfNotShowing(supportFragmentManager, null)
        }
        // Dismisses the loading dialog only while the activity is alive, and keeps the result
        // string for payResult.
        val paySuccess = { result: String ->
            if (!isDestroyed) {
                if (loadingDialog.isAdded) {
                    loadingDialog.dismissAllowingStateLoss()
                }
                payResultData = result
            }
        }
        // Uses 0.0 when no order detail has arrived.
        val amount = orderDetail?.receivableAmount ?: 0.0
        when(orderType) {
            0, 3, 5 -> {
                if (orderType == 3) {
                    jsonObject.addProperty("isHide", "1")
                }
                viewModel.addOrder(this, jsonObject, amount, paySuccess)
            }
            2 -> {
                if (orderType == 3) {
                    jsonObject.addProperty("isHide", "1")
                }
                jsonObject.addProperty("psyId", extBean?.psyId)
                viewModel.createEvaluationOrder(this, jsonObject, paySuccess)
            }
            // Course orders need a non-empty courseId and a courseType. Otherwise only a toast is
            // shown and no order call is made.
            1 -> {
                val courseId = extBean?.courseId
                if (!courseId.isNullOrEmpty() && extBean?.courseType != null) {
                    viewModel.createCourseDrder(this, jsonObject, amount, paySuccess, extBean!!)
                } else {
                    ToastUtils.showToast(this, getString(R.string.daily_course_params_error))
                }
            }
            else -> {
                if (orderType == 3) {
                    jsonObject.addProperty("isHide", "1")
                }
                viewModel.addOrder(this, jsonObject, amount, paySuccess)
            }
        }
        // Tracked on every tap that gets past the validation returns above.
        Tracker.track("click_submitorder", "myorderpage")
    }

    /**
     * Styles the action bar for the dark header: custom background, white title and white back
     * icon.
     */
    override fun initActionBar(actionBarView: View) {
        actionBarView.setBackgroundResource(R.drawable.bg_order_detail)
        //标题文字设为白色
        val actionbar_tv_title =
            actionBarView.findViewById<TextView>(R.id.actionbarTitle)
        actionbar_tv_title.setTextColor(Color.parseColor("#ffffff"))
        //设置回退按钮
        val actionbar_btn_back =
            actionBarView.findViewById<ImageView>(R.id.actionbarButtonBack)
        actionbar_btn_back.setImageResource(R.drawable.actionbar_button_back_white)

    }

    /**
     * Injection runs first so the autowired fields are set before the adapter and the first
     * request read them. With an empty orderList, productId 9 and productNum 2, the first request
     * carries a single GoodsItemEntity for product 9 with quantity 2.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        binding = ActivityShopOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        initView()
        EventBus.getDefault().register(this)
        val goods = orderList?.takeIf { it.isNotEmpty() }
            ?: arrayListOf(GoodsItemEntity(productNum = productNum, productId = productId))
        orderList = goods
        viewModel.getCourseDetail(goods, "", "", true,false, secChannelCode)
        val siteId = extBean?.siteId ?: 0
        // Prefetches the sub-brand id only for positive site ids, so addOrder can usually find it
        // ready.
        if (siteId > 0) {
            viewModel.getSubBrandId(siteId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so payResult stops receiving events once the
        // screen is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Deferred refresh triggered by needRefresh. The flag is cleared after the request has been
     * sent.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            changeOrder(-1,-1)
            needRefresh = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResult(payResult: PayResult?) {
        // A failed or missing payment on order types 2 and 3 only shows a toast and leaves the page
        // open so the user can retry. The other types carry on below.
        if (payResult?.result != true && (orderType == 3 || orderType == 2)) {
            ToastUtils.showToast(this, getString(R.string.daily_pay_failed))
            return
        }
        // Type 1 on success opens the course pay-success page: pageType 2 for courseType 2,
        // otherwise 3, and courseId as orderNo. On failure it opens OrderStatusActivity instead.
        // The screen finishes either way.
        when (orderType) {
            1 -> {
                if (payResult?.result == true) {
                    ARouter.getInstance().build("/dailylogic/PublicCoursePaySuccessActivity").withInt(
                        "pageType",
                        if (extBean?.courseType == 2) 2 else 3
                    ).withString("orderNo", extBean?.courseId ?: "").navigation(this)
                } else {
                    OrderStatusActivity.launch(this, payResultData, 1, extBean)
                }
                finish()
            }
            2 -> {
                // Evaluation orders wait for queryOrderStatus to call back, then return
                // payResultData to the caller as the activity result.
                viewModel.queryOrderStatus(this, productId) {
                    val intent = Intent()
                    intent.putExtra("bundleData", payResultData)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
            // Type 3 returns payResultData to the caller at once, without a status query.
            3 -> {
                val intent = Intent()
                intent.putExtra("bundleData", payResultData)
                setResult(RESULT_OK, intent)
                finish()
            }
            else -> {
                // Every other type opens the status page with payResultData. It also shows the
                // failure toast when the payment did not succeed or the activity is already
                // destroyed.
                OrderStatusActivity.launch(this, payResultData, orderType)
                if (payResult?.result != true || isDestroyed) {
                    ToastUtils.showToast(this, getString(R.string.daily_pay_failed))
                }
                finish()
            }
        }
    }

    companion object {
        /**
         * Opens this screen through the same route. The extra names match the autowired fields,
         * and orderList is not passed, so onCreate builds the single-product list from productId
         * and productNum. A requestCode of -1 is the default.
         */
        fun start(context: Activity,
              productId: Int,
              productNum: Int = 1,
              secChannelCode: String,
              orderType: Int = 0,
              bean: OrderExtBean? = null,
              requestCode: Int = -1) {
            ARouter.getInstance()
                .build("/app/orderDetail")
                .withInt("productId", productId)
                .withInt("productNum", productNum)
                .withString("secChannelCode", secChannelCode)
                .withInt("orderType", orderType)
                .withParcelable("extBean", bean)
                .navigation(context, requestCode)
        }
    }
}
