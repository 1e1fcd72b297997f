/*
 * Downloads an update APK through the system DownloadManager, tracks it by download id and opens
 * the package installer when the file arrives. startDownload empties the APK directory, enqueues a
 * request and then registers the shared receiver. On the completion broadcast the receiver stores
 * the id in CacheInfoStore, installs unless the last start was silent, and unregisters itself.
 * Because silent is object-wide state, the most recent startDownload decides how any completion is
 * handled. queryDownloadedApk and verifyDownloadedApk check a stored id, and removeDownload
 * cancels it and clears the stored key.
 */
package com.zenvetia.calligraphy.utils.version

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.prefs.CacheInfoStore
import app.res.StringIds
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.utils.AppInfoUtils
import com.zenvetia.calligraphy.utils.DownloadPaths
import com.zenvetia.calligraphy.utils.ImagePicker
import com.zenvetia.calligraphy.utils.StorageManager
import java.io.File
import java.util.Arrays

object ApkDownloadManager {
    private const val DOWNLOAD_FILE_NAME = "DemoApp"
    /**
     * Set by every startDownload call and read by the receiver on completion, so downloads started
     * close together share one value.
     */
    private var silent = false

    /**
     * One lazily created instance, so register and unregister always refer to the same object;
     * both filters go onto it, and one unregister call drops both.
     */
    private val receiver: Lazy<ApkDownloadReceiver> = lazy { ApkDownloadReceiver() }
    private val downloadCompleteFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
    private val notificationClickFilter = IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED)

    @Suppress("SameParameterValue")
    private fun openInBrowser(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    private fun getReceiver(): ApkDownloadReceiver {
        return receiver.value
    }

    // DownloadManager sends these system-wide, so the receiver is registered on the application
    // context and exported.
    private fun registerReceivers(context: Context) {
        ContextCompat.registerReceiver(context.applicationContext, getReceiver(), downloadCompleteFilter, ContextCompat.RECEIVER_EXPORTED)
        ContextCompat.registerReceiver(context.applicationContext, getReceiver(), notificationClickFilter, ContextCompat.RECEIVER_EXPORTED)
    }

    private fun unregisterReceivers(context: Context?) {
        if (context == null) return
        // Uses the application context to match the context the receiver was registered on.
        context.applicationContext.unregisterReceiver(getReceiver())
    }

    class ApkDownloadReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {

            if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                // The id defaults to -1 if the extra is missing.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                // Later callers can pass this stored id to queryDownloadedApk or removeDownload;
                // removeDownload clears the same key.
                CacheInfoStore.putLong("app_download_id", downloadId)
                if (!silent) {
                    installDownloadedApk(context, downloadId)
                }
                // The receiver handles one completion per registration; the next startDownload
                // registers it again.
                unregisterReceivers(context)
            } else if (intent?.action == DownloadManager.ACTION_NOTIFICATION_CLICKED) {
                val ids: LongArray? = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS)
                val targets = Arrays.toString(ids)
                "点击通知ids--->$targets"
            }
        }
    }

    /**
     * Returns the enqueued download id. It returns -1 when the context is null, the URL is empty
     * or the literal text "null", or when setting up the request throws. On a throw, type 3 shows
     * the event dialog and any other type opens the URL in a browser.
     */
    fun startDownload(context: Context?, type: Int, apkUrl: String?, silent: Boolean,
                      versionName: String, allowMobile: Boolean): Long {
        "下载的apkUrl = $apkUrl" + "silent = $silent"
        if (context == null) return -1L
        if (apkUrl.isNullOrEmpty() || apkUrl == "null") return -1L
        // Writes the object-wide flag, not the parameter.
        ApkDownloadManager.silent = silent
        var downloadId = -1L
        try {
            val service = context.getSystemService(Context.DOWNLOAD_SERVICE)
            val downloadManager = service as DownloadManager
            val url = Uri.parse(apkUrl)
            val request = DownloadManager.Request(url)
            // For versionName "2.1.0" this gives "DemoApp_v2.1.0.apk". verifyDownloadedApk builds
            // the name the same way, so the two must stay in step.
            val fileName = "$DOWNLOAD_FILE_NAME" + "_v" + versionName + ".apk"
            // Every file already in the APK directory is deleted before the new request, so only
            // the newest download is kept; failed deletions are ignored.
            StorageManager.getInstance(context).getExternalDir(DownloadPaths.getApkDir()).let {
                if (it.exists() && it.isDirectory) {
                    val files = it.listFiles()
                    if (files != null && files.isNotEmpty()) {
                        for (f in files) {
                            f.delete()
                        }
                    }
                }
            }
            request.setDestinationInExternalFilesDir(context, DownloadPaths.getApkDir(), fileName)
            // With allowMobile the download may use either network; otherwise it waits for Wi-Fi.
            if (allowMobile) {
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            } else {
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
            }

            request.allowScanningByMediaScanner()
            request.setVisibleInDownloadsUi(true)
            // A silent download shows no notification; otherwise the notification stays visible
            // during the download and after it completes.
            if (silent) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            } else {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }
            request.setMimeType("application/vnd.android.package-archive")
            val appName = AppInfoUtils.getAppName(context)
            request.setTitle(appName)
            request.setDescription(AppGlobals.application.getString(StringIds.ApkDownloadManager_string_update_verstion))
            downloadId = downloadManager.enqueue(request)
            // Registration happens only after enqueue succeeds, so a failed request leaves no
            // receiver behind.
            registerReceivers(context)
        } catch (e: Exception) {
            e.printStackTrace()
            if (type == 3) {
                VersionUpdateEvent.showCurrentEventDialog(context)
            } else {
                openInBrowser(context, apkUrl)
            }
        }
        return downloadId
    }

    fun startDownloadFromEvent(context: Context?, event: VersionUpdateEvent,
                               silent: Boolean, allowMobile: Boolean): Long {
        // The event's needUpdate value becomes the type that picks the failure fallback in
        // startDownload.
        val type = event.needUpdate
        val apkUrl = event.apkUrl
        val versionName = event.versionName
        return startDownload(context, type, apkUrl, silent, versionName, allowMobile)
    }

    fun verifyDownloadedApk(downLoadId: Long, context: Context, versionName: String): Boolean {
        val apkName = DOWNLOAD_FILE_NAME + "_v" + versionName + ".apk"
        val downloadedFile = queryDownloadedApk(downLoadId, context)
        // The path must end with the file name as a whole last component. For example,
        // ".../DemoApp_v2.1.0.apk" passes for "2.1.0" but fails for "2.1". A missing or unfinished
        // download gives null and so false.
        if (downloadedFile?.exists() == true && downloadedFile.endsWith(apkName)) {
            return true
        } else {
            return false
        }
    }

    fun installDownloadedApk(context: Context?, downloadId: Long) {
        if (context == null) return
        try {
            val service = context.getSystemService(Context.DOWNLOAD_SERVICE)
            val downloadManager = service as DownloadManager
            // Returns quietly when the download did not succeed, because there is then no URI for
            // it; any exception below is also swallowed.
            val uri = downloadManager.getUriForDownloadedFile(downloadId) ?: return

            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val installIntent = ImagePicker.prepareIntent(context, intent)
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive")
            context.startActivity(installIntent)
        } catch (e: Exception) {
        }
    }

    /**
     * 查询下载好的apk
     */
    fun queryDownloadedApk(downloadId: Long, context: Context): File? {
        var targetApkFile: File? = null
        try {
            val service = context.getSystemService(Context.DOWNLOAD_SERVICE)
            val downloadManager = service as DownloadManager
            // An id of -1 means there is no download to look up, and the result stays null.
            if (downloadId != -1L) {
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)//通过下载的id查找
                // Pending, paused or failed downloads match nothing, so only a finished file is
                // returned.
                query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
                val cursor: Cursor? = downloadManager.query(query)
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        val fileUri: String = cursor.getString(
                            cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        if (!TextUtils.isEmpty(fileUri)) {
                            // COLUMN_LOCAL_URI holds a file URI; only its path part is kept.
                            targetApkFile = File(Uri.parse(fileUri).path)//文件的绝对路径
                        }
                    }
                    cursor.close()
                }
            }
        } catch (e: Exception) {
        }
        return targetApkFile
    }

    fun removeDownload(context: Context?, downloadId: Long) {
        if (context == null) return
        try {
            val service = context.getSystemService(Context.DOWNLOAD_SERVICE)
            val downloadManager = service as DownloadManager
            // Removing also cancels a download still in progress.
            downloadManager.remove(downloadId)
            // The stored id is cleared only if remove did not throw.
            CacheInfoStore.removeKey("app_download_id")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
