/*
 * Receives WeChat's responses for this app. onCreate and onNewIntent pass the launching intent to
 * IWXAPI.handleIntent, which calls back onResp. Only a sign-in response is forwarded, as a local
 * broadcast, and the screen finishes after any response.
 */
package com.zenvetia.yiyunteacher.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenvetia.calligraphy.base.FreeStudyBroadcastReceiver
import com.zenvetia.calligraphy.base.WxConstants

/**
 * WeChat's callback screen for sign-in, sharing and mini programs. A granted sign-in goes out as
 * the local broadcast ACTION_WE_CHAT_LOGIN with its code (bundleData) for WxLoginHelper's callers;
 * a refused or cancelled one carries no code. Other responses only close the screen.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WxConstants.APP_ID)
        // The SDK returns false for an intent it cannot read; no response will follow, so the
        // screen closes at once.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the running screen is reused, the new intent replaces the old one before the SDK
        // reads it.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Requests from WeChat are ignored; this screen acts on responses alone.
     */
    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            val login = Intent(FreeStudyBroadcastReceiver.ACTION_WE_CHAT_LOGIN)
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) login.putExtra("bundleData", resp.code)
            LocalBroadcastManager.getInstance(this).sendBroadcast(login)
        }
        finish()
    }
}
