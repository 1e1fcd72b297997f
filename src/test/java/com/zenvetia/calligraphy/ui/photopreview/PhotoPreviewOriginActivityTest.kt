package com.zenvetia.calligraphy.ui.photopreview

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
class PhotoPreviewOriginActivityTest {

    private val images = listOf(ImageBean(url = "http://x/a.jpg"), ImageBean(url = "http://x/b.jpg"), ImageBean(url = "http://x/c.jpg"))

    private var controller: ActivityController<PhotoPreviewOriginActivity>? = null

    private fun open(showDelete: Boolean, showSave: Boolean, list: List<ImageBean> = images) = Robolectric.buildActivity(
        PhotoPreviewOriginActivity::class.java,
        PhotoPreviewOriginActivity.createIntent(RuntimeEnvironment.getApplication(), list, 1, showDelete, showSave)
    ).also { controller = it }.setup().get()

    /** Destroying the screen stops its image loads, so none reaches the next test's main looper. */
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun swipeAndDeleteReturnTheShortenedList() {
        val activity = open(showDelete = true, showSave = false)
        assertEquals("2/3", activity.binding.titleText.text.toString())

        activity.binding.viewPager.currentItem = 2
        assertEquals("3/3", activity.binding.titleText.text.toString())

        activity.binding.deleteButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val list: RecyclerView = dialog.getRecyclerView()
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 删除
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/2", activity.binding.titleText.text.toString())

        activity.binding.backButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableArrayListExtra<ImageBean>("bundleData")!!
        assertEquals(listOf("http://x/a.jpg", "http://x/b.jpg"), result.map { it.url })
    }

    @Test
    fun saveAsksForStorageThenDownloadsTheShownImage() {
        val server = BackendServer.start("", "")
        System.setProperty("yiyun.api.release", server.baseUrl())
        try {
            val activity = open(showDelete = false, showSave = true,
                list = listOf("a", "b").map { ImageBean(url = server.baseUrl() + "pics/$it.jpg") })

            activity.binding.saveText.performClick()
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
            assertTrue(server.requests().none { it.path == "/pics/b.jpg" })

            shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
            idleUntil { server.requests().any { it.path == "/pics/b.jpg" } }
            assertEquals("GET", server.requests().single { it.path == "/pics/b.jpg" }.method)
        } finally {
            server.stop()
        }
    }
}
