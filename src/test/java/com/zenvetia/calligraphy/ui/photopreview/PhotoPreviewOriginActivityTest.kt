/*
 * Robolectric tests of the image preview screen, which every test opens on the second entry of its
 * list. open builds the activity through createIntent and keeps its controller so close can tear
 * it down after each test. The save tests point the images at the local backend's static files and
 * go through saveSecondOf for the permission round trip. They then idle until a toast text shows
 * and inspect the shadow content resolver.
 */
package com.zenvetia.calligraphy.ui.photopreview

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import app.res.IdRes
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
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
import testsupport.startBackend

@RunWith(RobolectricTestRunner::class)
class PhotoPreviewOriginActivityTest {

    private val images = listOf(ImageBean(url = "http://x/a.jpg"), ImageBean(url = "http://x/b.jpg"), ImageBean(url = "http://x/c.jpg"))

    /**
     * Null until open runs, so close does nothing for a test that never opened the screen.
     */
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
        // The title is position plus one over the list size: index 1 of 3 gives 2/3.
        assertEquals("2/3", activity.binding.titleText.text.toString())

        // The title follows the page change without idling the looper.
        activity.binding.viewPager.currentItem = 2
        assertEquals("3/3", activity.binding.titleText.text.toString())

        activity.binding.deleteButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val list: RecyclerView = dialog.getRecyclerView()
        // A RecyclerView makes no view holders until it is measured and laid out, so a layout is
        // forced here; without it the holder lookup returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 删除
        shadowOf(Looper.getMainLooper()).idle()
        // Deleting the shown third image leaves two entries, and the pager settles on the last of
        // them, so the title reads 2/2.
        assertEquals("2/2", activity.binding.titleText.text.toString())

        activity.binding.backButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableArrayListExtra<ImageBean>("bundleData")!!
        // The list handed back keeps the remaining entries in their original order.
        assertEquals(listOf("http://x/a.jpg", "http://x/b.jpg"), result.map { it.url })
    }

    /**
     * The app's toasts show their text in a custom view's tv_tips.
     */
    private fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        .map { it.view!!.findViewById<TextView>(IdRes.tv_tips)!!.text.toString() }

    /** Opens [names] of the backend's files at the second, asks to save it, and grants the storage permission. */
    private fun saveSecondOf(server: BackendServer, vararg names: String): PhotoPreviewOriginActivity {
        val activity = open(showDelete = false, showSave = true,
            list = names.map { ImageBean(url = server.baseUrl() + "static/$it") })
        activity.binding.saveText.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Nothing reaches MediaStore before the permission is granted.
        assertTrue(shadowOf(activity.contentResolver).insertStatements.isEmpty())

        // Robolectric records the request without answering it, so the test grants both
        // permissions and delivers the result to the activity itself.
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        return activity
    }

    @Test
    fun saveAsksForStorageThenPutsTheShownImageInTheAlbum() {
        val server = startBackend()
        try {
            val album = ByteArrayOutputStream()
            // The test expects the saved image to be inserted as row 1 of the external images
            // table, so bytes written to that URI land in album.
            shadowOf(RuntimeEnvironment.getApplication().contentResolver)
                .registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), album)
            val activity = saveSecondOf(server, "ad_71.png", "ad_72.png")
            // Downloading runs off the main thread, so the looper is idled repeatedly until the
            // success toast appears.
            assertTrue(idleUntil { toasts().contains("保存成功") })

            val entry = shadowOf(activity.contentResolver).insertStatements.single()
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, entry.uri)
            assertEquals(Environment.DIRECTORY_PICTURES, entry.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            val served = javaClass.getResourceAsStream("/backend/static/ad_72.png")!!.use { it.readBytes() }
            // Equality with the served resource shows the file is stored exactly as downloaded.
            assertArrayEquals(served, album.toByteArray())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aPictureTheServerLacksIsReportedAsNotSaved() {
        val server = startBackend()
        try {
            val activity = saveSecondOf(server, "ad_71.png", "gone.png")
            assertTrue(idleUntil { toasts().contains("保存失败") })
            // The request was made, so the failure comes from the server's answer rather than from
            // a skipped download.
            assertTrue(server.requests().any { it.path == "/static/gone.png" })
            assertTrue(shadowOf(activity.contentResolver).insertStatements.isEmpty())
        } finally {
            server.stop()
        }
    }
}
