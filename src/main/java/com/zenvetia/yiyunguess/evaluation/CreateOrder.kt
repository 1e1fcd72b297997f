/*
 * Starts payment for an evaluation, using one of two flows chosen by isGooglePlay. The Google Play
 * flow only fetches the coin balance and compares it with the detail price held by the view model.
 * The other flow creates an order, asks for WeChat pay parameters for its orderNo, and then
 * launches WeChat Pay if it is available. On that path, block receives the order number, or an
 * empty string when the order or its pay parameters could not be obtained.
 */
package com.zenvetia.yiyunguess.evaluation

import android.app.Application
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.pay.PayAvailabilityChecker
import com.zenvetia.calligraphy.utils.pay.WeChatPayUtil
import com.zenvetia.yiyunguess.app_yiyun_native.Callback
import com.zenvetia.yiyunguess.app_yiyun_native.FlutterEventSender
import com.zenvetia.yiyunguess.app_yiyun_native.R
import org.json.JSONObject

internal class CreateOrder(
    private val isGooglePlay: Boolean,
    private val model: HealthEvaluationViewModel,
    private val psyId: Int,
    private val productId: Int,
    private val block: (String) -> Unit
) {
    suspend operator fun invoke() {
        if(isGooglePlay){
            // This flow never calls block. Everything that follows happens in checkCoin.
            val coinResponse = model.requestJsonObj()
            checkCoin(coinResponse.data)
        }else{
            val payOrderResponse = model.requestEvaluationJson(psyId, productId)
            val payOrderData = payOrderResponse.data
            val payOrder = payOrderData?.optString("orderNo")
            // Both the response and its orderNo must be present. A missing data object makes
            // payOrder null, and that falls through to the failure branch.
            if (payOrderResponse.isSuccessDataNotNull && !payOrder.isNullOrEmpty()) {
                val payParamsResponse = model.requestWxPayParams(payOrder)
                if (payParamsResponse.isSuccess && payParamsResponse.value != null) {
                    // The non-null check on the line above makes this assertion hold.
                    val p = payParamsResponse.value!!
                    if (PayAvailabilityChecker().isPayAvailable(model.getApplication<Application>(), "FM_WEIXIN")) {
                        WeChatPayUtil.sendWeChatPay(
                            model.getApplication<Application>(),
                            p.partnerId,
                            p.prepayId,
                            p.packageValue,
                            p.nonceStr,
                            p.timeStamp,
                            p.sign
                        )
                    } else {
                        ToastUtils.showToast(
                            model.getApplication<Application>(),
                            AppGlobals.application.getString(R.string.al_no_install_wx_pay_tips)
                        )
                    }
                    // Runs whether or not WeChat Pay was actually launched, so an order number
                    // here does not mean payment started.
                    block(payOrder)
                } else {
                    // An empty string tells the caller that no usable order exists, and it is sent
                    // before the failure toast.
                    block("")
                    ToastUtils.showToast(
                        model.getApplication<Application>(),
                        AppGlobals.application.getString(R.string.bf_pay_fail)
                    )
                }
            } else {
                block("")
                ToastUtils.showToast(
                    model.getApplication<Application>(),
                    AppGlobals.application.getString(R.string.bf_pay_fail)
                )
            }
        }
    }


    /**
     * Acts only when the balance is below the price. For example, coinNum 30.0 against price 50.0
     * shows the toast, asks Flutter to open the recharge dialog and notifies the Application if it
     * implements Callback.
     */
    private fun checkCoin(data: JSONObject?) {
        val coinBalance = data?.optDouble("coinNum", 0.0) ?: 0.0
        // A missing balance or a missing detail both default to 0.0. With both missing, 0.0 < 0.0
        // is false and nothing happens.
        val price = model.getDetail().value?.price ?: 0.0
        if (coinBalance < price) {
            ToastUtils.showGlobalToast("当前金币余额不足,请充值")
            FlutterEventSender.sendEvent("toMineShowRechargeDialog", "跳转我的页面并打开充值弹窗")
            (model.getApplication<Application>() as? Callback)?.onSuccess()
        }
    }
}
