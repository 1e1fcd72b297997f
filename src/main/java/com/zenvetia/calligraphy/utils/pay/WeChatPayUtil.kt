/*
 * Builds a WeChat Pay request from the given fields and sends it through the WeChat open SDK,
 * using AppConstants.WX_APP_ID both to register the app and as the request's appId.
 */
package com.zenvetia.calligraphy.utils.pay

import android.content.Context
import com.zenvetia.calligraphy.base.AppConstants
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatPayUtil {

    companion object WeChatPayLauncher {
        /**
         * 发送微信支付请求
         */
        fun sendWeChatPay(
            context: Context,
            partnerId: String?,
            prepayId: String?,
            packageValue: String?,
            nonceStr: String?,
            timeStamp: String?,
            sign: String?,
            orderNo: String? = null
        ) {
            // If any of these six fields is null, the method returns without sending anything and
            // without reporting it, so the caller gets no result for that attempt.
            if (partnerId == null || prepayId == null || packageValue == null ||
                nonceStr == null || timeStamp == null || sign == null
            ) {
                return
            }
            val iwxapi = WXAPIFactory.createWXAPI(context, null)
            val appId = AppConstants.WX_APP_ID
            // The app is registered with the same id that goes into req.appId, before sendReq is
            // called.
            iwxapi.registerApp(appId)
            val req = PayReq()
            req.appId = appId
            req.partnerId = partnerId
            req.prepayId = prepayId
            req.packageValue = packageValue
            req.nonceStr = nonceStr
            req.timeStamp = timeStamp
            req.sign = sign
            // Null or empty orderNo leaves the request field unset.
            if (orderNo?.isNotEmpty() == true) {
                req.extData = orderNo
            }
            iwxapi.sendReq(req)
        }
    }
}
