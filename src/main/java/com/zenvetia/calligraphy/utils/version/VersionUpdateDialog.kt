/*
 * Shows an app-update prompt built from a VersionUpdateEvent kept in the fragment arguments, and
 * starts the APK download when the user taps update. Tapping update sends a click report, then
 * calls checkInstallPermission. On Android 8.0+ without install permission, that method sends the
 * user to a settings screen, and the result returns through onActivityResult before startDownload
 * runs. startDownload branches on needUpdate: value 2 hands the download to ApkDownloadingDialog,
 * while other values start a download at most once per instance and close the dialog. downloadId
 * is the shared state, with -1 meaning nothing has been started by this instance.
 */
package com.zenvetia.calligraphy.utils.version

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.zenvetia.calligraphy.base.CoreBaseDialog
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.utils.AppInfoUtils
import com.zenvetia.calligraphy.utils.NetworkUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.module.core.R
import com.zenvetia.module.core.databinding.DialogVersionUpdateBinding
import api.ApiConfig
import app.http.RequestBuilderFactory
import app.prefs.UserInfoStore

class VersionUpdateDialog :
    DialogFragment(R.layout.dialog_version_update),
    View.OnClickListener {

    /**
     * Read lazily from the "bundleData" key that newInstance writes. If it is null, the view shows
     * an empty title version and content, and startDownload does nothing.
     */
    private val event by lazy {
        this.arguments?.getParcelable<VersionUpdateEvent>("bundleData")
    }
    /**
     * Set to the id returned by ApkDownloadManager once a download starts. startDownload uses a
     * value other than -1 to refuse a second non-forced download.
     */
    private var downloadId: Long = -1L

    /**
     * Assigned in onViewCreated; showVersionInfo and the click handlers only run after that.
     */
    private lateinit var binding: DialogVersionUpdateBinding

    companion object {
        @JvmStatic
        fun newInstance(event: VersionUpdateEvent): VersionUpdateDialog {
            val dialog = VersionUpdateDialog()
            dialog.arguments = bundleOf(
                "bundleData" to event
            )
            return dialog
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 99999 is the request code used for the unknown-sources settings screen. Only RESULT_OK
        // re-runs the check, which prompts again if permission is still missing or downloads if it
        // was granted. Other results do nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                99999 -> {
                    checkInstallPermission()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, so no branch runs.
        when(v?.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
            R.id.btn_update -> {
                // Reports the click; the event id falls back to 0L when there is no event. The
                // request's result is not observed here.
                RequestBuilderFactory.newBuilder()
                    .setUrl(ApiConfig.getBaseUrl() + "/joint/app/api/appVersion/clickAdd")
                    .addObjectParam("id", event?.id ?: 0L)
                    .addParam("channelCode", "SHANG_DE")
                    .addParam("appCode", AppConfig.getAppCode())
                    .addParam("sysType", "Android")
                    .addParam("userId", UserInfoStore.userId.get().toString())
                    .addObjectParam("versionCode", AppInfoUtils.getLocalVersionCode(requireContext()))
                    .addParam("versionName", AppInfoUtils.getVersionNameNoSuffix(requireContext()))
                    .setUnsafe()
                    .build()
                    .enqueue(null)
                // Runs right after enqueuing, without waiting for the report to finish.
                checkInstallPermission()
            }
        }
    }

    // From Android 8.0 on, installing the APK needs the unknown-sources permission; ask for it before downloading.
    private fun checkInstallPermission() {
        // canRequestPackageInstalls exists only from API 26, so the short-circuit keeps it from
        // being called on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !requireActivity().packageManager.canRequestPackageInstalls()) {
            // Only the action button gets a listener here; choosing it opens this package's
            // unknown-sources settings screen.
            CoreBaseDialog.CoreDialogBuilder(requireContext())
                .setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setFirstText("取消")
                .setActionText("好的")
                .setSecondClickListener { _ ->
                    try {
                        val uri = Uri.parse( "package:" + requireContext().packageName)
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                        // The result comes back in onActivityResult under request code 99999.
                        startActivityForResult(intent, 99999);
                    } catch (e: Exception) {
                        // If the settings screen can't be started, the download begins without the
                        // permission having been granted.
                        e.printStackTrace()
                        startDownload()
                    }
                }
                .build()
                .show()
        } else {
            startDownload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.commonDialogTheme)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Also sets isCancelable to false, so back presses and outside taps don't close it; only
        // iv_close or startDownload do.
        initDialogWindow()
        binding = DialogVersionUpdateBinding.bind(view)
        showVersionInfo()
        setListener()
    }

    private fun initDialogWindow() {
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
            isCancelable = false
        }
    }

    private fun showVersionInfo() {
        // needUpdate 2 hides the close button, leaving update as the only way out. Any other
        // value, including a null event, shows it.
        if (event?.needUpdate == 2) {
            binding.ivClose.visibility = View.GONE
        } else {
            binding.ivClose.visibility = View.VISIBLE
        }

        // Example: versionName "2.3.1" gives "V2.3.1" for the title format; null or empty gives
        // "".
        val version = if (event?.versionName.isNullOrEmpty()) {
            ""
        } else {
            "V" + event?.versionName
        }
        binding.tvTitle.text = getString(R.string.update_dialog_title, version)
        // Lets a long changelog scroll inside the TextView.
        binding.tvUpdateContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvUpdateContent.text = event?.versionDetail

    }

    private fun setListener() {
        binding.ivClose.setOnClickListener(this)
        binding.btnUpdate.setOnClickListener(this)
    }

    private fun startDownload() {
        event?.let {
            // Forced update: always starts a new download regardless of downloadId, shows progress
            // for the returned id, then closes.
            if (it.needUpdate == 2) {
                downloadId = ApkDownloadManager.startDownloadFromEvent(requireContext(), it, false, true)
                // requireContext here is the host activity; if it isn't an AppCompatActivity, no
                // progress dialog appears but this one still closes.
                val activity = requireContext()
                if (activity is AppCompatActivity) {
                    activity.supportFragmentManager?.let {
                        ApkDownloadingDialog.newInstance(downloadId).show(it, "ApkDownloadingDialog")
                    }
                }
                dismissAllowingStateLoss()
            } else if (downloadId == -1L) { // 没下载过
                // On mobile data the download waits for the user to confirm. This dialog is gone by
                // then, so the prompt keeps the context taken here.
                if (NetworkUtils.getNetworkTypeName(requireContext()) == "MOBILE") {
                    val context = requireContext()
                    CoreBaseDialog
                        .CoreDialogBuilder(context)
                        .setMessage(getString(R.string.core_is_allow_not_wifi_download))
                        .setMessageGravity(Gravity.CENTER)
                        .setFirstText(getString(R.string.download_cancel))
                        .setActionText(getString(R.string.download_submit))
                        .setSecondClickListener({ _ ->
                            downloadId = ApkDownloadManager.startDownloadFromEvent(context, it, false, true)
                            // Uses the captured context, so the toast can still show after this
                            // dialog has closed; it reads the downloadId just assigned.
                            showDownloadToast(context)

                        })
                        .build()
                        .show()
                } else {
                    // Off mobile data the download starts immediately.
                    downloadId = ApkDownloadManager.startDownloadFromEvent(requireContext(), it, false, false)
                    showDownloadToast()
                }
            } else { // 下载过
                // This instance already started a download, so it only shows a toast.
                ToastUtils.showToast(requireContext(),getString(R.string.core_file_already_exist))
            }

            // For any value other than 2, the dialog closes here whichever branch ran; value 2
            // already closed above.
            if (it.needUpdate != 2) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The default is evaluated at each call, so attached callers can omit it. A downloadId still
     * at -1 after a start attempt means the manager returned -1, and the exception message is
     * shown.
     */
    private fun showDownloadToast(context: Context = requireContext()) {
        if (downloadId != -1L) {
            ToastUtils.showToast(context, context.getString(R.string.core_start_download))
        } else {
            ToastUtils.showToast(context, context.getString(R.string.core_start_download_exception))
        }
    }
}
