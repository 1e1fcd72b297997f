/*
 * Starts an Alipay payment on a new worker thread and reports its outcome as a local broadcast.
 * BasePayActivity listens for that broadcast. The thread runs PayTask.payV2 on the trimmed order
 * string and turns the result map into a success flag, a memo and an optional order number.
 */
package com.zenvetia.calligraphy.utils.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alipay.sdk.app.PayTask
import kotlin.concurrent.thread

open class AlipayUtil {
    companion object AlipayPayer {
        fun pay(
            mActivity: Activity,
            request: String,
            callBack: PayCallback<Map<String, String>>? = null,
            orderNo: String? = null
        ) {
            // payV2 blocks until the payment flow returns, so it runs off the caller's thread, and
            // pay itself returns at once.
            thread(start = true) {
                val aliPay = PayTask(mActivity)
                val result = aliPay.payV2(request.trim(), true)
                //拿到支付信息，发送broadcast
                //接收支付结果
                val bundle = Bundle()
                //支付结果
                val isPaySuccess = "9000" == result["resultStatus"]
                //附加数据
                bundle.putBoolean("bundleData", isPaySuccess)
                //支付结果，isPaySuccess为false时，可从result对象中取到失败信息
                bundle.putString("bundleDataExt", result["memo"])
                // bundleDataExt1 is put only when orderNo has non-blank text, so receivers must
                // allow it to be absent.
                if (!orderNo.isNullOrBlank()) {
                    bundle.putString("bundleDataExt1", orderNo)
                }
                // This action must match payResultFilter in BasePayActivity, or no receiver gets
                // the result.
                val intent = Intent("com.zenvetia.app.ACTION_PAY_RESULT").apply {
                    putExtras(bundle)
                }
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent)
            }
        }
    }
}
