/*
 * Checks that WeChat is installed, then registers the manifest's app id with the WeChat SDK and
 * sends an authorisation request with the user-info scope. It returns right after sending, so the
 * caller gets nothing back directly.
 */
package com.zenvetia.calligraphy.base

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.WeixinUtils

/**
 * Starts the WeChat sign-in; the code comes back through WXEntryActivity as
 * [FreeStudyBroadcastReceiver.ACTION_WE_CHAT_LOGIN]. Without WeChat the tip is shown instead.
 */
object WxLoginHelper {
    @JvmStatic
    fun show(context: Context, notInstalledTip: String) {
        if (!WeixinUtils.isWeixinInstalled(context)) {
            ToastUtils.showToast(context, notInstalledTip)
            return
        }
        // The final true asks the SDK to check the app's signature.
        val api = WXAPIFactory.createWXAPI(context, WxConstants.APP_ID, true)
        api.registerApp(WxConstants.APP_ID)
        api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo" })
    }
}
