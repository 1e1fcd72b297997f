/*
 * Decides whether a payment method code can be used on this device by checking for the app it
 * needs; FM_WEIXIN and FM_ALIPAY are checked, and any other code, null included, returns true.
 */
package com.zenvetia.calligraphy.utils.pay

import android.content.Context
import com.zenvetia.calligraphy.utils.AppInfoUtils
import com.zenvetia.calligraphy.utils.WeixinUtils

open class PayAvailabilityChecker {
    fun isPayAvailable(mContext: Context, payMethodCode: String?): Boolean {
        return if (payMethodCode == "FM_WEIXIN") {
            WeixinUtils.isWeixinInstalled(mContext)
        } else if (payMethodCode == "FM_ALIPAY") {
            AppInfoUtils.isAppInstalled(mContext, "com.eg.android.AlipayGphone")
        } else {
            true
        }
    }

    companion object
}
