/*
 * Robolectric tests of the native plugin that MainActivity registers on its Flutter engine,
 * calling its methods on the app_yiyun_native channel as the Dart side would. call invokes a
 * method and returns a reader for the answer, so methods that answer later, when a pay or login
 * broadcast arrives, can be checked after further steps. started finds the next screen through
 * either the activity or the application, because ARouter routes start their screens from the
 * application. The tests cover screen routes, WeChat and Alipay handling, device and backend work,
 * direct answers, event channel delivery and the screen that shows the cached engine.
 */
package com.zenvetia.yiyunguess.app_yiyun_native

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.VibratorManager
import android.widget.TextView
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import app.res.IdRes
import backend.BackendServer
import com.alibaba.android.arouter.core.TestRoutes
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity
import com.zenvetia.yiyunguess.evaluation.mind.MindEvaluationActivity
import com.zenvetia.yiyunguess.evaluation.mind.MindEvaluationDetailActivity
import com.zenvetia.yiyunguess.evaluation.mind.MindEvaluationListActivity
import com.zenvetia.yiyunguess.mine.complaint.ComplaintActivity
import com.zenvetia.yiyunguess.mine.person.PersonInfoActivity
import com.zenvetia.yiyunguess.mine.setting.SettingActivity
import com.zenvetia.yiyunguess.muse.VoiceMuseHomeActivity
import com.zenvetia.yiyunguess.vip.BuyVipActivity
import com.zenvetia.yiyunguess.web.ZenvetiaWebActivity
import com.zenvetia.yiyunteacher.MainActivity
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.idleUntil
import testsupport.signIn
import testsupport.startBackend

/** The Dart side calling the plugin that MainActivity registers, through the Flutter stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppYiyunNativePluginTest {
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        server = startBackend()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Routes start their screens from the application, which is why started also looks there.
        TestRoutes.startFrom(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    /** The texts of the app's toasts shown so far (they show their text in tv_tips). */
    private fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        .map { it.view?.findViewById<TextView>(IdRes.tv_tips)?.text?.toString() }

    /** Calls [method]; "no answer" while the plugin answers nothing (yet). */
    private fun call(method: String, arguments: Any? = null): () -> Any? {
        // The sentinel stays until one of the result callbacks runs.
        var answer: Any? = "no answer"
        main.flutterEngine.dartExecutor.invokeMethod("app_yiyun_native", method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error $errorCode" }
            // notImplemented is recorded as its own text, so it can be told apart from a null
            // answer.
            override fun notImplemented() { answer = "notImplemented" }
        })
        // Idling first means methods that answer straight away have already answered when call
        // returns.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // It returns a reader rather than the value, so an answer that comes later is still seen.
        return { answer }
    }

    /** The screen started next: ARouter's routes start it from the application once its interceptors ran. */
    private fun started(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // The first intent found is kept so later rounds do not take another one, and idling
        // continues until an intent appears.
        assertTrue(idleUntil { next = next ?: shadowOf(main).nextStartedActivity ?: app.nextStartedActivity; next != null })
        return next!!
    }

    @Test
    fun screenMethodsOpenTheirScreens() {
        // The plugin is already registered on the engine that MainActivity set up.
        assertTrue(main.flutterEngine.plugins.has(AppYiyunNativePlugin::class.java))
        call("openPersonInfoPage")
        assertEquals(PersonInfoActivity::class.java.name, started().component!!.className)
        call("openSetting")
        assertEquals(SettingActivity::class.java.name, started().component!!.className)
        call("openComplaintPage", 12)
        started().let {
            assertEquals(ComplaintActivity::class.java.name, it.component!!.className)
            // The integer argument arrives as the consultId extra.
            assertEquals(12, it.getIntExtra("consultId", 0))
        }
        call("buyVip")
        assertEquals(BuyVipActivity::class.java.name, started().component!!.className)
        call("openMingXiangPage")
        started().let {
            assertEquals(VoiceMuseHomeActivity::class.java.name, it.component!!.className)
            // This route passes bundleData 1 to VoiceMuseHomeActivity.
            assertEquals(1, it.getIntExtra("bundleData", 0))
        }
        call("openXinLiPage")
        assertEquals(MindEvaluationListActivity::class.java.name, started().component!!.className)
        // Arguments here are JSON text, not maps.
        call("openXinLiExamPage", JSONObject().put("id", 3).put("title", "情绪测评").toString())
        assertEquals(MindEvaluationActivity::class.java.name, started().component!!.className)
        call("openWebviewByUrl", server.baseUrl() + "static/page.html")
        started().let {
            assertEquals(ZenvetiaWebActivity::class.java.name, it.component!!.className)
            assertEquals(server.baseUrl() + "static/page.html", it.getStringExtra("url"))
        }
        call("openAboutUsPage")
        started().let {
            assertEquals("关于我们", it.getStringExtra("title"))
            // The about page is a web page under the server's static path with an appBrandKey
            // query appended.
            assertTrue(it.getStringExtra("url")!!.startsWith(server.baseUrl() + "static/about.html?appBrandKey="))
        }
        // The detail of a mind questionnaire is looked up on the backend by its id.
        call("openXinLiDetailPage", 202)
        started().let {
            assertEquals(MindEvaluationDetailActivity::class.java.name, it.component!!.className)
            // The title comes from the backend's record for id 202.
            assertEquals("抑郁自评量表", it.getParcelableExtra<EvaluationItemEntity>("evaluationItemEntity")!!.title)
        }
    }

    @Test
    fun weChatMethodsNeedWeChatAndOpenTheCustomerServiceLink() {
        // A small valid PNG to use for the image share.
        val png = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        call("gotoToWechatMiniAPP", JSONObject().put("originId", "gh_1").put("pagePath", "pages/a").toString())
        call("openWxMiniProgram", JSONObject().put("originId", "gh_1").put("path", "pages/a").toString())
        // No WeChat is installed, so both mini-program methods refuse with the same toast, which
        // must therefore appear twice.
        assertTrue(idleUntil { toasts().count { it == "抱歉，您未安装微信，无法打开小程序" } == 2 })
        // The image bytes go in a map argument, unlike the JSON-text calls around it.
        call("shareWxImage", mapOf("sharePlatform" to 1, "imageBytes" to png))
        call("shareContentAction", JSONObject().put("sharePlatform", 2).put("shareTitle", "t")
            .put("shareUrl", server.baseUrl() + "static/page.html").toString())
        call("shareMiniProgram", JSONObject().put("originId", "gh_1").put("path", "pages/a").put("title", "t")
            .put("hdImageURL", server.baseUrl() + "static/missing.png").toString())
        // The three share methods refuse with a different toast, which is counted three times.
        assertTrue(idleUntil { toasts().count { it == "请先安装微信" } == 3 })
        call("openWxCustomer", JSONObject().put("uri", "alipays://platformapi/startapp").toString())
        call("openWxCustomer", JSONObject().put("uri", "https://work.weixin.example/kf").toString())
        // An alipays link asks for Alipay and any other link asks for WeChat, each with its own
        // toast.
        assertTrue(idleUntil { "请安装支付宝" in toasts() && "请安装微信" in toasts() })

        // With WeChat on the device, the customer-service link opens in whatever handles it.
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Installing WeChat's package and registering a handler for the view intent lets the link
        // open.
        packages.installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://work.weixin.example/kf"))
        packages.addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.tencent.mm"; name = "Browser" }
        })
        call("openWxCustomer", JSONObject().put("uri", "https://work.weixin.example/kf").toString())
        // The started intent carries the link as its data.
        assertEquals(Uri.parse("https://work.weixin.example/kf"), started().data)
    }

    @Test
    fun deviceAndBackendMethodsDoTheirWork() {
        call("mobileVibrate", 300)
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(VibratorManager::class.java).defaultVibrator
        // The argument is the vibration length in milliseconds.
        assertEquals(300L, shadowOf(vibrator).milliseconds)

        call("appCheckUpdate")
        // The update check shows its dialog in MainActivity's fragment manager.
        assertTrue(idleUntil { main.supportFragmentManager.findFragmentByTag("VersionUpdateDialog") != null })

        call("updateVipInfo")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Before sign-in, the VIP refresh makes no request.
        assertTrue(server.requests().none { it.path.endsWith("/memberInfo/isVipCurrency") })
        signIn(1001)
        // The backend now reports user 1001 as VIP.
        server.setVip(1001, -2, 1, "2027-12-31")
        call("updateVipInfo")
        assertTrue(idleUntil { UserInfoStore.isVip() })

        // initSDKTools closes every screen above the first, reads the server's settings and
        // reports the device's oaid for the brand those settings name.
        val above = Robolectric.buildActivity(NativeWithFlutterViewActivity::class.java).setup().get()
        // This stored oaid is the one the report must carry.
        AppInfoStore.deviceOaid.set("oaid-1")
        call("initSDKTools")
        // The screen opened above MainActivity is finished.
        assertTrue(above.isFinishing)
        assertTrue(idleUntil { server.requests().any { it.path == "/joint/adv/android/enabled" } })
        val report = server.requests().single { it.path == "/joint/adv/android/enabled" }.body
        // The report pairs the stored oaid with brand id 12 taken from the server's settings.
        assertTrue(report, report.contains("\"oaid\":\"oaid-1\"") && report.contains("\"brandId\":12"))
    }

    @Test
    fun answeringMethodsAnswer() {
        // The platform version answer starts with Android.
        assertTrue((call("getPlatformVersion")() as String).startsWith("Android "))
        // An unknown method answers notImplemented.
        assertEquals("notImplemented", call("noSuchMethod")())
        AppInfoStore.deviceOaid.set("oaid-1")
        // The configuration answer is JSON text whose oaid is the stored one.
        assertEquals("oaid-1", JSONObject(call("getConfigDatas")() as String).getString("oaid"))
        AppInfoStore.deviceOaid.set(null)
        // The device stand-in has no id, so the answer carries an empty one.
        assertEquals("", JSONObject(call("getConfigDatas")() as String).getString("oaid"))

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("yiyunteacher://open?page=vip")))
        // A deep link from a new intent is answered only once: the next call gets null, so the
        // first read consumes the link.
        assertEquals("yiyunteacher://open?page=vip", call("getAppReceiveInfo")())
        assertNull(call("getAppReceiveInfo")())
        // An empty order string is answered with false at once.
        assertEquals(false, call("aliPay", "")())
    }

    @Test
    fun parkedCallsAreAnsweredByThePayAndLoginBroadcasts() {
        // WeChat pay is answered when WeChat's pay screen reports its result (unpaid: there is no WeChat here).
        val wxPay = call("wxPay", JSONObject().put("partnerId", "p").put("prepayId", "wx1").put("packageValue", "Sign=WXPay")
            .put("nonceStr", "n").put("timeStamp", "1").put("sign", "s").toString())
        // The call is parked, so nothing has answered it yet.
        assertEquals("no answer", wxPay())
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(main)
            .sendBroadcastSync(Intent("com.zenvetia.app.ACTION_PAY_RESULT").putExtra("bundleData", false))
        // sendBroadcastSync delivers at once, so the parked call has its false answer right
        // afterwards.
        assertEquals(false, wxPay())

        // Alipay's stand-in answers unpaid: the pay-result broadcast answers the parked call.
        val pay = call("aliPay", "app_id=1&biz_content=order")
        // The pay result arrives later, so the looper is idled until the reader shows false.
        assertTrue(idleUntil { pay() == false })
        val code = call("getWxCode")
        assertEquals("no answer", code())
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(main)
            .sendBroadcastSync(Intent("com.freestudy.app.ACTION_WE_CHAT_LOGIN").putExtra("bundleData", "wx-code-1"))
        // The login broadcast's bundleData is the code the parked call answers with.
        assertEquals("wx-code-1", code())
        // Screens left open by earlier test classes hear these broadcasts too (the process keeps one
        // LocalBroadcastManager) and may ask the backend: let their answers come back within this test.
        val end = System.currentTimeMillis() + 2_000
        // The wait's result is ignored, since it is only there to run the looper for two seconds.
        idleUntil { System.currentTimeMillis() > end }
    }

    @Test
    fun userMethodsSyncWithTheBackend() {
        // The server's clock now runs one hour, 3 600 000 ms, ahead.
        server.setClockOffset(3_600_000)
        call("initNative")
        // initNative asks the server for its time, and that answer sets the signing clock.
        assertTrue(idleUntil { server.requests().any { it.path == "/pro2/api/config/getSystemTime" } })

        // The signing clock follows the server's: later signed requests are dated an hour ahead.
        Thread.sleep(500)
        call("getUserInfo", 1001)
        // The user and the login status are stored during the call, before any idling.
        assertTrue(AppInfoStore.loginStatus.get())
        assertEquals(1001, UserInfoStore.userId.get())
        assertTrue(idleUntil { server.requests().any { it.path == "/userApi/fl/bfUser/encrypt/getByFlUserV2" } })
        // The user is stored before the mall, permission and VIP requests go out: wait for those before logging out.
        assertTrue(idleUntil { listOf("/miniMall/api/external/user", "/joint/itemOrder/getTypeByUserId", "/memberInfo/vipByUsers",
            "/memberInfo/isVipCurrency").all { path -> server.requests().any { it.path.endsWith(path) } } })
        // Takes the x-date header of the last signed request, parsed in the HTTP date format with
        // a US locale.
        val dated = server.requests().last { it.headers.containsKey("x-date") }.headers.getValue("x-date")
        val ahead = java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", java.util.Locale.US)
            .parse(dated)!!.time - System.currentTimeMillis()
        // The date must be one hour ahead, give or take 100 seconds: with an offset of 3 600 000
        // ms, ahead comes out near 3 600 000.
        assertTrue("x-date $dated", ahead in 3_500_000..3_700_000)

        call("logoutApp")
        // Logging out clears the login status and sets the user id to 0.
        assertEquals(false, AppInfoStore.loginStatus.get())
        assertEquals(0, UserInfoStore.userId.get())
    }

    @Test
    fun nativeEventsReachTheEventChannelListener() {
        val events = mutableListOf<Any?>()
        val sink = object : EventChannel.EventSink {
            override fun success(event: Any?) { events.add(event) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun endOfStream() {}
        }
        // A stream handler is registered on this channel, so listening succeeds.
        assertTrue(main.flutterEngine.dartExecutor.listen("com.sunlands.yiyunguess/EventReminder", null, sink))
        FlutterEventSender.sendEvent("toLoginOut", "注销")
        // Each event is sent as JSON text that names the event in eventName.
        assertEquals("toLoginOut", JSONObject(events.single() as String).getString("eventName"))
        main.flutterEngine.dartExecutor.cancel("com.sunlands.yiyunguess/EventReminder", null)
        FlutterEventSender.sendEvent("updateUserInfo", "x")
        // After cancel, further events are not delivered, so the count stays at 1.
        assertEquals(1, events.size)
    }

    @Test
    fun nativeWithFlutterViewShowsTheCachedEngine() {
        val screen = Robolectric.buildActivity(NativeWithFlutterViewActivity::class.java).setup().get()
        // The screen hosts a Flutter fragment in its container.
        assertNotNull(screen.supportFragmentManager.findFragmentById(ViewIds.container))
        // Opening the screen sends a toSelectChatListPage call to Dart.
        assertTrue(main.flutterEngine.dartExecutor.callsToDart.any { it.method == "app_yiyun_native/flutter#toSelectChatListPage" })
    }
}
