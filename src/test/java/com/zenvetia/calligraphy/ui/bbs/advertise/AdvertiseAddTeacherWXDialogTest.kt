/*
 * Tests the WeChat-teacher dialog opened from a sign-up ad. It covers the sign-up request, the
 * shown teacher id, copying that id to the clipboard, and saving the QR code to the album under
 * granted or requested storage permissions. A local BackendServer serves both the ads and the QR
 * image.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserInfoStore
import app.res.IdRes
import backend.BackendServer
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import testsupport.startBackend

/** The sign-up ad opens the teacher's WeChat dialog: copy the id, save the QR code. */
@RunWith(RobolectricTestRunner::class)
class AdvertiseAddTeacherWXDialogTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Reads every toast shown so far, not just the latest, since a save raises more than one.
     */
    private fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        .map { it.view!!.findViewById<TextView>(IdRes.tv_tips)!!.text.toString() }

    @Test
    fun signAdShowsTheTeacherAndCopiesAndSaves() {
        UserInfoStore.userId.set(1001)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adView = ADView(activity)
        activity.setContentView(adView)
        adView.defaultReqAd(AdPosition.AD_APP_HEALTH_TEST_RESULT, "", activity.lifecycleScope, null)
        assertTrue(idleUntil { adView.bannerAdapter.originalList.isNotEmpty() })

        // page 2 is the sign-up ad
        adView.binding.banner.setCurrentItem(2, false)
        // Runs the page change, so page 2's view holder exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val pages = adView.binding.banner.viewPager2.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(IdRes.ad_one_pic)!!.performClick()
        // The dialog appears asynchronously, so the test waits for its fragment tag.
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("AdvertiseAddTeacherWXDialog") != null })
        val dialog = activity.supportFragmentManager.findFragmentByTag("AdvertiseAddTeacherWXDialog")!!
        val sign = server.requests().single { it.path == "/joint/app/api/discoveryChannel/signExperienceCourse" }
        // The sign-up request names the course of the ad on page 2.
        assertTrue(sign.body, sign.body.contains("\"experienceCourseId\":501"))

        val root = dialog.requireView()
        val texts = root.textViews()
        assertTrue(texts.map { it.text.toString() }.toString(), texts.any { it.text.toString() == "老师微信号：yiyun_wang" })

        // Exactly one view carries the copy label; single fails if the layout shows it twice or
        // not at all.
        texts.single { it.text.toString() == "复制" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("yiyun_wang", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(toasts().contains("复制成功"))

        shadowOf(activity.application).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        root.findViewById<View>(IdRes.btn_save)!!.performClick()
        // Waiting for this later toast ensures the save-result toast checked next has already been
        // raised.
        assertTrue(idleUntil { toasts().contains("未找到微信") })
        assertTrue(toasts().contains("图片已保存到相册"))
        assertTrue(server.requests().any { it.path == "/static/teacher_wang_qr.png" })
    }

    /** Opens the dialog for a QR code at [qrName] of the backend, taps save and grants the prompt. */
    private fun saveQrCode(qrName: String) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The course record is built directly, skipping the ad flow, with the QR URL under the
        // server's static folder.
        val sign = SignExperienceCourseDataObject("EXP501", "王老师", server.baseUrl() + "static/" + qrName, "yiyun_wang")
        val dialog = AdvertiseAddTeacherWXDialog.newInstance(activity.supportFragmentManager, sign, "1")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<View>(IdRes.btn_save)!!.performClick()
        // Nothing is granted yet, so the tap must first request WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Feeds the prompt's answer back by hand; 0 is PERMISSION_GRANTED for both permissions,
        // and request code 0 is passed as given.
        dialog.onRequestPermissionsResult(0, storagePermissions, intArrayOf(0, 0))
    }

    /** Once the storage permission is granted from the prompt, the QR code is saved once (it used to ask again). */
    @Test
    fun grantFromThePromptSavesTheQrCode() {
        val album = ByteArrayOutputStream()
        // Captures whatever is written to the first image row inserted into MediaStore, so the
        // saved bytes can be compared.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), album)
        saveQrCode("teacher_wang_qr.png")
        assertTrue(idleUntil { toasts().contains("未找到微信") })
        // Exactly one success toast means a single grant leads to one save, not two.
        assertEquals(1, toasts().count { it == "图片已保存到相册" })
        val served = javaClass.getResourceAsStream("/backend/static/teacher_wang_qr.png")!!.use { it.readBytes() }
        // Byte-for-byte equality with the bundled file proves the downloaded image is what was
        // stored.
        assertArrayEquals(served, album.toByteArray())
    }

    @Test
    fun aQrCodeTheServerLacksIsReportedAsNotSaved() {
        saveQrCode("gone.png")
        // gone.png does not exist on the server, so the download fails and only the failure toast
        // appears.
        assertTrue(idleUntil { toasts().contains("图片保存失败") })
        assertTrue(toasts().none { it == "图片已保存到相册" || it == "未找到微信" })
    }

    /**
     * Collects TextViews depth first in child order; views that are neither TextView nor ViewGroup
     * add nothing.
     */
    private fun View.textViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }
}
