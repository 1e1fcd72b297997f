/*
 * Backs the order screens: adding items to the cart, cancelling or confirming an order, loading
 * customer info and the order list, and starting a WeChat payment. Every method launches a
 * coroutine in viewModelScope and creates a fresh OrderApi from ServiceRegistry for that request.
 * Most request bodies carry the mall user id and mall brand id read from the preference stores
 * when the coroutine runs. Only the order list is published through LiveData. The other methods
 * report through the caller's callback, or show a toast with the server's msgDetail.
 */
package com.zenvetia.yiyunguess.order

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import app.res.StringIds
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.AppHolder as CoreApplication
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.pay.PayAvailabilityChecker
import com.zenvetia.calligraphy.utils.pay.WeChatPayUtil
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.order.entity.CustomerInfo
import com.zenvetia.yiyunguess.order.entity.OrderListBean
import com.zenvetia.yiyunguess.vip.bean.WxPayParams
import network.ServiceFactory as ServiceRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderViewModel : ViewModel() {

    /**
     * Written only by getOrderList through postValue, and exposed read-only as orderList.
     */
    private val orderListData = MutableLiveData<List<OrderListBean>>()
    val orderList: LiveData<List<OrderListBean>>
        get() = orderListData

    /**
     * block runs on the main thread and only when the response reports success. Work is cancelled
     * if the ViewModel is cleared.
     */
    fun addShop(jsonArray: JsonArray, block: () -> Unit) {
        viewModelScope.launch {
            try {
                val orderApi = ServiceRegistry.create(OrderApi::class.java)
                // The result is cast to RespDataJsonObj. A response of another type throws a
                // ClassCastException, which the catch below turns into the add-failed toast.
                val respData = orderApi.addShoppingCart(jsonArray) as RespDataJsonObj
                if (respData.isSuccess) {
                    block.invoke()
                } else {
                    // A null msgDetail gives a toast with empty text rather than skipping the
                    // toast.
                    ToastUtils.showToast(
                        AppGlobals.application,
                        respData.msgDetail ?: "",
                    )
                }
            } catch (e: Exception) {
                // Network errors and cast errors both end here, so block is not run after any
                // exception.
                ToastUtils.showToast(
                    AppGlobals.application,
                    CoreApplication.getInstance().application.getString(StringResourceIds.tscript_add_failed)
                )
            }
        }
    }


    /**
     * block runs on the main thread and only on success.
     */
    fun cancelOrder(orderNo: String, block: () -> Unit) {
        viewModelScope.launch {
            // The user and brand ids are read from the stores when the coroutine starts, not when
            // cancelOrder is called.
            val json = JsonObject()
            json.addProperty("orderNo", orderNo)
            json.addProperty("userId", UserInfoStore.mallUserId.get())
            json.addProperty("brandId", AppInfoStore.apiMallBrandId.get())
            try {
                val orderApi = ServiceRegistry.create(OrderApi::class.java)
                val respData = orderApi.revokeOrder(json) as RespDataJsonObj
                if (respData.isSuccess) {
                    block.invoke()
                } else {
                    ToastUtils.showToast(
                        AppGlobals.application,
                        respData.msgDetail ?: "",
                    )
                }
            } catch (e: Exception) {
                // An exception is only logged. There is no toast and block is not run, so the
                // caller gets no signal that the cancel failed.
                e.printStackTrace()
            }
        }
    }

    /**
     * Follows cancelOrder but calls the confirmGoods endpoint. block runs on the main thread and
     * only on success, and exceptions are swallowed without a toast or log.
     */
    fun confirmGoods(orderNo: String, block: () -> Unit) {
        viewModelScope.launch {
            val json = JsonObject()
            json.addProperty("orderNo", orderNo)
            json.addProperty("userId", UserInfoStore.mallUserId.get())
            json.addProperty("brandId", AppInfoStore.apiMallBrandId.get())
            try {
                val orderApi = ServiceRegistry.create(OrderApi::class.java)
                val respData = orderApi.confirmGoods(json) as RespDataJsonObj
                if (respData.isSuccess) {
                    block.invoke()
                } else {
                    ToastUtils.showToast(
                        AppGlobals.application,
                        respData.msgDetail ?: "",
                    )
                }
            } catch (e: Exception) {
                //no op
            }
        }
    }

    /**
     * Only the request runs on IO, so block is invoked on the main thread.
     */
    fun customerInfo(block: (CustomerInfo) -> Unit) {
        viewModelScope.launch {
            // The catch sits inside the IO block and returns a RespDataJavaBeanError in place of
            // throwing. This means respData is always assigned, and the main-thread code after it
            // runs on every path.
            val respData = withContext(Dispatchers.IO) {
                try {
                    val orderApi = ServiceRegistry.create(OrderApi::class.java)
                    val brandId = AppInfoStore.apiMallBrandId.get()
                    val userId = UserInfoStore.mallUserId.get()

                    orderApi.getCustomerInfo(
                        brandId,
                        userId
                    ) as RespDataJavaBean<CustomerInfo>
                } catch (e: Exception) {
                    val string =
                        CoreApplication.getInstance().application.getString(StringResourceIds.daily_netowrk_error)
                    RespDataJavaBeanError<CustomerInfo>(string, e)
                }
            }
            // This check guards the !! on value. On an error response or an exception nothing
            // happens: block is not run and no toast is shown.
            if (respData.isSuccessDataNotNull) {
                block.invoke(respData.value!!)
            }
        }
    }

    /**
     * A null orderStatus is still sent. Gson's addProperty stores it as JSON null instead of
     * omitting the field.
     */
    fun getOrderList(orderStatus: String?) {
        // The whole coroutine runs on Dispatchers.IO, which is why the list is published with
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val json = JsonObject()
            json.addProperty("userId", UserInfoStore.mallUserId.get())
            json.addProperty("brandId", AppInfoStore.apiMallBrandId.get())
            json.addProperty("orderStatus", orderStatus)
            try {
                val orderApi = ServiceRegistry.create(OrderApi::class.java)
                val orderListObj =
                    orderApi.getOrderList(json) as RespDataJavaBean<List<OrderListBean>>
                if (orderListObj.isSuccessDataNotNull) {
                    // Observers of orderList receive the new list on the main thread once the
                    // posted value is dispatched.
                    orderListData.postValue(orderListObj.value)
                } else {
                    // On a failed response nothing is posted, so orderList keeps whatever value it
                    // held before.
                    ToastUtils.showToast(
                        AppGlobals.application,
                        orderListObj.msgDetail ?: "",
                    )
                }
            } catch (e: Exception) {
                // After an exception an empty list is posted, so observers see an empty list
                // rather than stale data.
                orderListData.postValue(ArrayList())
            }
        }
    }

    /**
     * Runs block exactly once on every path (payment launched, WeChat missing, failed response,
     * exception), so callers can always clear a loading state. Block runs on the main thread.
     */
    fun pay(context: Context, orderNo: String, block: () -> Unit) {
        viewModelScope.launch {
            val json = JsonObject()
            json.addProperty("orderNo", orderNo)
            json.addProperty("userId", UserInfoStore.mallUserId.get())
            json.addProperty("brandId", AppInfoStore.apiMallBrandId.get())
            json.addProperty("openId", "")
            json.addProperty("appId", AppConfig.appId)
            try {
                val orderApi = ServiceRegistry.create(OrderApi::class.java)
                val payOb = orderApi.createPayOrder(json) as RespDataJavaBean<WxPayParams>
                if (payOb.isSuccessDataNotNull) {
                    val wxPayInfoData = payOb.data!!

                    // The payment SDK is launched only if the checker reports the payment channel
                    // available for this context. Otherwise a not-installed toast is shown.
                    if (PayAvailabilityChecker().isPayAvailable(context, "FM_WEIXIN")) {
                        WeChatPayUtil.WeChatPayLauncher.sendWeChatPay(
                            context, wxPayInfoData.partnerId,
                            wxPayInfoData.prepayId,
                            wxPayInfoData.packageValue,
                            wxPayInfoData.nonceStr,
                            wxPayInfoData.timeStamp, wxPayInfoData.sign
                        )
                    } else {
                        ToastUtils.showToast(
                            context, CoreApplication.getInstance().application.getString(
                                StringIds.BasePay_string_weixin_not_install
                            )
                        )
                    }
                    // block runs right after the launch attempt or the toast. It does not wait for
                    // the payment result, which arrives outside this method.
                    block.invoke()
                } else {
                    // On a failed response block runs before the toast, so the caller can clear
                    // its loading state first.
                    block.invoke()
                    ToastUtils.showToast(
                        AppGlobals.application,
                        payOb.msgDetail ?: "",
                    )
                }
            } catch (e: Exception) {
                // This covers request failures, cast failures and exceptions thrown while starting
                // the payment, and each of them gets the generic pay-failed toast.
                block.invoke()
                ToastUtils.showToast(
                    AppGlobals.application,
                    CoreApplication.getInstance().application.getString(StringResourceIds.daily_pay_fail)
                )
            }
        }
    }
}
