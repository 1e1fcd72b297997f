/*
 * Drives the nickname, signature and bind-phone activities against a local backend with user 1001
 * signed in, checking toasts, the values kept in UserInfoStore and the request paths the backend
 * recorded. Local input checks must reject bad text before any request goes out. One case points
 * the release API base URL, through a system property, at a server that refuses every call. The
 * phone case marks the app debuggable and reads the SMS code from a toast so it can be typed back.
 */
package com.zenvetia.yiyunguess.mine.person

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserInfoStore
import app.res.IdRes
import backend.BackendServer
import com.sun.net.httpserver.HttpServer
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.time.Duration
import testsupport.idleUntil
import testsupport.rows
import testsupport.signIn
import testsupport.startBackend
import testsupport.toastShown

/** The nickname, signature and phone editors the profile page opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditorsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
        signIn(1001)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds the activity through create, start and resume so its views and listeners are ready.
     */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Recorded requests whose path matches exactly.
     */
    private fun sentTo(path: String) = server.requests().filter { it.path == path }

    /**
     * Texts of shown toasts that use the custom tv_tips layout; toasts without that view are
     * dropped by mapNotNull.
     */
    private fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        .mapNotNull { it.view?.findViewById<TextView>(IdRes.tv_tips)?.text?.toString() }

    @Test
    fun anEmptyOrBadNicknameIsRefusedAGoodOneIsSaved() {
        val activity = open(ModifyNickNameActivity::class.java)
        val done = activity.findViewById<View>(ViewIds.modify_complete)
        // Clearing first makes the next click hit the empty-nickname check.
        activity.findViewById<View>(ViewIds.iv_clear).performClick()
        done.performClick()
        assertTrue(toastShown("昵称不能为空"))
        // A space and punctuation make the nickname invalid; neither refusal may send an update
        // request.
        activity.type(ViewIds.et_nickname, "墨 香!")
        done.performClick()
        assertTrue(toastShown("昵称包含非法字符，请重新输入"))
        assertTrue(sentTo("/userApi/api/bfUser/update").isEmpty())

        activity.type(ViewIds.et_nickname, "墨香")
        done.performClick()
        // A valid nickname is sent, stored, and the page finishes with RESULT_OK.
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("墨香", UserInfoStore.nickName.get())
        assertTrue(sentTo("/userApi/api/bfUser/update").single().body.contains("墨香"))
    }

    @Test
    fun aSignatureWithAnEmojiIsRefusedAPlainOneIsSaved() {
        val activity = open(SignatureActivity::class.java)
        // The emoji is refused locally with its own toast before anything is saved.
        activity.type(ViewIds.et_signature, "今天写字😀")
        activity.findViewById<View>(ViewIds.sign_complete).performClick()
        assertTrue(toastShown("输入的内容不能包含表情~"))

        activity.type(ViewIds.et_signature, "一日一字")
        // With the four-character signature, tv_note reads 26.
        assertEquals("26", activity.findViewById<TextView>(ViewIds.tv_note).text.toString())
        activity.findViewById<View>(ViewIds.sign_complete).performClick()
        assertTrue(toastShown("保存成功"))
        assertEquals("一日一字", UserInfoStore.signature.get())
        // A successful save sends exactly one request to the user-info path and stores the
        // signature.
        assertEquals(1, sentTo("/mobile_um/userManage/userInfoManage.action").size)
    }

    @Test
    fun aSignatureTheServerRefusesIsNotKept() {
        // Port 0 lets the system pick a free port; every path answers HTTP 200 with code 40001 in
        // the body, so the refusal is carried in the body, not the status.
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        refusing.createContext("/") { exchange ->
            val out = "{\"code\":40001,\"msg\":\"签名含有敏感词\"}".toByteArray()
            exchange.sendResponseHeaders(200, out.size.toLong())
            exchange.responseBody.use { it.write(out) }
        }
        refusing.start()
        // Points the app's release API base URL at the refusing server for the activity opened
        // below.
        System.setProperty("yiyun.api.release", "http://127.0.0.1:${refusing.address.port}/")
        try {
            val activity = open(SignatureActivity::class.java)
            activity.type(ViewIds.et_signature, "一日一字")
            activity.findViewById<View>(ViewIds.sign_complete).performClick()
            // The server's msg is shown as the toast, the page stays open and the signature is not
            // kept.
            assertTrue(toastShown("签名含有敏感词"))
            assertFalse(activity.isFinishing)
            assertFalse(UserInfoStore.signature.get() == "一日一字")
        } finally {
            // Stops the refusing server even when an assertion above fails.
            refusing.stop(0)
        }
    }

    @Test
    fun aPhoneIsBoundWithTheSmsCodeTheBackendSent() {
        // A debuggable build shows the code the test backend answers with.
        RuntimeEnvironment.getApplication().applicationInfo.flags =
            RuntimeEnvironment.getApplication().applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val activity = open(BindPhoneActivity::class.java)
        activity.type(ViewIds.et_phone, "13512345678")
        activity.findViewById<View>(ViewIds.tv_send_sms).performClick()
        // A LoadingDialog is shown while the code is requested.
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog)
        // The code arrives as a four-digit toast; the regex skips any other toast text.
        assertTrue(idleUntil { toasts().any { it.matches(Regex("\\d{4}")) } })
        val code = toasts().last { it.matches(Regex("\\d{4}")) }
        // The send button stays disabled while the resend countdown runs.
        assertTrue(idleUntil { !activity.findViewById<View>(ViewIds.tv_send_sms).isEnabled })

        // Types a code that cannot match: 1111 if the real code is 0000, otherwise 0000; the bind
        // request still goes out, the loading dialog closes and the page stays open.
        activity.type(ViewIds.et_sms, if (code == "0000") "1111" else "0000")
        activity.findViewById<View>(ViewIds.btn_bind_phone).performClick()
        assertTrue(idleUntil { sentTo("/userApi/api/bfUser/perfect/userInfo").isNotEmpty() })
        assertTrue(idleUntil { !ShadowDialog.getLatestDialog().isShowing })
        assertFalse(activity.isFinishing)

        // The resend button comes back when the minute is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // After the looper clock is moved 61 seconds, past the one-minute countdown, the send
        // button works again.
        activity.findViewById<View>(ViewIds.tv_send_sms).performClick()
        // Waiting for a second code toast, then typing the newest code, makes the bind succeed.
        assertTrue(idleUntil { toasts().count { it.matches(Regex("\\d{4}")) } == 2 })
        activity.type(ViewIds.et_sms, toasts().last { it.matches(Regex("\\d{4}")) })
        activity.findViewById<View>(ViewIds.btn_bind_phone).performClick()
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("13512345678", UserInfoStore.phone.get())
    }

    @Test
    fun theAbroadSwitchShowsTheCountryWhichThePickerReturns() {
        val activity = open(BindPhoneActivity::class.java)
        // Turning on the abroad switch reveals the country row.
        activity.findViewById<View>(ViewIds.check_switch_abroad).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.rl_country).visibility)
        activity.findViewById<View>(ViewIds.tv_country_short).performClick()
        // Tapping the country opens the picker for a result; the started component's class name is
        // compared.
        assertEquals(CountryCodeActivity::class.java.name,
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)

        // Robolectric only records started activities, so the picker is built separately.
        val picker = open(CountryCodeActivity::class.java)
        val list = picker.findViewById<RecyclerView>(ViewIds.rv)
        // The picker fills its list from the backend; seven countries are expected.
        assertTrue(idleUntil { list.adapter?.itemCount == 7 })
        val singapore = list.rows()[3]
        assertEquals("新加坡", singapore.findViewById<TextView>(ViewIds.tv_country).text.toString())
        singapore.performClick()
        // Picking row 3 sets the short code "SG" and the dial code "65" as result extras.
        assertEquals("SG", shadowOf(picker).resultIntent.getStringExtra("short"))
        assertEquals("65", shadowOf(picker).resultIntent.getStringExtra("tel"))
    }
}
