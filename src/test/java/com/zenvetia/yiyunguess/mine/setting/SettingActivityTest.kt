/*
 * Covers the settings page and the account-cancel page against a backend server per test, with
 * user 1001 signed in. setUp installs an EventChannel sink on FlutterEventSender that appends
 * every event to a list, so tests can see what was pushed to Flutter. tearDown removes the sink.
 * Helpers tap a row and report which activity it started. Tests check row navigation, the about
 * page URL, that logout clears the stored login and tells Flutter, and that cancelling deletes the
 * account so a second attempt fails.
 */
package com.zenvetia.yiyunguess.mine.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import app.res.IdRes
import backend.BackendServer
import com.alibaba.android.arouter.core.TestRoutes
import com.zenvetia.yiyunguess.app_yiyun_native.FlutterEventSender
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.mine.feedback.FeedBackActivity
import com.zenvetia.yiyunguess.mine.person.BindPhoneActivity
import com.zenvetia.yiyunguess.mine.person.PersonInfoActivity
import com.zenvetia.yiyunguess.web.ZenvetiaWebActivity
import io.flutter.plugin.common.EventChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.idleUntil
import testsupport.signIn
import testsupport.startBackend
import testsupport.toastShown

/** The settings page's rows, logout, and cancelling the account against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private lateinit var server: BackendServer
    /**
     * Receives only success events from the sink; the error and end-of-stream callbacks are
     * ignored.
     */
    private val events = mutableListOf<Any?>()

    @Before
    fun setUp() {
        server = startBackend()
        signIn(1001)
        FlutterEventSender.setSink(object : EventChannel.EventSink {
            override fun success(event: Any?) { events.add(event) }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
            override fun endOfStream() {}
        })
    }

    @After
    fun tearDown() {
        // The sink is shared through FlutterEventSender, so it is removed here to keep a later
        // test's events out of this list.
        FlutterEventSender.setSink(null)
        server.stop()
    }

    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun Activity.row(id: Int) = findViewById<View>(id)

    /**
     * Taps the row and returns the class name of the activity it started. If nothing was started,
     * the !! fails the test.
     */
    private fun Activity.opens(rowId: Int): String {
        row(rowId).performClick()
        return shadowOf(this).nextStartedActivity.component!!.className
    }

    @Test
    fun eachRowOpensWhatItNames() {
        // As the login leaves it for a user without WeChat.
        UserInfoStore.userBindType.set(1)
        val activity = open()
        assertEquals("意见反馈", activity.row(ViewIds.feedback).findViewById<TextView>(ViewIds.info_name).text.toString())
        assertEquals(PersonInfoActivity::class.java.name, activity.opens(ViewIds.user_info))
        assertEquals(BindPhoneActivity::class.java.name, activity.opens(ViewIds.user_phone))
        assertEquals(CancelAccountActivity::class.java.name, activity.opens(ViewIds.cancel_account))
        assertEquals(FeedBackActivity::class.java.name, activity.opens(ViewIds.feedback))

        activity.row(ViewIds.bind_wx).performClick()
        assertTrue(toastShown("您还未安装微信客户端"))
        // Before WeChat sign-in starts, the page records itself as the page the login should
        // return to.
        assertEquals("SettingActivity", AppInfoStore.wxLoginPage.get())

        // The backend has a newer version than this app, so checking offers it.
        assertTrue(idleUntil { server.requests().any { it.path.endsWith("/appVersion/getLatestVersion") } })
        // The block taps the update row on every poll until the version dialog is present. The
        // dialog can only appear after the version check has answered.
        assertTrue(idleUntil {
            activity.row(ViewIds.update).performClick()
            (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("VersionUpdateDialog") != null
        })
    }

    @Test
    fun aboutUsOpensTheBackendsAboutPage() {
        // The about row navigates through the router, which is started here from the application.
        TestRoutes.startFrom(RuntimeEnvironment.getApplication())
        open().row(ViewIds.about).performClick()
        var web: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // web across polls instead of being lost.
        assertTrue(idleUntil { web = web ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; web != null })
        assertEquals(ZenvetiaWebActivity::class.java.name, web!!.component!!.className)
        // The URL is built from the server's base URL, with an appBrandKey query whose value is
        // not checked.
        assertTrue(web!!.getStringExtra("url")!!.startsWith(server.baseUrl() + "static/about.html?appBrandKey="))
    }

    @Test
    fun logoutClearsTheLoginAndTellsFlutter() {
        val activity = open()
        activity.findViewById<View>(ViewIds.login_out).performClick()
        // Logout takes effect at once, with no backend call awaited: the login flag turns false
        // and the user id returns to 0.
        assertFalse(AppInfoStore.loginStatus.get())
        assertEquals(0, UserInfoStore.userId.get())
        assertTrue(activity.isFinishing)
        // Exactly one event reaches Flutter, and its text names toLoginOut.
        assertTrue(events.single().toString().contains("toLoginOut"))
    }

    @Test
    fun cancellingTheAccountAfterConfirmingLogsOutAndReturnsLoginOut() {
        val activity = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        activity.findViewById<View>(ViewIds.tv_confirm).performClick()
        // The confirm button inside the dialog that tv_confirm opened; only this click sends the
        // log-off request.
        ShadowDialog.getLatestDialog().findViewById<View>(IdRes.base_right_btn).performClick()

        assertTrue(idleUntil { activity.isFinishing })
        assertTrue(server.requests().single { it.path == "/userApi/api/bfUser/login/userLogOff" }.body.contains("1001"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The loginOut extra tells the caller that the user was signed out as well.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("loginOut", false))
        assertFalse(AppInfoStore.loginStatus.get())
        assertTrue(events.single().toString().contains("toLoginOut"))

        // The account is gone from the backend, so a second cancel fails and keeps the page.
        signIn(1001)
        val again = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        again.findViewById<View>(ViewIds.tv_confirm).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(IdRes.base_right_btn).performClick()
        assertTrue(toastShown("用户注销失败"))
        // On failure the page sets no result, so the caller receives no intent.
        assertNull(shadowOf(again).resultIntent)
    }
}
