/*
 * Shows a non-cancelable progress dialog for one DownloadManager download. newInstance puts the
 * download id in the arguments. onViewCreated starts a main-thread loop that queries the download
 * every 500 ms and updates the bar and the text. The loop stops when showProgress returns false or
 * when the view is destroyed.
 */
package com.zenvetia.calligraphy.utils.version

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.res.LayoutRes
import app.res.StringIds
import app.res.StyleIds
import com.zenvetia.module.core.databinding.DialogDownloadingApkBinding

/**
 * Progress of the forced-update APK download: polls DownloadManager for the id in its arguments
 * and shows the percentage; it closes when the download has finished or failed.
 */
class ApkDownloadingDialog : DialogFragment(LayoutRes.dialog_downloading_apk) {

    /**
     * Read lazily from the arguments, and -1 when absent. That id matches no download, so the
     * first query finds no row and the dialog closes.
     */
    private val downloadId by lazy { arguments?.getLong("bundleData", -1L) ?: -1L }
    private val handler = Handler(Looper.getMainLooper())
    private var binding: DialogDownloadingApkBinding? = null

    /**
     * Reposts itself only while showProgress says to keep waiting, so only one chain runs per
     * view.
     */
    private val poll = object : Runnable {
        override fun run() {
            if (showProgress()) handler.postDelayed(this, 500)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(downloadId: Long): ApkDownloadingDialog {
            val dialog = ApkDownloadingDialog()
            dialog.arguments = bundleOf("bundleData" to downloadId)
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.commonDialogTheme)
        // A forced update cannot be left while it downloads.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogDownloadingApkBinding.bind(view)
        handler.post(poll)
    }

    override fun onDestroyView() {
        // Removing the callback before clearing binding stops a queued poll from reaching a dead
        // view. showProgress also returns false once binding is null.
        handler.removeCallbacks(poll)
        binding = null
        super.onDestroyView()
    }

    /** Shows the current percentage; false once there is nothing more to wait for. */
    private fun showProgress(): Boolean {
        val b = binding ?: return false
        val manager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Starts as failed, so a missing row or a null cursor ends the polling and closes the
        // dialog.
        var status = DownloadManager.STATUS_FAILED
        var percent = 0
        manager.query(DownloadManager.Query().setFilterById(downloadId))?.use {
            if (it.moveToFirst()) {
                status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                val total = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val done = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                // For example, 3,000,000 of 12,000,000 bytes gives 25. A total of 0 or less shows
                // 0.
                percent = if (total > 0) (done * 100 / total).toInt() else 0
            }
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) percent = 100
        b.progressBar.progress = percent
        b.progressTextView.text = getString(StringIds.ApkDownloadManager_string_update_verstion) + " $percent%"
        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
            // The state-loss variant is used because this runs from a posted callback that may
            // fire after the state is saved.
            dismissAllowingStateLoss()
            return false
        }
        return true
    }
}
