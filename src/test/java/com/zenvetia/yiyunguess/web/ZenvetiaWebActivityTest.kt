/*
 * Robolectric tests of the web page screen. launch opens the screen the way the app does, through
 * ShareLauncher, and hands back the uncreated controller so a test can call WebView callbacks at
 * chosen lifecycle points. The tests then play the page's side by calling the client callbacks and
 * the JSBridge object directly. They read back what the screen loaded or evaluated, along with its
 * toolbar views, dialogs, toasts and started intents. idle drains the main looper, which the
 * screen's reactions need before they can be seen.
 */
package com.zenvetia.yiyunguess.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.res.IdRes
import com.alibaba.android.arouter.core.TestRoutes
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.base.CoreBaseDialog
import com.zenvetia.calligraphy.ui.ZenvetiaWebShareDialog
import com.zenvetia.yiyunguess.app_yiyun_native.FlutterEventSender
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import io.flutter.plugin.common.EventChannel
import launcher.ShareLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.idleUntil

/** The web page screen: opened by ShareLauncher, played by the page's script through window.JSBridge. */
@RunWith(RobolectricTestRunner::class)
class ZenvetiaWebActivityTest {
    private val page = "https://h5.example/about.html"

    /** Opens the page as the app does, and returns the started screen before it is created. */
    private fun launch(title: String = "关于我们"): ActivityController<ZenvetiaWebActivity> {
        val app = RuntimeEnvironment.getApplication()
        TestRoutes.startFrom(app)
        ShareLauncher().setUrl(page).setTitle(title).launch()
        // ShareLauncher's navigation is read back as the next activity the application started.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ZenvetiaWebActivity::class.java.name, intent.component!!.className)
        // Not created yet, so each test decides how far the lifecycle goes.
        return Robolectric.buildActivity(ZenvetiaWebActivity::class.java, intent)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val ZenvetiaWebActivity.web get() = findViewById<WebView>(ViewIds.activity_web_webview)
    /**
     * The bridge object that the screen registered on its WebView under the name JSBridge, the
     * same one the page's script calls.
     */
    private val ZenvetiaWebActivity.bridge get() = shadowOf(web).getJavascriptInterface("JSBridge") as ZenvetiaJsBridge
    private fun ZenvetiaWebActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(IdRes.tv_tips)?.text?.toString()

    @Test
    fun shareLauncherOpensThePageWithItsTitleAndThePageHearsItAppear() {
        val controller = launch().create()
        val activity = controller.get()
        assertEquals(page, shadowOf(activity.web).lastLoadedUrl)
        assertEquals("关于我们", activity.text(ViewIds.toolbar_web_tv_title))
        assertTrue(activity.web.settings.userAgentString.endsWith(" zenvetia 1.0.0-android"))

        controller.start().postCreate(null).resume().visible()
        idle()
        // After resume, the screen tells the page it appeared, calling JSBridgeOnPageAppear only
        // when the page defines it.
        assertEquals("javascript:typeof JSBridgeOnPageAppear === 'function' && JSBridgeOnPageAppear()",
            shadowOf(activity.web).lastLoadedUrl)
        // a page's own title shows only when the launcher gave none
        activity.web.webChromeClient!!.onReceivedTitle(activity.web, "页面")
        assertEquals("关于我们", activity.text(ViewIds.toolbar_web_tv_title))
    }

    @Test
    fun thePageSetsTheToolbarAndClosesTheScreen() {
        // An empty title lets the page's own title fill the toolbar.
        val controller = launch("").create()
        val activity = controller.get()
        controller.start().postCreate(null).resume().visible()
        idle()
        // With back history and a finished page, the close button is shown next to back.
        shadowOf(activity.web).setCanGoBack(true)
        activity.web.webViewClient.onPageStarted(activity.web, page, null)
        activity.web.webViewClient.onPageFinished(activity.web, page)
        activity.web.webChromeClient!!.onReceivedTitle(activity.web, "页面")
        assertEquals("页面", activity.text(ViewIds.toolbar_web_tv_title))
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.toolbar_web_iv_close).visibility)

        val bridge = activity.bridge
        assertEquals(page, bridge.currentUrl)
        // The bridge's changes are checked only after the idle below, since they take effect
        // through the main looper.
        bridge.setTitle("活动")
        bridge.hideCloseButton()
        bridge.hideBackButton()
        // A share value of 1 shows the share button; turning it off later leaves it INVISIBLE, not
        // GONE, so the toolbar keeps its layout.
        bridge.updateShareVisibility("{\"share\":1}")
        idle()
        assertEquals("活动", activity.text(ViewIds.toolbar_web_tv_title))
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.toolbar_web_iv_close).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.toolbar_web_iv_back).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.toolbar_web_iv_share_button).visibility)
        bridge.setShareButtonVisible(false)
        idle()
        assertEquals(View.INVISIBLE, activity.findViewById<View>(ViewIds.toolbar_web_iv_share_button).visibility)

        // Opens a further instance of this screen, with the given url and title as extras, read
        // back from the application's started intents.
        bridge.openPage("https://h5.example/next.html", "下一页")
        val next = shadowOf(activity.application).nextStartedActivity
        assertEquals(ZenvetiaWebActivity::class.java.name, next.component!!.className)
        assertEquals("https://h5.example/next.html" to "下一页", next.getStringExtra("url") to next.getStringExtra("title"))

        bridge.close()
        idle()
        // close finishes the screen once the looper has run.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageFinishedBeforeTheLoadingShowedLeavesNoLoading() {
        val controller = launch().create()
        val activity = controller.get()
        // the page is done before the looper has shown the loading dialog
        activity.web.webViewClient.onPageFinished(activity.web, page)
        controller.start().postCreate(null).resume().visible()
        idle()
        // Checks every fragment, so a loading dialog added late by the pending show would still be
        // caught.
        assertTrue(activity.supportFragmentManager.fragments.none { it is CommonLoadingDialog })
    }

    @Test
    fun theShareButtonAndThePageShareOpenTheShareSheet() {
        val activity = launch().setup().get()
        // Looks the share sheet up afresh on each call, since the fragment may be added or removed
        // between calls.
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<ZenvetiaWebShareDialog>().firstOrNull() }
        // no share data yet: nothing to share
        activity.findViewById<View>(ViewIds.toolbar_web_iv_share_button).performClick()
        idle()
        assertEquals(null, sheet())

        // Share data from the page is a JSON string with title, content and webpageUrl.
        activity.bridge.setShareData("{\"title\":\"好课\",\"content\":\"快来\",\"webpageUrl\":\"$page\"}")
        idle()
        activity.findViewById<View>(ViewIds.toolbar_web_iv_share_button).performClick()
        idle()
        assertTrue(sheet()!!.isAdded)
        // Dismissed now, so the next check finds a sheet opened by share() alone.
        sheet()!!.dismissNow()

        // share opens the sheet directly with its own data, without the toolbar button.
        activity.bridge.share("{\"title\":\"另一页\",\"webpageUrl\":\"$page#2\"}", "wx", "onShared")
        idle()
        assertTrue(sheet()!!.isAdded)
    }

    @Test
    fun anAlipayFromThePageAnswersItsCallbackAndAPaidResultReachesPageAndFlutter() {
        val activity = launch().setup().get()
        // the billing stand-in answers unpaid
        activity.bridge.aliPay("app_id=1&biz_content={\"out_trade_no\":\"W1\"}", "onPay")
        // The callback named in the call receives the outcome as a JavaScript call with a string
        // argument; idleUntil keeps running the looper until that call has been evaluated.
        assertTrue(idleUntil { shadowOf(activity.web).lastEvaluatedJavascript == "onPay(\"payfail\")" })

        val events = mutableListOf<Any?>()
        FlutterEventSender.setSink(object : EventChannel.EventSink {
            override fun success(event: Any?) { events += event }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
            override fun endOfStream() {}
        })
        // as the WeChat pay callback screen sends a paid result
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("com.zenvetia.app.ACTION_PAY_RESULT")
            .putExtra("bundleData", true).putExtra("bundleDataExt1", "onPay"))
        // Here bundleDataExt1 carries the page's callback name rather than an order number, and
        // one paid result both calls back into the page and goes to Flutter.
        idle()
        // Cleared right after delivery so that the sink does not outlive the test.
        FlutterEventSender.setSink(null)
        assertEquals("onPay(\"paysuccess\")", shadowOf(activity.web).lastEvaluatedJavascript)
        // The events are passed as the message, so a failure shows what Flutter did receive.
        assertTrue(events.toString(), events.any { it.toString().contains("paySuccess") && it.toString().contains("onPay") })
    }

    @Test
    fun weixinLinksNeedWeChatWhileOtherLinksLoad() {
        val activity = launch().setup().get()
        val client = shadowOf(activity.web).webViewClient
        // false means the WebView loads the link itself, and an ordinary link shows no toast.
        assertFalse(client.shouldOverrideUrlLoading(activity.web, "https://h5.example/b.html"))
        idle()
        assertEquals(null, toast())
        // A weixin link also returns false, and with WeChat not installed the screen shows the
        // not-installed toast.
        assertFalse(client.shouldOverrideUrlLoading(activity.web, "weixin://dl/business/?t=abc"))
        idle()
        assertEquals("抱歉，您未安装微信，无法打开微信", toast())
    }

    @Test
    fun aCertificateErrorAsksWhetherToGoOn() {
        val activity = launch().setup().get()
        var proceeded = false
        // Only proceed is overridden, so a tap that goes on with the load shows up as proceeded
        // becoming true.
        shadowOf(activity.web).webViewClient.onReceivedSslError(activity.web, object : SslErrorHandler() {
            override fun proceed() { proceeded = true }
        }, null)
        val dialog = ShadowDialog.getLatestDialog() as CoreBaseDialog
        assertTrue(dialog.isShowing)
        // The dialog's right button is the one that goes on with the load.
        dialog.findViewById<TextView>(IdRes.base_right_btn).performClick()
        assertTrue(proceeded)
    }

    @Test
    fun theFileChooserOpensForThePage() {
        val activity = launch().setup().get()
        // Returning true tells the WebView that the screen will answer the callback.
        assertTrue(activity.web.webChromeClient!!.onShowFileChooser(activity.web, ValueCallback<Array<Uri>> {}, null))
        val chooser = shadowOf(activity).nextStartedActivityForResult
        // The picker is wrapped in a system chooser and started for a result.
        assertEquals(273, chooser.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // the picked file goes back through FileChooserParams.parseResult, which needs the
        // platform's WebView provider (not on Robolectric)
        val wanted = chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The wrapped intent asks for content of any type.
        assertEquals(Intent.ACTION_GET_CONTENT to "*/*", wanted.action to wanted.type)
    }
}
