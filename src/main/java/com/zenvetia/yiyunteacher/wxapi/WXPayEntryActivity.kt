/*
 * Turns WeChat Pay's response into the app's result signals. The intent goes to
 * IWXAPI.handleIntent, which calls onResp. A pay response yields one local broadcast and one
 * EventBus event, both sent before the screen finishes, and any other response just closes the
 * screen.
 */
package com.zenvetia.yiyunteacher.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenvetia.calligraphy.base.AppConstants
import com.zenvetia.calligraphy.user.PayResult
import org.greenrobot.eventbus.EventBus

/**
 * WeChat Pay's callback screen: WeChat opens it with the pay response. The result goes out as the
 * local pay-result broadcast (bundleData success, bundleDataExt WeChat's text, bundleDataExt1 the
 * request's extData, the order number) that the pay screens and the plugin hear, and as the
 * EventBus PayResult that the order screens wait for.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID)
        // A false return means the SDK found no response in the intent, so there is nothing to
        // wait for.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK counts as success; a cancellation and every error code are all reported
            // as false.
            val success = resp.errCode == BaseResp.ErrCode.ERR_OK
            // Receivers must register for this exact action on LocalBroadcastManager, since a
            // local broadcast never reaches system-registered receivers.
            val result = Intent("com.zenvetia.app.ACTION_PAY_RESULT")
                .putExtra("bundleData", success)
                .putExtra("bundleDataExt", resp.errStr)
            (resp as? PayResp)?.extData?.takeIf { it.isNotBlank() }?.let {
                result.putExtra("bundleDataExt1", it)
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(result)
            // Sent after the broadcast on the same thread. EventBus subscribers get the success
            // flag alone, without WeChat's text or the order number.
            EventBus.getDefault().post(PayResult(success))
        }
        finish()
    }
}
