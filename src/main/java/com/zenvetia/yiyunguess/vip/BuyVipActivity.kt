/*
 * Screen for buying a VIP membership. It reads its launch extras, asks VipViewModel for the
 * membership info, and fills in the member name, user status, product grid, intro images and
 * coupon strip from the LiveData it observes. Picking a product rebinds the price panel through
 * bindProduct. The buy button or a coupon prompt opens PaySelectDialog, whose callback submits an
 * order for the selected product. The order-info observer hands that order to the Alipay or WeChat
 * Pay SDK, and the result comes back through handlePayResult, which polls the pay status before
 * reloading the membership. One non-cancelable loadingDialog is shared by order submission, coupon
 * claiming and pay polling, and while it shows, no new order can be submitted.
 */
package com.zenvetia.yiyunguess.vip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.calligraphy.ChatHelper
import com.zenvetia.calligraphy.CommonConfigManager
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.base.GridSpacingItemDecoration
import com.zenvetia.calligraphy.base.ItemSelectListener
import com.zenvetia.calligraphy.base.adapter.FullImageAdapter
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.ImmersiveBarHelper
import com.zenvetia.calligraphy.utils.PriceFormatUtils
import com.zenvetia.calligraphy.utils.TimeUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.calligraphy.utils.ClickTracker
import com.zenvetia.calligraphy.utils.WeixinUtils
import com.zenvetia.calligraphy.utils.isDialogShowing
import com.zenvetia.calligraphy.utils.showDialogIfNotShowing
import com.zenvetia.calligraphy.utils.pay.AlipayUtil
import com.zenvetia.calligraphy.utils.pay.WeChatPayUtil
import com.zenvetia.yiyunguess.app_yiyun_native.FlutterEventSender
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityBuyVipBinding
import com.zenvetia.yiyunguess.core.utils.formatDecimal
import com.zenvetia.yiyunguess.core.utils.toHtmlPrice
import com.zenvetia.yiyunguess.core.utils.YiYunPayActivity
import com.zenvetia.yiyunguess.vip.bean.VipCouponBean
import com.zenvetia.yiyunguess.vip.bean.VipProd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import result.RespResult

/**
 * ARouter path under which this screen can be opened; the extras it reads must still match the
 * keys written by createIntent.
 */
@Route(path = "/app/BuyVipActivity")
class BuyVipActivity : YiYunPayActivity() {

    /**
     * createIntent writes every argument under a fixed extra key, and the lazy fields below read
     * them back: beginItemPosition as "bundleData", fromChinese as "bundleDataExt", from as
     * "bundleDataExt2", secChannelCode as "bundleDataExt3" and trackChannel as "bundleDataExt4".
     * Renaming a key on one side only makes the reader fall back to 0, false or "".
     */
    companion object Navigator {
        /**
         * @param from 请求来源
         * @param secChannelCode 购买二级渠道
         */
        fun createIntent(
            context: Context,
            beginItemPosition: Int,
            fromChinese: Boolean = false,
            from: String = "",
            secChannelCode: String = "ITEM_PAGE",
            trackChannel: String = "未定义-未定义"
        ): Intent {
            return Intent(
                context, BuyVipActivity::class.java
            ).apply {
                putExtra("bundleData", beginItemPosition)
                putExtra("bundleDataExt", fromChinese)
                putExtra("bundleDataExt2", from)
                putExtra("bundleDataExt3", secChannelCode)
                putExtra("bundleDataExt4", trackChannel)
            }
        }

    }

    /**
     * When the grid's selection changes, the listener rebinds the price panel for the newly
     * selected product, so the prices always follow the highlighted item.
     */
    private val prodAdapter: VipProdAdapter = VipProdAdapter().also {
        it.setOnItemSelectListener(object : ItemSelectListener {
            override fun onItemSelected(position: Int) {
                bindProduct(it.getItem(position))
            }
        })
    }

    /**
     * Missing extras and a missing key both give 0, and onCreate treats 0 as "no membership to
     * load".
     */
    val bundleData by lazy { intent.extras?.getInt("bundleData") ?: 0 }
    private val from by lazy { intent.extras?.getString("bundleDataExt2", "") ?: "" }
    val secChannelCode by lazy { intent.extras?.getString("bundleDataExt3", "") ?: "" }
    private val trackChannel by lazy {
        intent.extras?.getString("bundleDataExt4", "") ?: ""
    }

    private val extraFlag by lazy { intent.extras?.getBoolean("bundleDataExt") ?: false }
    val viewModel by viewModels<VipViewModel>()

    lateinit var binding: ActivityBuyVipBinding

    /**
     * The dialog is non-cancelable, so while an order, a coupon claim or pay polling is in
     * progress the user cannot dismiss it. showPaySelectDialog checks whether it is showing to
     * refuse a second order.
     */
    val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.create(cancelable = false)
    }

    /**
     * The coupon dialog's callback opens the pay-type picker first and only then dismisses the
     * coupon dialog passed to it.
     */
    private val couponDialog by lazy {
        VipCouponDialog.newInstance {
            showPaySelectDialog()
            it.dismissAllowingStateLoss()
        }
    }

    override fun initStatusBar() {
        with(ImmersiveBarHelper) {
            immerse(lightStatusBars = false, color = Color.parseColor("#252122"))
        }
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    /**
     * setupViews must run before any load, because it registers the LiveData observers and
     * adapters that the loads feed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuyVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()

        // Only a non-zero id triggers loadVipInfo. The coupon request is issued from the vip-info
        // observer, so with 0 neither products nor coupons are loaded.
        bundleData.takeIf {
            it != 0
        }?.let {
            viewModel.loadVipInfo(it)
        }
        Tracker.track("yycc179", "hyyd_page")

    }

    /**
     * RESULT_OK is set only when the view model's pay-status LiveData holds true. Otherwise the
     * caller gets the default cancelled result.
     */
    private fun finishWithResult() {
        if (viewModel.getPayStatusData().value == true) setResult(RESULT_OK)
        finish()
    }

    private fun openBuyVipGuide() {
        BuyVipGuideDialog.newInstance {
            showPaySelectDialog()
        }.show(supportFragmentManager, "BuyVipGuideDialog")
    }


    /**
     * The view model's callback dismisses the loading dialog before it checks the flag. On true,
     * the coupon is marked received locally (userReceive = 1) and the list is redrawn, so the next
     * tap on it takes the "already received" branch in the click listener.
     */
    private fun receiveCoupon(vipCouponBean: VipCouponBean, couponAdapter: VipCouponAdapter) {
        loadingDialog.showDialogIfNotShowing(supportFragmentManager, null)

        viewModel.takeCoupon(1, vipCouponBean.benefitId, success = {
            loadingDialog.dismissAllowingStateLoss()
            if (it) {
                ToastUtils.showGlobalToast("领取成功")
                vipCouponBean.userReceive = 1
                couponAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * The colour span runs from 0 to the name's length, so only the name prefix is tinted. For
     * example, a 2-character name tints characters 0 and 1 and leaves the suffix plain. With the
     * empty name from setupViews the span has zero length, which SPAN_INCLUSIVE_EXCLUSIVE allows.
     */
    private fun setMemberName(memberName: String) {
        binding.toolbarTitleText.text = "${memberName}会员"


        binding.vipListNameText.text = SpannableStringBuilder("${memberName}会员套餐").apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#FF7664FD")),
                0,
                memberName.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.vipIntroTitleText.text = SpannableStringBuilder("${memberName}会员专属服务").apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#FF7664FD")),
                0,
                memberName.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }


    }


    private fun setupViews() {
        binding.toolbarBackButton.setOnClickListener { finishWithResult() }
        setMemberName("")
        // Assigning flags replaces the paint's existing flags with exactly strike-through plus
        // anti-aliasing, and bindProduct reapplies the same pair whenever it puts a price here.
        binding.originMoneyText.paint.apply {
            flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        binding.userAvatar.apply {
            setImageURI(UserInfoStore.avatar.get())
        }

        binding.userNameText.apply {
            text = UserInfoStore.nickName.get()
        }
        // The VIP badge views are hidden for non-VIP users; nothing in this method makes them
        // visible.
        if (UserInfoStore.isVip().not()) {
            binding.userVipBackground.setVisibility(View.INVISIBLE)
            binding.userVipImage.setVisibility(View.INVISIBLE)
        }

        binding.vipList.adapter = prodAdapter
        // Products are laid out three per row. The spacing is 15 multiplied by
        // DensityUtils.density(); a factor of 3.0, for example, gives 45 pixels.
        binding.vipList.layoutManager = GridLayoutManager(this, 3)
        binding.vipList.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                (DensityUtils.density() * 15).toInt(),
                false
            )
        )


        binding.buyVipButton.setOnClickListener {
            // A logged-out user's tap does nothing at all, not even the click tracking.
            if (!AppInfoStore.loginStatus.get()) return@setOnClickListener
            ClickTracker.track(it)
            showPaySelectDialog()
        }

        binding.linkTeacherImage.setOnClickListener {
            viewModel.loadLinkTeacher("user")
            Tracker.track("1100", "900")
        }

        // A non-empty imUserId opens an in-app private chat. Otherwise the contact's originId and
        // pagePath open a mini program through WeixinUtils. Both failure kinds show their message,
        // and any other result state is ignored.
        viewModel.getLinkTeacherData().observe(this) {
            when (it) {
                is RespResult.Success -> {
                    if (it.value.imUserId.isNullOrEmpty().not()) {
                        // privateTalk
                        ChatHelper.startPrivateChat(
                            it.value.imUserId ?: "",
                            it.value.nickname ?: ""
                        )
                    } else {
                        WeixinUtils.openMiniProgram(
                            this,
                            it.value.originId ?: "",
                            it.value.pagePath ?: ""
                        )
                    }
                }
                is RespResult.Failure.ExceptionFailure -> {
                    ToastUtils.showGlobalToast(it.msg ?: "")
                }
                is RespResult.Failure.CodeFailure -> {
                    ToastUtils.showGlobalToast(it.msg ?: "")
                }
                else -> {}
            }
        }

        // The payType string selects the SDK. A value other than "ALI_PAY" or "WX_PAY" starts no
        // payment, but the loading dialog is still dismissed below.
        viewModel.getOrderInfoData().observe(this) {
            val selectProd = prodAdapter.getItem(prodAdapter.selectedPosition())
            when (it.payType) {
                "ALI_PAY" ->
                    AlipayUtil.pay(
                        this,
                        it.aliPayResponse?.orderString ?: "",
                        orderNo = it.orderNo
                    )

                "WX_PAY" -> WeChatPayUtil.sendWeChatPay(
                    this,
                    it.wxPayResponse?.partnerId,
                    it.wxPayResponse?.prepayId,
                    it.wxPayResponse?.packageValue,
                    it.wxPayResponse?.nonceStr,
                    it.wxPayResponse?.timeStamp,
                    it.wxPayResponse?.sign,
                    orderNo = it.orderNo
                )
            }
            // Dismissed after handing off to the payment SDK. Result handling continues later in
            // handlePayResult.
            loadingDialog.dismissAllowingStateLoss()
        }
        // Any error message ends the current loading state; only non-empty messages are shown.
        viewModel.getErrorMessage().observe(this) {
            loadingDialog.dismissAllowingStateLoss()
            if (it.isNullOrEmpty().not()) ToastUtils.showToast(this, it)
        }

        val introAdapter = FullImageAdapter()
        binding.vipIntroList.adapter = introAdapter
        // A non-empty expireDate counts as an active membership. It selects the coupon request
        // argument (1 or 0), the expiry line, the text colours and the button label.
        viewModel.getVipInfoData().observe(this) {
            val hasVip = it.expireDate.isNullOrEmpty().not()
            viewModel.loadVipCoupon(if (hasVip) 1 else 0)

            // The expiry string must match yyyy-MM-dd'T'HH:mm:ss for parseTime, and the result is
            // reformatted into the vip_expire_date_text template.
            if (hasVip) {
                binding.userDescText.text =
                    getString(
                        R.string.vip_expire_date_text,
                        TimeUtils.formatDate(
                            TimeUtils.parseTime(it.expireDate, "yyyy-MM-dd'T'HH:mm:ss"),
                        )
                    )
                binding.userDescText.setTextColor(Color.parseColor("#B2A48A"))
                binding.userNameText.setTextColor(Color.parseColor("#FEDD9E"))
                binding.buyVipButton.setText("立即续费")
            } else {
                binding.userDescText.setText(R.string.vip_info_desc)
                binding.userDescText.setTextColor(Color.parseColor("#FFF6DEB6"))
                binding.userNameText.setTextColor(Color.WHITE)
                binding.buyVipButton.setText("立即开通")
            }
            setMemberName(it.memberName ?: "")
            prodAdapter.setData(it.vipList)
            prodAdapter.notifyDataSetChanged()
            // Rebinding the currently selected product keeps the price panel in step with the
            // newly loaded list.
            if (prodAdapter.itemCount > 0 && prodAdapter.selectedPosition() > -1)
                bindProduct(prodAdapter.getItem(prodAdapter.selectedPosition()))

            // The first imageType 2 entry becomes the header background. All imageType 1 entries,
            // in list order, fill the intro image list.
            val introImg = it.vipService.find {
                it.imageType == 2
            }
            introImg?.let {
                binding.vipTitleBackground.setImageURI(it.imageUrl)
            }
            introAdapter.setItems(it.vipService.filter {
                it.imageType == 1
            }.map { it.imageUrl })
            introAdapter.notifyDataSetChanged()

        }

        val couponAdapter = VipCouponAdapter()
        binding.couponBinding.couponList.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.couponBinding.couponList.adapter = couponAdapter

        // Coupons of benefitsType 4 or 5 either get claimed, or, once claimed, send the user to a
        // Flutter page and close this screen. benefitsType -1 leads VIP users to sign-in. Non-VIP
        // users get the buy guide instead, and any other type is ignored. The tracking argument is
        // "2" for type 4 and "1" for type 5.
        couponAdapter.setOnCouponClickListener { vipCouponBean, _ ->
            val hasVip = viewModel.getVipInfoData().value?.expireDate.isNullOrEmpty().not()
            if (vipCouponBean.benefitsType == 4 || vipCouponBean.benefitsType == 5) {
                if (hasVip) {
                    // 已开通会员的情况
                    if (vipCouponBean.userReceive != 1) {
                        receiveCoupon(vipCouponBean, couponAdapter)
                        Tracker.track("yycc1203", "900", (if(vipCouponBean.benefitsType==4) "2" else "1"))


                    } else {
                        Tracker.track("yycc1204", "900", (if(vipCouponBean.benefitsType==4) "2" else "1"))
                        // Type 4 sends the consult-page event and type 5 sends the live-list
                        // event. finish follows so the Flutter page is no longer covered by this
                        // screen.
                        if (vipCouponBean.benefitsType == 4) {
                            FlutterEventSender.sendEventName("toConsultPage", "跳转咨询页面")
                        } else {
                            FlutterEventSender.sendEventName("toLiveHomePage", "跳转到直播列表页")
                        }
                        finish()
                    }
                } else {
                    // 未开通会员的情况
                    openBuyVipGuide()
                    Tracker.track("yycc1200", "900", (if(vipCouponBean.benefitsType==4) "2" else "1"))

                }
            } else if (vipCouponBean.benefitsType == -1) {
                if (hasVip) {
                    // 签到页面
                    Tracker.track("yycc1205", "900")
                    FlutterEventSender.sendEventName("toSignInPage", "跳转到签到页面")
                    finish()
                } else {
                    // 开通会员
                    openBuyVipGuide()
                    Tracker.track("yycc1202", "900")
                }
            }

        }

        // The coupon section stays hidden until the first coupon response arrives.
        viewModel.getVipCouponData().observe(this) {
            binding.couponBinding.root.visibility = View.VISIBLE

            couponAdapter.setData(it.benefitList)
            couponAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The picker's callback does nothing while the loading dialog shows or while the grid is
     * empty. The availability check decides whether the picker closes and an order is submitted;
     * if the chosen type is unavailable, the picker stays open for another choice. The yycc180
     * event is tracked in either case.
     */
    private fun showPaySelectDialog() {
        PaySelectDialog.newInstance(
            "APP_BUY_VIP"
        ) { payType, dialog ->
            if (loadingDialog.isDialogShowing.not() && prodAdapter.itemCount > 0) {
                val expiredDate = viewModel.getVipInfoData().value?.expireDate
                if (expiredDate.isNullOrEmpty().not())
                    Tracker.track("click_renew_button", "vip_page", arrayOf(bundleData.toString()))
                else
                    Tracker.track("click_open_button", "vip_page", arrayOf(bundleData.toString()))

                prodAdapter.getItem(prodAdapter.selectedPosition()).apply {
                    if (isPayTypeAvailable(this@BuyVipActivity, payType)) {
                        dialog.dismissAllowingStateLoss()
                        // The order is built from the selected product, the secondary channel code
                        // from the launch intent, and the chosen pay type. Its result arrives
                        // through the order-info observer.
                        viewModel.buyVip(this, secChannelCode, payType)
                        loadingDialog.showDialogIfNotShowing(supportFragmentManager, null)
                    }

                    Tracker.track("yycc180", "hyyd_page", arrayOf(this.productSkuId.toString()))
                }
            }
        }.show(supportFragmentManager, "PaySelectDialog")
    }

    /**
     * The price panel has three cases. With a coupon, the real price is paidAmount rendered as
     * HTML, and salePrice moves into the struck-through slot with an empty title. Without a coupon
     * but with copyWriting, that text replaces the original price, which is blanked. Otherwise the
     * market price is shown struck through under the standard title.
     */
    @SuppressLint("SetTextI18n")
    fun bindProduct(item: VipProd) {
        binding.realMoneyText.text =
            PriceFormatUtils.formatPrice(item.salePrice)
        binding.originMoneyText.text =
            PriceFormatUtils.formatPrice(item.marketPrice)

        // couponId alone decides the coupon case; couponName falls back to "" in the label, but
        // the amounts are used as they arrive.
        val hasCoupon = item.couponId != null
        binding.couponLayout.setVisibility(if (hasCoupon) View.VISIBLE else View.GONE)
        if (hasCoupon) {

            binding.couponInfoText.text =
                (item.couponName ?: "") + " -￥" + item.couponAmount.formatDecimal()
            binding.realMoneyText.text = item.paidAmount.toHtmlPrice()

            binding.originMoneyTitleText.text = ""
            binding.originMoneyText.text = PriceFormatUtils.formatPrice(item.salePrice)
            binding.originMoneyText.paint.apply {
                flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
        } else {
            if (item.copyWriting.isNullOrEmpty().not()) {

                binding.originMoneyTitleText.text = item.copyWriting
                binding.originMoneyText.text = ""
            } else {
                binding.originMoneyTitleText.setText(R.string.vip_origin_money_no_unit_text)
                binding.originMoneyText.text = PriceFormatUtils.formatPrice(item.marketPrice)
                binding.originMoneyText.paint.apply {
                    flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                }
            }
        }
    }

    /**
     * Called with the pay result broadcast. A success flag starts status polling in
     * lifecycleScope, so the polling is cancelled if the activity is destroyed; a failure only
     * shows a toast.
     */
    override fun handlePayResult(context: Context?, intent: Intent?) {
        intent?.let {
                // Intent extras from the pay result: "bundleData" carries the success flag, and
                // "bundleDataExt1" carries the order number. If no order number arrives, the one
                // from the last submitted order is used; with none, the result is not this page's.
                val isSuccess = it.getBooleanExtra("bundleData", false)
                val payOrderId: String =
                    it.getStringExtra("bundleDataExt1")
                        ?: viewModel.getOrderInfoData().value?.orderNo ?: return
                if (isSuccess) {
                    lifecycleScope.launch {
                        loadingDialog.showDialogIfNotShowing(supportFragmentManager, null)
                        // 确保接口支付接口拿到
                        delay(1000L)
                        // Polling stops at the first successful response whose data is not false,
                        // or after three queries. The first query runs after a 1 s wait, and the
                        // count check lets two retries follow, each 1 s apart, so the wait is
                        // about 3 s at most.
                        var refreshInfo = viewModel.getPayStatus(payOrderId)
                        var count = 1;
                        while (!refreshInfo.isSuccess || refreshInfo.data == false) {
                            if (count++ >= 3) break;
                            delay(1000L)
                            refreshInfo = viewModel.getPayStatus(payOrderId)
                        }
                        // This point is reached whether or not polling confirmed the payment. The
                        // membership is reloaded with the original id, and both cached VIP configs
                        // are refreshed with true before the badge visibility is checked.
                        viewModel.loadVipInfo(bundleData)
                        CommonConfigManager.getUserVips(true)
                        CommonConfigManager.getYiYunVip(true)
                        loadingDialog.dismissAllowingStateLoss()
                        if (UserInfoStore.isVip().not()) {
                            binding.userVipBackground.setVisibility(View.INVISIBLE)
                            binding.userVipImage.setVisibility(View.INVISIBLE)
                        }
                        ToastUtils.showToast(this@BuyVipActivity, "支付成功")
                        // The Flutter side gets a generic VIP-update event and then the paid order
                        // number, in that order.
                        FlutterEventSender.sendEventName("updateVipInfo", "更新vip信息")
                        FlutterEventSender.sendEvent("paySuccess", payOrderId)

                    }
                } else {
                    ToastUtils.showToast(this, "支付失败")
                }
        }
        }

    /**
     * Only WeChat Pay is checked, and it is refused with a toast when WeChat is not installed.
     * Every other pay type counts as available.
     */
    private fun isPayTypeAvailable(
        context: Context,
        payType: PayType
    ) = when (payType) {
        PayType.WX_PAY -> {
            if (WeixinUtils.isWeixinInstalled(context)) {
                true
            } else {
                ToastUtils.showToast(
                    this,
                    R.string.BasePay_string_weixin_not_install
                )
                false
            }
        }

        else -> true
    }
}
