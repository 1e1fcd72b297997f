/*
 * Tests the profile page with user 1001 against a backend server per test, whose stored profile
 * supplies nickname, gender and WeChat state. setUp loads the user-dependent common config before
 * building the activity, so the page is created with it already in place. Helpers read a row's
 * value, tap an item in the latest action sheet, and fetch the last body posted to a path. Tests
 * change the gender, upload an avatar picked through a content intent, bind WeChat by sending the
 * login broadcast directly, and pass a signature editor's result back to the page.
 */
package com.zenvetia.yiyunguess.mine.person

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.UserInfoStore
import app.res.IdRes
import backend.BackendServer
import com.zenvetia.calligraphy.CommonConfigManager
import com.zenvetia.calligraphy.base.FreeStudyBroadcastReceiver
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import testsupport.idleUntil
import testsupport.startBackend
import testsupport.toastShown

/** The profile page on the profile the backend stand-in holds: gender, avatar, WeChat binding. */
@RunWith(RobolectricTestRunner::class)
class PersonInfoActivityTest {
    private lateinit var server: BackendServer
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        server = startBackend()
        UserInfoStore.userId.set(1001)
        // Loaded with blocking before the activity is built, so the page sees a loaded config when
        // it creates its views.
        runBlocking { CommonConfigManager.getConfigNeedUserId(true) }
        activity = Robolectric.buildActivity(PersonInfoActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Every profile row holds its value in a child with id info_content; the row id only selects
     * which one.
     */
    private fun rowText(rowId: Int) =
        activity.findViewById<View>(rowId).findViewById<TextView>(ViewIds.info_content).text.toString()

    /** Taps item [index] of the action sheet the page shows. */
    private fun pickFromSheet(index: Int) {
        val items = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(IdRes.ll_buttons)
        // Items are taken at even child positions, so index 0 taps child 0 and index 1 taps child
        // 2.
        items.getChildAt(index * 2).performClick()
    }

    /**
     * Gives the body of the most recent request to that path, or null if none was made. The tests'
     * !! turns a missing request into a failure.
     */
    private fun sentTo(path: String) = server.requests().lastOrNull { it.path == path }?.body

    @Test
    fun showsTheProfileAndChangesTheGender() {
        assertEquals("艺韵学员", rowText(ViewIds.nick_name))
        assertEquals("女", rowText(ViewIds.gender))
        assertEquals("去绑定", rowText(ViewIds.bind_wx))

        activity.findViewById<View>(ViewIds.gender).performClick()
        // Item 0 of the gender sheet picks male, so the row changes from 女 to 男 and gender 1 is
        // stored and sent.
        pickFromSheet(0)
        assertEquals("男", rowText(ViewIds.gender))
        // The store is updated after the backend answers, hence the wait. The request body must
        // carry "gender":1.
        assertTrue(idleUntil { UserInfoStore.sex.get() == 1 })
        assertTrue(sentTo("/userApi/uc/bfUser/login/updateUserExtendInfo")!!.contains("\"gender\":1"))
    }

    @Test
    fun anAvatarFromTheAlbumIsUploadedAndSaved() {
        // Granting the media permissions up front lets the avatar tap go straight to the picker
        // with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // A three-byte file in the cache directory is enough for the upload; its content is never
        // inspected.
        val picture = File(activity.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        activity.findViewById<View>(ViewIds.user_avatar).performClick()
        // Item 1 of the avatar sheet is the album choice, which must start an ACTION_GET_CONTENT
        // request for a result.
        pickFromSheet(1)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Returns the file's Uri as the picker's result, which starts the upload.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        assertTrue(toastShown("上传成功"))
        // The saved avatar is the server's base URL plus the path its upload answers with. The
        // same URL must be stored locally and sent to the update call.
        val url = server.baseUrl() + "static/upload/avatar_1.jpg"
        assertEquals(url, UserInfoStore.avatar.get())
        // The upload is multipart, and the file name must begin with easy_photos_ rather than keep
        // the original picked.jpg.
        assertTrue(sentTo("/userApi/api/bfUser/uploadImage")!!.contains("filename=\"easy_photos_"))
        assertTrue(sentTo("/userApi/api/bfUser/update")!!.contains(url))
    }

    @Test
    fun theWeChatCodeBindsTheAccount() {
        activity.findViewById<View>(ViewIds.bind_wx).performClick()
        // Without WeChat the tap only shows this toast. The binding itself is driven by the
        // broadcast below.
        assertTrue(toastShown("您还未安装微信客户端"))
        // What WXEntryActivity sends once WeChat has signed the user in.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent(FreeStudyBroadcastReceiver.ACTION_WE_CHAT_LOGIN).putExtra("bundleData", "wx-code-7"))

        // The row reads 已绑定 only after the code has been posted and the backend has answered.
        assertTrue(idleUntil { rowText(ViewIds.bind_wx) == "已绑定" })
        assertTrue(UserInfoStore.wxBind.get())
        // The code from the broadcast extra is forwarded unchanged in the perfect/userInfo
        // request.
        assertTrue(sentTo("/userApi/fl/bfUser/perfect/userInfo")!!.contains("wx-code-7"))
    }

    @Test
    fun aSavedSignatureShowsInItsRowOnReturn() {
        activity.findViewById<View>(ViewIds.sign).performClick()
        // The signature row starts the editor for a result. Its intent is built here as a real
        // activity to play that role.
        val request = shadowOf(activity).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(SignatureActivity::class.java, request.intent).setup().get()
        editor.findViewById<EditText>(ViewIds.et_signature).setText("一日一字")
        editor.findViewById<View>(ViewIds.sign_complete).performClick()
        // Saving is asynchronous; the editor finishes once the backend has confirmed.
        assertTrue(idleUntil { editor.isFinishing })

        // The editor's own result code and intent are passed to the profile page, as the framework
        // would do on return.
        shadowOf(activity).receiveResult(request.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertEquals("一日一字", rowText(ViewIds.sign))
    }
}
