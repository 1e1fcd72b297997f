/*
 * Rebuilds the intents WeChat sends to the app's callback screens and checks what the app does
 * with them. weChatIntent runs the SDK's own send, which starts an activity. Robolectric only
 * records that start, so the intent can be picked up and handed to the screen. heard and PayEvents
 * collect the local broadcasts and EventBus events the screens emit. The last test checks the pay
 * launch when no pay app is installed.
 */
package com.zenvetia.yiyunteacher.wxapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zenvetia.calligraphy.base.FreeStudyBroadcastReceiver
import com.zenvetia.calligraphy.user.PayResult
import com.zenvetia.calligraphy.utils.pay.PayAvailabilityChecker
import com.zenvetia.calligraphy.utils.pay.WeChatPayUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat's answers, as the WeChat app hands them to the app's callback screens, and the pay launch without WeChat. */
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The intent WeChat sends to [target] with [resp], built by the SDK's own message channel. */
    private fun weChatIntent(target: Class<*>, resp: BaseResp): Intent {
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = target.name
            content = "weixin://sendresp?appid=wx"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // nextStartedActivity is null when nothing was started, so this relies on send starting
        // the target screen.
        return shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
    }

    /**
     * The list fills as broadcasts arrive; LocalBroadcastManager delivers sendBroadcast through
     * the main looper, so callers idle it before reading.
     */
    private fun heard(action: String): MutableList<Intent> {
        val got = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) { got.add(intent) }
        }, IntentFilter(action))
        return got
    }

    class PayEvents {
        val results = mutableListOf<Boolean>()
        @Subscribe fun onPay(event: PayResult) { results.add(event.result) }
    }

    @Test
    fun aWeChatPayResponseBecomesThePayResultBroadcastAndEvent() {
        // Listeners are registered before the screen is built, so no result is missed.
        val broadcasts = heard("com.zenvetia.app.ACTION_PAY_RESULT")
        val events = PayEvents().also { EventBus.getDefault().register(it) }
        // extData carries the order number, which comes back as bundleDataExt1.
        val resp = PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK; extData = "VIP100001"; prepayId = "wx1" }

        val screen = Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatIntent(WXPayEntryActivity::class.java, resp)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // single() also fails if the screen sent more or fewer than one broadcast.
        val result = broadcasts.single()
        // The default false means this passes only when the extra is set to true.
        assertTrue(result.getBooleanExtra("bundleData", false))
        assertEquals("VIP100001", result.getStringExtra("bundleDataExt1"))
        assertEquals(listOf(true), events.results)
        assertTrue(screen.isFinishing)

        // a cancelled payment is a failure, with no order number when none was sent
        val cancel = PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }
        Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatIntent(WXPayEntryActivity::class.java, cancel)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The default true means this passes only when the extra is set to false, not merely
        // missing; the list still holds the first broadcast at index 0.
        assertFalse(broadcasts[1].getBooleanExtra("bundleData", true))
        assertNull(broadcasts[1].getStringExtra("bundleDataExt1"))
        assertEquals(listOf(true, false), events.results)
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun aGrantedWeChatSignInHandsItsCodeToTheLoginReceiver() {
        val codes = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(
            FreeStudyBroadcastReceiver { codes.add(it) }, IntentFilter(FreeStudyBroadcastReceiver.ACTION_WE_CHAT_LOGIN)
        )
        val granted = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1" }
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatIntent(WXEntryActivity::class.java, granted)).setup()
        val refused = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED; code = "ignored" }
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatIntent(WXEntryActivity::class.java, refused)).setup()
        // One idle delivers both screens' broadcasts in the order they were sent.
        shadowOf(Looper.getMainLooper()).idle()

        // A refused sign-in hands on null, not the code the response carried.
        assertEquals(listOf("wx-code-1", null), codes)
    }

    @Test
    fun withoutWeChatNeitherPayAppIsAvailableAndNothingIsLaunched() {
        // Robolectric's package manager has no other apps installed, so neither pay app is found;
        // the bank way needs none.
        assertFalse(PayAvailabilityChecker().isPayAvailable(app, "FM_WEIXIN"))
        assertFalse(PayAvailabilityChecker().isPayAvailable(app, "FM_ALIPAY"))
        assertTrue(PayAvailabilityChecker().isPayAvailable(app, "FM_BANK"))

        WeChatPayUtil.sendWeChatPay(app, "1900000109", "wx1", "Sign=WXPay", "n1", "1700000000", "S1", orderNo = "VIP1")
        // Nothing was started, so without WeChat the launch does nothing visible.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
