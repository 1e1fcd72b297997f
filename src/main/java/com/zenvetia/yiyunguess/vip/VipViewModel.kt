/*
 * Holds the state of the VIP purchase screen: product info, coupons, payment types, orders,
 * payment status and a teacher link. Each is loaded from VipApi and published through LiveData
 * that the UI reads via the getters. Every request follows one path: a suspend helper switches to
 * Dispatchers.IO, builds the service through ServiceFactory, and turns any thrown exception into a
 * RespDataJavaBeanError, so callers branch on the response's success flags instead of catching.
 * Results are written back after withContext returns, on the viewModelScope dispatcher. Most
 * failures leave the previous LiveData value in place, and some also show a toast or post to
 * errorMessage.
 */
package com.zenvetia.yiyunguess.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.SingleLiveData
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.toResult
import com.zenvetia.yiyunguess.vip.bean.LinkTeacherBean
import com.zenvetia.yiyunguess.vip.bean.PayTypeEntity
import com.zenvetia.yiyunguess.vip.bean.VipCouponWrapBean
import com.zenvetia.yiyunguess.vip.bean.VipInfo
import com.zenvetia.yiyunguess.vip.bean.VipOrderInfo
import com.zenvetia.yiyunguess.vip.bean.VipOrderReq
import com.zenvetia.yiyunguess.vip.bean.VipProd
import network.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import result.RespResult

class VipViewModel : ViewModel() {
    /**
     * The mutable holders stay private and the getters hand out read-only LiveData, so every write
     * happens inside this class.
     */
    private val vipInfo = MutableLiveData<VipInfo>()
    private val orderInfo = MutableLiveData<VipOrderInfo>()
    private val errorMessage = MutableLiveData<String>()
    private val payStatus = MutableLiveData<Boolean>()
    private val vipCoupon = MutableLiveData<VipCouponWrapBean>()
    private val linkTeacher = SingleLiveData<RespResult<LinkTeacherBean>>()
    private val payTypes = MutableLiveData<List<PayTypeEntity>>()
    /**
     * Failures never throw out of this helper because the catch returns an error response;
     * loadLinkTeacher converts either outcome with toResult and emits it.
     */
    private suspend fun reqLinkTeacher(params: JsonObject): RespDataJavaBean<LinkTeacherBean> {
        return withContext(Dispatchers.IO) {
            try {
                val service = ServiceFactory.create(VipApi::class.java)
                service.getLinkTeacher(params)
            } catch (exception: Exception) {
                exception.printStackTrace()
                RespDataJavaBeanError("网络请求异常", exception)
            }
        }
    }

    /**
     * Follows the same IO-and-catch pattern as the other helpers but sends a whole request object
     * instead of a JsonObject; only buyVip calls it.
     */
    private suspend fun submitOrder(req: VipOrderReq): RespDataJavaBean<VipOrderInfo> {
        return withContext(Dispatchers.IO) {
            try {
                val service = ServiceFactory.create(VipApi::class.java)
                service.buyVipWithCoupon(req)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    private suspend fun takeVipCoupon(params: JsonObject): RespDataJavaBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                val service = ServiceFactory.create(VipApi::class.java)
                service.takeVipCoupon(params)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    private suspend fun fetchVipInfo(params: JsonObject): RespDataJavaBean<VipInfo> {
        return withContext(Dispatchers.IO) {
            try {
                val service = ServiceFactory.create(VipApi::class.java)
                service.loadVipProdList(params)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    private suspend fun fetchVipCoupon(params: JsonObject): RespDataJavaBean<VipCouponWrapBean> {
        return withContext(Dispatchers.IO) {
            try {
                val service = ServiceFactory.create(VipApi::class.java)
                service.loadVipCoupon(params)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    /**
     * Publishes vipInfo only when the call succeeds with non-null data; on failure nothing is
     * emitted and no message is shown, so observers keep the last value. Anything thrown outside
     * the helper goes to the handler from KotlinExt.
     */
    fun loadVipInfo(skuId: Int) {
        viewModelScope.launch(KotlinExt.getExceptionHandler()) {
            val params = JsonObject().apply {
                addProperty("skuId", skuId)
            }
            val bean = fetchVipInfo(params)
            if (bean.isSuccessDataNotNull) vipInfo.value = bean.data!!
        }
    }

    /**
     * The callback runs once per call on the viewModelScope dispatcher, with true on success. When
     * it gets false, a toast has already been queued here as well.
     */
    fun takeCoupon(isVip: Int, benefitId: Int, success: ((Boolean) -> Unit)) {
        viewModelScope.launch(KotlinExt.getExceptionHandler()) {
            val params = JsonObject().apply {
                addProperty("isVip", isVip)
                addProperty("benefitId", benefitId)
            }
            val bean = takeVipCoupon(params)
            if (bean.isSuccess) {
                success(true)
            } else {
                success(false)
                ToastUtils.showGlobalToast("领取失败，请重试~")
            }
        }
    }

    /**
     * Builds the order from the product's sku, coupon id and coupon user id, plus the channel and
     * the payment type's name. It then sets either orderInfo or errorMessage, never both. This
     * launch has no exception handler, so the try/catch is what routes a throw while building the
     * request to errorMessage, with the full stack trace appended.
     */
    fun buyVip(item: VipProd, secChannelCode: String, payType: PayType) {
        viewModelScope.launch {
            try {
                val req = VipOrderReq.createForProduct(item.productSkuId)
                req.couponId = item.couponId
                req.couponUserId = item.couponUserId
                req.secChannelCode = secChannelCode
                req.payType = payType.name
                val orderData = submitOrder(req)
                if (orderData.isSuccessDataNotNull) {
                    orderInfo.value = orderData.data!!
                } else {
                    errorMessage.value = orderData.error
                }
            } catch (e: Exception) {
                errorMessage.value =
                    "请求接口异常 " + e.stackTraceToString()
            }
        }
    }

    fun getErrorMessage(): LiveData<String> {
        return errorMessage
    }

    /**
     * 获取老师链接
     */
    fun loadLinkTeacher(type: String) {
        viewModelScope.launch {
            val params = JsonObject().apply {
                addProperty("type", type)
            }
            // A SingleLiveData, so a one-time action, such as opening the teacher link, is not
            // repeated when an observer re-subscribes.
            linkTeacher.setValue(reqLinkTeacher(params).toResult())
        }
    }

    fun getLinkTeacherData(): LiveData<RespResult<LinkTeacherBean>> {
        return linkTeacher
    }

    /**
     * 获取支付列表
     */
    fun loadPayList(keyName: String) {
        // Unlike the other requests, this one builds an org.json JSONObject rather than a Gson
        // JsonObject and does the IO switch inline instead of through a helper.
        viewModelScope.launch {
            val payData = withContext(Dispatchers.IO) {
                try {
                    val params = JSONObject().apply {
                        put("keyName", keyName)
                    }
                    val service = ServiceFactory.create(VipApi::class.java)
                    service.getPayTypeList(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError("获取支付方式失败", e)
                }
            }
            // Only a response passing isSuccessDataNotEmpty is published; otherwise payTypes keeps
            // its previous value and a toast is shown.
            if (payData.isSuccessDataNotEmpty) {
                payTypes.value = payData.data!!
            } else {
                ToastUtils.showGlobalToast("获取支付方式列表失败")
            }
        }
    }

    fun getPayStatusData(): LiveData<Boolean> {
        return payStatus
    }

    /**
     * 查询支付状态
     */
    suspend fun getPayStatus(orderId: String): RespDataJavaBean<Boolean> {
        // A failed call or null data writes false, so an error looks the same as unpaid to
        // payStatus observers, while the raw response is still returned so the caller can tell
        // them apart. Because this sets LiveData.value directly, it must resume on the main
        // thread, for example inside viewModelScope.
        val data = getPayStatusReq(orderId)
        payStatus.value = if (data.isSuccessDataNotNull) data.data!! else false
        return data
    }

    /**
     * Being public, this can query the status without touching payStatus; getPayStatus wraps it
     * and adds that update.
     */
    suspend fun getPayStatusReq(orderId: String): RespDataJavaBean<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                val service = ServiceFactory.create(VipApi::class.java)
                service.getPayStatus(orderId)
            } catch (exception: Exception) {
                exception.printStackTrace()
                RespDataJavaBeanError("网络请求异常", exception)
            }
        }
    }

    fun getPayTypeList(): LiveData<List<PayTypeEntity>> {
        return payTypes
    }


    fun getOrderInfoData(): LiveData<VipOrderInfo> {
        return orderInfo
    }

    /**
     * Publishes vipCoupon only when the call succeeds and benefitList is non-empty; a null or
     * empty list leaves the old value.
     */
    fun loadVipCoupon(isVip: Int) {
        viewModelScope.launch(KotlinExt.getExceptionHandler()) {
            val params = JsonObject().apply {
                addProperty("isVip", isVip)
            }
            val bean = fetchVipCoupon(params)
            if (bean.isSuccessDataNotNull && bean.data?.benefitList?.isNotEmpty() == true) {
                // Entries are patched in place before the value is set, so observers never see an
                // unpatched wrapper. Example: an entry with benefitsType -1 under a wrapper whose
                // signCoin is 20 is published with couponAmount 20, while other entries keep their
                // own amount.
                bean.data!!.apply {
                    benefitList?.forEach {
                        if (it.benefitsType == -1) it.couponAmount =
                            signCoin   //签到币：将 signCoin 赋值到 couponAmount
                    }
                    vipCoupon.value = this
                }
            }
        }
    }

    fun getVipCouponData(): LiveData<VipCouponWrapBean> {
        return vipCoupon
    }

    fun getVipInfoData(): LiveData<VipInfo> {
        return vipInfo
    }
}
