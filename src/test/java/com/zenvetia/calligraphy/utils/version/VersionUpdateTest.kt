/*
 * Robolectric tests of the version update flow against the local backend. fetchLatest waits for
 * the asynchronous check, and showUpdate is then driven for each update type the server announces.
 * Type 2 shows a dialog without a close button that downloads with progress. Type 3 downloads
 * silently and offers installation once the completion broadcast has stored the download id. On
 * mobile data a confirmation prompt comes before any download. Downloads are checked through the
 * shadow DownloadManager's recorded requests.
 */
package com.zenvetia.calligraphy.utils.version

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.prefs.CacheInfoStore
import app.res.IdRes
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import testsupport.idleUntil
import testsupport.startBackend
import testsupport.toastShown

/** The update check against the backend stand-in, the update dialog and the APK download. */
@RunWith(RobolectricTestRunner::class)
class VersionUpdateTest {
    private lateinit var server: BackendServer
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        server = startBackend()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Lets the app be treated as allowed to install packages.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
    }

    @After
    fun tearDown() = server.stop()

    private fun fetchLatest(): VersionUpdateEvent {
        var event: VersionUpdateEvent? = null
        // The callback fires from an asynchronous request, so the looper is idled until it has set
        // event.
        VersionUpdateEvent.fetchLatestVersion(activity) { event = it }
        assertTrue(idleUntil { event != null })
        return event!!
    }

    private fun dialog(tag: String) =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private val downloads get() = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Reads the id of the first download in an unfiltered query, which in these tests is the one
     * just enqueued.
     */
    private fun enqueuedId(): Long = downloads.query(DownloadManager.Query()).use {
        it.moveToFirst()
        it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
    }

    @Test
    fun forcedUpdateShowsNotesAndDownloadsWithProgress() {
        server.setLatestUpdateType(2)
        val event = fetchLatest()

        VersionUpdateEvent.showUpdate(activity, event)
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog("VersionUpdateDialog")!!.requireView()
        assertEquals("发现新版本V1.1.0", view.findViewById<TextView>(IdRes.tv_title)!!.text.toString())
        assertEquals("修复已知问题", view.findViewById<TextView>(IdRes.tv_update_content)!!.text.toString())
        // A forced update hides the close icon, so the dialog cannot be dismissed that way.
        assertEquals(View.GONE, view.findViewById<View>(IdRes.iv_close)!!.visibility)

        view.findViewById<View>(IdRes.btn_update)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val request = shadowOf(downloads).getRequest(enqueuedId())
        // The request fetches the APK from the server's static path.
        assertEquals(Uri.parse(server.baseUrl() + "static/app.apk"), shadowOf(request).uri)
        val progress = dialog("ApkDownloadingDialog")!!.requireView().findViewById<TextView>(IdRes.tv_text)!!
        // No bytes have arrived yet, so progress reads 0%.
        assertEquals("正在下载新版本 0%", progress.text.toString())
        assertTrue(idleUntil { server.requests().any { it.path.endsWith("/appVersion/clickAdd") } })
        // The click is reported to the backend with version id 1 in the JSON body.
        assertTrue(server.requests().single { it.path.endsWith("/appVersion/clickAdd") }.body.contains("\"id\":\"1\""))
    }

    @Test
    fun silentDownloadCompletionIsHeardAndItsIdReadBack() {
        server.setLatestUpdateType(3)
        val event = fetchLatest()
        VersionUpdateEvent.showUpdate(activity, event)
        // The silent type enqueues during showUpdate itself, with no dialog and no looper idle in
        // between.
        val id = enqueuedId()
        // DownloadManager writes the file and announces it system-wide.
        val apk = File(shadowOf(shadowOf(downloads).getRequest(id)).destination.path!!)
        // The test writes the file and marks the request successful, so queries see a finished
        // download.
        apk.writeText("apk")
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL)
        activity.applicationContext.sendBroadcast(
            Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
        // The completion receiver keeps the finished download's id under app_download_id.
        assertEquals(id, CacheInfoStore.getLong("app_download_id", -1L))

        // The next check finds the stored download and offers to install it.
        VersionUpdateEvent.showUpdate(activity, event)
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = ShadowDialog.getLatestDialog()
        assertNotNull(prompt)
        assertEquals("新版本已下载完成", prompt.findViewById<TextView>(IdRes.base_title)!!.text.toString())
        // There is still only one request, because the stored download is offered instead of a new
        // one being enqueued.
        assertEquals(1, shadowOf(downloads).requestCount)
        // Its "install" button hands the downloaded APK to the installer.
        prompt.findViewById<View>(IdRes.base_right_btn)!!.performClick()
        val install = shadowOf(activity.application).nextStartedActivity
        // The install intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun onMobileDataTheDownloadStartsOnlyOnceTheUserConfirms() {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network reports only a cellular transport, which the app treats as not WiFi.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        })
        VersionUpdateEvent.showUpdate(activity, fetchLatest())
        shadowOf(Looper.getMainLooper()).idle()
        dialog("VersionUpdateDialog")!!.requireView().findViewById<View>(IdRes.btn_update)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val prompt = ShadowDialog.getLatestDialog()
        assertEquals("当前非WiFi网络，是否继续下载？", prompt.findViewById<TextView>(IdRes.base_content)!!.text.toString())
        // Nothing is enqueued until the prompt is confirmed.
        assertEquals(0, shadowOf(downloads).requestCount)
        prompt.findViewById<View>(IdRes.base_right_btn)!!.performClick()
        assertTrue(toastShown("开始下载"))
        assertEquals(Uri.parse(server.baseUrl() + "static/app.apk"), shadowOf(shadowOf(downloads).getRequest(enqueuedId())).uri)
    }
}
