/*
 * A ViewModel that adds the user, brand, channel and app ids to order request bodies, sends them
 * through service interfaces on Dispatchers.IO, and then starts WeChat payment, opens the order
 * status screen or reports a failure. Order and payment results reach the screen through a String
 * callback: it gets the order number on success and an empty string on failure. Coupon lists,
 * confirmed order details, the coupon flag and the sub-brand id reach it through LiveData. The
 * two-step flows run in a fixed order: addOrder creates the order before handlePayInfo requests
 * payment, and createEvaluationOrder runs createEvaOrder before handleEvaPayInfo.
 */
package com.zenvetia.yiyunguess.order

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.AppConstants
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.AppHolder as CoreApplication
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.pay.PayAvailabilityChecker
import com.zenvetia.calligraphy.utils.pay.WeChatPayUtil
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.order.entity.GoodsItemEntity
import com.zenvetia.yiyunguess.order.entity.OrderDetailBean
import com.zenvetia.yiyunguess.order.entity.OrderExtBean
import com.zenvetia.yiyunguess.vip.bean.VipPayBean
import com.zenvetia.yiyunguess.vip.bean.WxPayParams
import network.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds four LiveData fields that screens observe. Each is written only by the request methods
 * below, so observers see nothing until one of those methods runs.
 */
class OrderDetailViewModel : ViewModel() {
    /**
     * Stays false until getCourseDetail gets a successful confirmation that carries a coupon user.
     */
    private val couponEnable = MutableLiveData(false)
    /**
     * Written by getCourseDetail and updateCourseDetail. On failure getCourseDetail posts an empty
     * OrderDetailBean, while updateCourseDetail leaves the old value in place.
     */
    private val orderDetail = MutableLiveData<OrderDetailBean>()
    /**
     * Has no starting value and is set only when the sub-brand request succeeds.
     */
    private val subBrandId = MutableLiveData<Int?>()

    /**
     * Built once per ViewModel and shared by the mall order, coupon and confirm calls; getApi
     * returns this same instance.
     */
    private val api = ServiceFactory.create(OrderApi::class.java)

    /**
     * Posted only on a successful coupon response, so a failed request keeps the previous list.
     */
    private val coupons = MutableLiveData<List<OrderDetailBean.CouponBean>>()

    /**
     * 创建测评订单 - 协程方式
     */
    private suspend fun createEvaOrder(
        jsonObject: JsonObject,
    ): RespDataJsonObj = withContext(Dispatchers.IO) {
        // Writes into the caller's JsonObject. A missing or empty productList throws here, and the
        // catch turns that into an error response with the pay-failed message.
        try {
            val user = UserInfoStore.userId
            val brandId = AppInfoStore.jointMallBrandId
            
            // The evaluation flow uses userId and jointMallBrandId, while the mall order methods
            // use mallUserId and apiMallBrandId.
            jsonObject.addProperty("userId", user.get())
            jsonObject.addProperty("brandId", brandId.get())
            jsonObject.addProperty("channelCode", "APP")
            jsonObject.addProperty("appId", AppConfig.wxAppKeyRelease)
            // Only the first product is copied up. For example, productList
            // [{"productId":"P1"},{"productId":"P2"}] gives a top-level productId of "P1".
            val productJsonArray = jsonObject.get("productList").asJsonArray
            val jsonObject1 = productJsonArray[0].asJsonObject
            val productId = jsonObject1.get("productId").asString
            jsonObject.addProperty("productId", productId)
            
            val api = ServiceFactory.create(PsyEvaluationOrderApi::class.java)
            api.createPsyEvaluationOrder(jsonObject)
        } catch (e: Exception) {
            val hintMsg = CoreApplication.getInstance().application.getString(R.string.daily_pay_fail)
            RespDataJsonObjError(hintMsg)
        }
    }

    /**
     * 获取子品牌ID - 协程方式
     */
    private suspend fun getSubBrandIdReq(siteId: Int): RespDataJsonObj = withContext(Dispatchers.IO) {
        // Every exception, including network failures, becomes an error response that keeps the
        // exception, so getSubBrandId sees a failed result instead of a crash.
        try {
            val subBrandApi = ServiceFactory.create(SubBrandApi::class.java)
            subBrandApi.getSubBrandBySiteId(siteId)
        } catch (e: Exception) {
            e.printStackTrace()
            val hintMsg = CoreApplication.getInstance().application.getString(R.string.daily_netowrk_error)
            RespDataJsonObjError(hintMsg, e)
        }
    }

    /**
     * 获取测评支付信息 - 协程方式
     */
    private suspend fun handleEvaPayInfo(
        orderNo: String,
    ): RespDataJavaBean<WxPayParams> = withContext(Dispatchers.IO) {
        try {
            // The pay request sends appId from AppConstants.appId, while order creation sends
            // AppConfig.wxAppKeyRelease.
            val json = JsonObject().apply {
                addProperty("orderNo", orderNo)
                addProperty("userId", UserInfoStore.userId.get())
                addProperty("brandId", AppInfoStore.jointMallBrandId.get())
                addProperty("openId", "")
                addProperty("appId", AppConstants.appId)
            }
            val evaApi = ServiceFactory.create(PsyEvaluationOrderApi::class.java)
            evaApi.payPsyEvaluationOrder(json)
        } catch (e: Exception) {
            // The error bean carries no pay parameters, so createEvaluationOrder sees a failed,
            // empty result and shows its own pay-failed toast.
            val hintMsg = CoreApplication.getInstance().application.getString(R.string.al_Interface_exception)
            RespDataJavaBeanError<WxPayParams>(hintMsg)
        }
    }

    /**
     * 处理支付信息 - 协程方式
     */
    private suspend fun handlePayInfo(
        orderNo: String,
        context: Context,
        block: (String) -> Unit,
    ) {
        // The request suspends off the main thread; the WeChat call, the toasts and block run on
        // the main thread, where callers touch their views.
        withContext(Dispatchers.Main) {
            // The callback contract: on success block gets orderNo even when WeChat is not
            // installed, so the caller can still track the order. On a business error or an
            // exception, block gets "" before the toast.
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("orderNo", orderNo)
                jsonObject.addProperty("userId", UserInfoStore.mallUserId.get())
                jsonObject.addProperty("brandId", AppInfoStore.apiMallBrandId.get())
                jsonObject.addProperty("openId", "")
                jsonObject.addProperty("appId", AppConstants.appId)

                val response = api.createPayOrder(jsonObject)
                
                // isSuccessDataNotNull guarantees data is present, so the data!! on the next line
                // cannot throw.
                if (response.isSuccessDataNotNull) {
                    val payParams = response.data!!
                    if (PayAvailabilityChecker().isPayAvailable(context, "FM_WEIXIN")) {
                        WeChatPayUtil.sendWeChatPay(
                            context,
                            payParams.partnerId,
                            payParams.prepayId,
                            payParams.packageValue,
                            payParams.nonceStr,
                            payParams.timeStamp,
                            payParams.sign
                        )
                    } else {
                        val hintMsg = CoreApplication.getInstance().application.getString(R.string.daily_not_install_wx)
                        ToastUtils.showToast(context, hintMsg)
                    }
                    block(orderNo)
                } else {
                    block("")
                    ToastUtils.showToast(context, response.msgDetail)
                }
            } catch (e: Exception) {
                // This catch also covers exceptions thrown by the WeChat pay call, so block can
                // run twice: once with orderNo and then again with "".
                block("")
                val hintMsg = CoreApplication.getInstance().application.getString(R.string.daily_pay_fail)
                ToastUtils.showToast(context, hintMsg)
            }
        }
    }

    /**
     * Creates a mall order and then picks one of three paths: stop after a failure, go straight to
     * the status screen for a free order, or request payment through handlePayInfo.
     */
    fun addOrder(
        context: Activity,
        jsonObject: JsonObject,
        receivableAmount: Double,
        block: (String) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // This block yields the new order number, or "" after it has already toasted and
            // called block("") on the main thread. The when below therefore only has to stop on
            // "".
            val orderNo = withContext(Dispatchers.IO) {
                jsonObject.addProperty("userId", UserInfoStore.mallUserId.get())

                jsonObject.addProperty("brandId", AppInfoStore.apiMallBrandId.get())
                jsonObject.addProperty("channelCode", "APP")
                jsonObject.addProperty("appId", AppConfig.wxAppKeyRelease)
                try {
                    val addOrderWithSplit: RespDataJavaBean<String> =
                        api.addOrderWithSplit(jsonObject)
                    if (addOrderWithSplit.isSuccessDataNotNull) {
                        // 订单创建成功
                        addOrderWithSplit.data!!
                    } else {
                        withContext(Dispatchers.Main) {
                            ToastUtils.showToast(
                                context,
                                addOrderWithSplit.msgDetail
                            )
                            block("")
                        }
                        ""
                    }
                } catch (e: Exception) {
                    val hintMsg =
                        CoreApplication.getInstance().getString(R.string.daily_pay_fail)
                    withContext(Dispatchers.Main) {
                        block("")
                        ToastUtils.showToast(context, hintMsg)
                    }
                    ""
                }
            }
            when {
                TextUtils.isEmpty(orderNo) -> return@launch
                // Uses exact comparison, so 0.0 skips payment and 0.01 goes on to handlePayInfo.
                // In the free-order branch block is never called; the Activity is finished
                // instead.
                receivableAmount == 0.0 && !context.isDestroyed -> {
                    OrderStatusActivity.launch(context, orderNo)
                    context.finish()
                }

                else -> handlePayInfo(orderNo, context, block)
            }
        }
    }


    /**
     * Makes one joint-order request that returns the order number and the WeChat pay parameters
     * together, so no second pay request is needed.
     */
    fun createCourseDrder(
        context: Activity, jsonObject: JsonObject, totalAmount: Double,
        block: (String) -> Unit, extBean: OrderExtBean
    ) {
        viewModelScope.launch {
            // The coroutine runs on viewModelScope's main dispatcher; only the request moves to
            // IO.
            val result = withContext(Dispatchers.IO) {
                try {
                    jsonObject.addProperty("userId", UserInfoStore.mallUserId.get())
                    jsonObject.addProperty("brandId", AppInfoStore.apiMallBrandId.get())
                    jsonObject.addProperty("channelCode", "APP")
                    jsonObject.addProperty("appId", AppConfig.wxAppKeyRelease)
                    jsonObject.addProperty("openId", "")
                    // The inner userId comes from UserInfoStore.userId, while the top-level userId
                    // uses the mall user id.
                    val bizInfoJsonObject = JsonObject().apply {
                        // The values inside bizInfo are fixed literals expected by the joint-order
                        // endpoint. The userId here comes from UserInfoStore.userId, while the
                        // top-level userId uses the mall user id.
                        addProperty("create_channel_info", 6)
                        addProperty("userId", UserInfoStore.userId.get())
                        addProperty("courseType", extBean.courseType)
                        addProperty("courseId", extBean.courseId)
                        addProperty("channelCode", "sunalnds_app_android")
                    }
                    jsonObject.add("bizInfo", bizInfoJsonObject)
                    api.createJointOrder(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val hintMsg =
                        context.getString(R.string.daily_req_exception)
                    // The error text set here is read back through result.error for the toast
                    // below.
                    RespDataJavaBeanError<VipPayBean>(hintMsg)
                }
            }
            if (!result.isSuccessDataNotNull) {
                ToastUtils.showToast(context, result.error)
                block("")
                return@launch
            }
            // Unlike handlePayInfo, block gets the order number before WeChat pay is launched.
            block(result.data!!.orderNo)
            if (PayAvailabilityChecker().isPayAvailable(context, "FM_WEIXIN")) {
                WeChatPayUtil.sendWeChatPay(
                    context,
                    result.data!!.partnerId,
                    result.data!!.prepayId,
                    result.data!!.packageValue,
                    result.data!!.nonceStr,
                    result.data!!.timeStamp,
                    result.data!!.sign
                )
            } else {
                ToastUtils.showToast(
                    context, context.getString(R.string.daily_not_install_wx)
                )
            }
        }
    }


    /**
     * 创建测评课订单
     */
    fun createEvaluationOrder(
        context: Activity,
        jsonObject: JsonObject,
        block: (String) -> Unit,
    ) {
        // The helpers turn their own exceptions into error responses, so this handler only sees
        // exceptions thrown outside them, such as in the toast or WeChat calls.
        viewModelScope.launch(KotlinExt.getExceptionHandler()) {
            // Step 1: 创建订单
            val evaOrderResult = createEvaOrder(jsonObject)
            val orderNo = evaOrderResult.data?.optString("orderNo")
            
            // A failed creation and an empty order number both end here with block("") and no
            // toast.
            if (!evaOrderResult.isSuccessDataNotNull || orderNo.isNullOrEmpty()) {
                block("")
                return@launch
            }

            // Step 2: 获取支付信息
            val payInfoResult = handleEvaPayInfo(orderNo)
            // The pay result is read through value, not data, and checked with isSuccess plus a
            // null test.
            val payParams = payInfoResult.value
            
            if (!payInfoResult.isSuccess || payParams == null) {
                block("")
                ToastUtils.showToast(
                    context,
                    CoreApplication.getInstance().getString(R.string.daily_pay_fail)
                )
                return@launch
            }

            // Step 3: 发起支付
            if (PayAvailabilityChecker().isPayAvailable(context, "FM_WEIXIN")) {
                WeChatPayUtil.sendWeChatPay(
                    context,
                    payParams.partnerId,
                    payParams.prepayId,
                    payParams.packageValue,
                    payParams.nonceStr,
                    payParams.timeStamp,
                    payParams.sign
                )
            } else {
                ToastUtils.showToast(
                    context,
                    CoreApplication.getInstance().getString(R.string.daily_not_install_wx)
                )
            }
            // Runs after the pay call or the not-installed toast, so the caller gets the order
            // number on both paths.
            block(orderNo)
        }
    }

    /**
     * Runs entirely on IO. A business error shows msgDetail, or "" when that is null, and an
     * exception is only logged, leaving coupons unchanged.
     */
    fun getCoupons(jsonObject: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = api.getOrderCouponList(jsonObject)
                if (response.isSuccessDataNotNull) {
                    coupons.postValue(response.data!!)
                } else {
                    ToastUtils.showToast(AppGlobals.application, response.msgDetail ?: "")
                }
            } catch (e: Exception) {
                Log.e("tag", "e===${e.message}")
            }
        }
    }

    /**
     * Returns the MutableLiveData itself, so callers can also write to it.
     */
    fun getCouponsLiveData() = coupons

    /**
     * Builds the order confirmation body from scratch. Coupons and coins are off by default, while
     * credit is on by default.
     */
    fun getCourseDetail(
        productList: ArrayList<GoodsItemEntity>,
        couponId: String,
        goldCoinNum: String,
        useCoupon: Boolean = false,
        useCoin: Boolean = false,
        secChannelCode: String,
        useCredit: Boolean = true
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("userId", UserInfoStore.mallUserId.get())
            jsonObject.addProperty("brandId", AppInfoStore.apiMallBrandId.get())
            jsonObject.addProperty("couponId", couponId) //优惠券id
            jsonObject.addProperty("goldCoinNum", goldCoinNum) //用户积分量
            jsonObject.addProperty("useCoupon", useCoupon) //是否使用优惠券 true是 false 不使用
            jsonObject.addProperty("useCoin", useCoin) //是否使用积分 true是 false 不使用
            jsonObject.addProperty("channelCode", "APP") //购买渠道编码
            jsonObject.addProperty("secChannelCode", secChannelCode) //二级购买渠道（场景）
            jsonObject.addProperty("useCredit", useCredit) //是否使用钻石余额 true是 false 不使用
            jsonObject.addProperty("appId", AppConfig.wxAppKeyRelease)

            val productArray = JsonArray()
            // Each entity becomes one array element. For example, (5, 1) and (7, 2) give
            // [{"productId":5,"productNum":1},{"productId":7,"productNum":2}]; an empty list sends
            // an empty array.
            productList.forEach { entity ->
                val productJson = JsonObject()
                productJson.addProperty("productId", entity.productId)
                productJson.addProperty("productNum", entity.productNum)
                productArray.add(productJson)
            }
            jsonObject.add("productList", productArray)
            try {
                val response = api.confirmOrderWithSplit(jsonObject)
                if (response.isSuccessDataNotNull) {
                    // True only when the confirmed order has a coupon user attached.
                    couponEnable.postValue(response?.value?.couponUser != null)
                    orderDetail.postValue(response.value)
                } else {
                    ToastUtils.showToast(AppGlobals.application, response.msgDetail ?: "")
                    // Posting an empty bean on failure still gives observers an update they can
                    // react to.
                    orderDetail.postValue(OrderDetailBean())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                orderDetail.postValue(OrderDetailBean())
            }
        }
    }

    fun getCouponEnable(): LiveData<Boolean> {
        return couponEnable
    }

    fun getApi(): OrderApi {
        return api
    }

    fun getOrderDetail(): LiveData<OrderDetailBean> {
        return orderDetail
    }

    fun getSubBrandIdLiveData(): LiveData<Int?> {
        return subBrandId
    }

    /**
     * 获取子品牌ID
     */
    fun getSubBrandId(siteId: Int) {
        // On failure nothing is posted, so observers of subBrandId get no update.
        viewModelScope.launch {
            val result = getSubBrandIdReq(siteId)
            if (result.isSuccessDataNotNull) {
                // For example, data {"subBrandId":12} posts 12, and data without the key posts -1
                // from the optInt default.
                subBrandId.value = result.data?.optInt("subBrandId", -1)
            }
        }
    }

    /**
     * Checks an external order by SKU. Success is decided only by response code 20000; the
     * response data is not read.
     */
    fun queryOrderStatus(
        context: Activity,
        productId: Int,
        callBack: () -> Unit
    ) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    val params = JsonObject().apply {
                        addProperty("userId", UserInfoStore.userId.get())
                        addProperty("productSkuId", productId)
                        // Here appId is the literal "APP", not a WeChat app id.
                        addProperty("appId", "APP")
                        addProperty("brandId", AppInfoStore.apiMallBrandId.get())
                    }
                    val api = ServiceFactory.create(PsyEvaluationOrderApi::class.java)
                    api.getExternalOrderInfo(params)
                } catch (e: Exception) {
                    val hintMsg =
                        context.getString(R.string.daily_qurey_order_info_failed)
                    RespDataJsonObjError(hintMsg)
                }
            }

            // Any other code shows the query-failed toast, and callBack is not invoked.
            if (response.code == 20000) {
                callBack.invoke()
            } else {
                ToastUtils.showToast(
                    context,
                    context.getString(R.string.daily_qurey_order_info_failed)
                )
            }
        }
    }

    /**
     * The caller supplies the body, including the product list; only the user, brand, channel and
     * app ids are added. Only isSuccess is checked, so a successful response with no value posts
     * null to orderDetail.
     */
    fun updateCourseDetail(jsonObject: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            jsonObject.addProperty("userId", UserInfoStore.mallUserId.get())
            jsonObject.addProperty("brandId", AppInfoStore.apiMallBrandId.get())
            jsonObject.addProperty("channelCode", "APP")
            jsonObject.addProperty("appId", AppConfig.wxAppKeyRelease)

            try {
                val response = api.confirmOrderWithSplit(jsonObject)
                if (response.isSuccess) {
                    orderDetail.postValue(response.value)
                } else {
                    ToastUtils.showToast(AppGlobals.application, response.msgDetail ?: "")
                }
            } catch (e: Exception) {
                // 请求异常时忽略
            }
        }
    }


}
