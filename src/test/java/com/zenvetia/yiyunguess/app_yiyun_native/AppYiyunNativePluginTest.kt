package com.zenvetia.yiyunguess.app_yiyun_native

import android.content.Intent
import android.net.Uri
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import backend.BackendServer
import com.zenvetia.yiyunguess.evaluation.mind.MindEvaluationActivity
import com.zenvetia.yiyunguess.evaluation.mind.MindEvaluationListActivity
import com.zenvetia.yiyunguess.mine.complaint.ComplaintActivity
import com.zenvetia.yiyunguess.mine.person.PersonInfoActivity
import com.zenvetia.yiyunguess.mine.setting.SettingActivity
import com.zenvetia.yiyunguess.muse.VoiceMuseHomeActivity
import com.zenvetia.yiyunguess.vip.BuyVipActivity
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
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Calls [method]; "no answer" while the plugin answers nothing (yet). */
    private fun call(method: String, arguments: Any? = null): () -> Any? {
        var answer: Any? = "no answer"
        main.flutterEngine.dartExecutor.invokeMethod("app_yiyun_native", method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error $errorCode" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return { answer }
    }

    /** The screen started next: ARouter's routes start it from the application once its interceptors ran. */
    private fun started(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        assertTrue(idleUntil { next = next ?: shadowOf(main).nextStartedActivity ?: app.nextStartedActivity; next != null })
        return next!!
    }

    @Test
    fun screenMethodsOpenTheirScreens() {
        assertTrue(main.flutterEngine.plugins.has(AppYiyunNativePlugin::class.java))
        call("openPersonInfoPage")
        assertEquals(PersonInfoActivity::class.java.name, started().component!!.className)
        call("openSetting")
        assertEquals(SettingActivity::class.java.name, started().component!!.className)
        call("openComplaintPage", 12)
        started().let {
            assertEquals(ComplaintActivity::class.java.name, it.component!!.className)
            assertEquals(12, it.getIntExtra("consultId", 0))
        }
        call("buyVip")
        assertEquals(BuyVipActivity::class.java.name, started().component!!.className)
        call("openMingXiangPage")
        started().let {
            assertEquals(VoiceMuseHomeActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("bundleData", 0))
        }
        call("openXinLiPage")
        assertEquals(MindEvaluationListActivity::class.java.name, started().component!!.className)
        call("openXinLiExamPage", JSONObject().put("id", 3).put("title", "情绪测评").toString())
        assertEquals(MindEvaluationActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun answeringMethodsAnswer() {
        assertTrue((call("getPlatformVersion")() as String).startsWith("Android "))
        assertEquals("notImplemented", call("noSuchMethod")())
        AppInfoStore.deviceOaid.set("oaid-1")
        assertEquals("oaid-1", JSONObject(call("getConfigDatas")() as String).getString("oaid"))
        AppInfoStore.deviceOaid.set(null)
        // The device stand-in has no id, so the answer carries an empty one.
        assertEquals("", JSONObject(call("getConfigDatas")() as String).getString("oaid"))

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("yiyunteacher://open?page=vip")))
        assertEquals("yiyunteacher://open?page=vip", call("getAppReceiveInfo")())
        assertNull(call("getAppReceiveInfo")())
        assertEquals(false, call("aliPay", "")())
    }

    @Test
    fun parkedCallsAreAnsweredByThePayAndLoginBroadcasts() {
        // Alipay's stand-in answers unpaid: the pay-result broadcast answers the parked call.
        val pay = call("aliPay", "app_id=1&biz_content=order")
        assertTrue(idleUntil { pay() == false })
        val code = call("getWxCode")
        assertEquals("no answer", code())
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(main)
            .sendBroadcastSync(Intent("com.freestudy.app.ACTION_WE_CHAT_LOGIN").putExtra("bundleData", "wx-code-1"))
        assertEquals("wx-code-1", code())
    }

    @Test
    fun userMethodsSyncWithTheBackend() {
        server.setClockOffset(3_600_000)
        call("initNative")
        assertTrue(idleUntil { server.requests().any { it.path == "/pro2/api/config/getSystemTime" } })

        // The signing clock follows the server's: later signed requests are dated an hour ahead.
        Thread.sleep(500)
        call("getUserInfo", 1001)
        assertTrue(AppInfoStore.loginStatus.get())
        assertEquals(1001, UserInfoStore.userIdFallback.get())
        assertTrue(idleUntil { server.requests().any { it.path == "/userApi/fl/bfUser/encrypt/getByFlUserV2" } })
        val dated = server.requests().last { it.headers.containsKey("x-date") }.headers.getValue("x-date")
        val ahead = java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", java.util.Locale.US)
            .parse(dated)!!.time - System.currentTimeMillis()
        assertTrue("x-date $dated", ahead in 3_500_000..3_700_000)

        call("logoutApp")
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
        assertTrue(main.flutterEngine.dartExecutor.listen("com.sunlands.yiyunguess/EventReminder", null, sink))
        FlutterEventSender.sendEvent("toLoginOut", "注销")
        assertEquals("toLoginOut", JSONObject(events.single() as String).getString("eventName"))
        main.flutterEngine.dartExecutor.cancel("com.sunlands.yiyunguess/EventReminder", null)
        FlutterEventSender.sendEvent("updateUserInfo", "x")
        assertEquals(1, events.size)
    }

    @Test
    fun nativeWithFlutterViewShowsTheCachedEngine() {
        val screen = Robolectric.buildActivity(NativeWithFlutterViewActivity::class.java).setup().get()
        assertNotNull(screen.supportFragmentManager.findFragmentById(ViewIds.container))
        assertTrue(main.flutterEngine.dartExecutor.callsToDart.any { it.method == "app_yiyun_native/flutter#toSelectChatListPage" })
    }
}
