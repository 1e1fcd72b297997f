/*
 * Shows a share card built from the fragment arguments (title, cover URL, type) plus the stored
 * avatar and QR code, with type 2 swapping in different header text and artwork. Long-pressing the
 * card captures it as a bitmap, which is held in pendingBitmap while storage permissions are
 * requested. Once they are granted, the bitmap is saved to the gallery, shared, and the dialog is
 * dismissed. A denial shows a rationale dialog, and after "never ask again" a dialog that leads to
 * the app's settings page. The binding is only valid between onViewCreated and onDestroyView.
 */
package com.zenvetia.yiyunguess.evaluation

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.zenvetia.calligraphy.base.CoreBaseDialog
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.calligraphy.utils.AppInfoUtils
import com.zenvetia.calligraphy.utils.ShareUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogEvaluationShareBinding
import com.zenvetia.yiyunguess.core.utils.ScreenshotUtils
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.constructPermissionsRequest
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore

class EvaluationShareDialog : DialogFragment(R.layout.dialog_evaluation_share) {

    /**
     * Non-null only between onViewCreated and onDestroyView, and binding throws if it is read
     * outside that window.
     */
    private var _binding: DialogEvaluationShareBinding? = null
    private val binding get() = _binding!!
    private val title by lazy { arguments?.getString("title") }
    private val coverUrl by lazy { arguments?.getString("coverUrl") }
    /**
     * Falls back to 1 when the key or the whole arguments bundle is missing, and only the value 2
     * changes the artwork.
     */
    private val type by lazy { arguments?.getInt("type", 1) ?: 1 }
    /**
     * Holds the latest capture so the permission-granted callback can read it, since that callback
     * does not receive the bitmap itself.
     */
    var pendingBitmap: Bitmap? = null
        private set

    companion object {
        /**
         * The keys written here must match the ones the lazy properties read.
         */
        fun newInstance(title: String, coverUrl: String, type: Int = 1): EvaluationShareDialog {
            return EvaluationShareDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("coverUrl", coverUrl)
                    putInt("type", type)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        val style = STYLE_NORMAL
        val theme = R.style.commonDialogTheme
        setStyle(style, theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog?.window makes this a no-op when no dialog window exists.
        configureWindow()
        _binding = DialogEvaluationShareBinding.bind(view)
        populateViews()
        setListeners()
    }

    private fun configureWindow() {
        dialog?.window?.apply {
            val lp = attributes
            setGravity(Gravity.CENTER)
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
        }
    }

    private fun populateViews() {
        // Any type other than 2 keeps the text and images defined in the layout.
        if (type == 2) {
            binding.header.text = getString(R.string.mind_evaluation_title)
            binding.background.setImageResource(R.drawable.mind_evaluation_share_bg)
            binding.triangle.setImageResource(R.drawable.evaluation_share_blue_triangle)
        }
        binding.title.text = title
        binding.cover.setImageURI(coverUrl)
        binding.avatar.setImageURI(UserInfoStore.avatar.get())
        binding.qrCode.setImageURI(AppInfoStore.appQrCode.get())
    }

    private fun setListeners() {
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.content.setOnLongClickListener {
            // Captures the content view as it is drawn at the moment of the long press.
            val bitmap = ScreenshotUtils.getScreenshotBitmap(binding.content)
            requestStoragePermissionAndSave(bitmap)
            // Returning true consumes the long press.
            true
        }
    }

    private fun requestStoragePermissionAndSave(bitmap: Bitmap) {
        val request = constructPermissionsRequest(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            onShowRationale = ::showRationaleForLocation,
            onNeverAskAgain = ::onLocationNeverAskAgain
        ) {
            // Runs only after the permissions are granted.
            pendingBitmap?.let { saveAndDismiss(it) }
        }
        // Set after the request is built but before it is launched, so the grant callback sees
        // this capture rather than an earlier one.
        pendingBitmap = bitmap
        request.launch()
    }

    fun saveAndDismiss(bitmap: Bitmap) {
        // The image is saved, then shared, then the dialog is dismissed, so requireContext is only
        // called while the fragment is still attached.
        AndroidUtils.saveBitmapToGallery(requireContext(), bitmap)
        ShareUtils.shareImage(requireContext(), bitmap)
        dismiss()
    }

    fun showRationaleForLocation(request: PermissionRequest) {
        CoreBaseDialog.CoreDialogBuilder(requireContext())
            .setTitle(getString(R.string.bf_storage_tips_titls))
            .setMessage(getString(R.string.bf_get_storage_to_save_img))
            .setMessageGravity(Gravity.START)
            .setActionText(getString(R.string.confirm))
            .setSecondClickListener {
                // Asks for the permissions again; choosing cancel leaves the bitmap unsaved.
                request.proceed()
            }
            .setFirstText(getString(R.string.cancel))
            .build()
            .show()
    }

    fun onLocationNeverAskAgain() {
        CoreBaseDialog.CoreDialogBuilder(requireContext())
            .setTitle(getString(R.string.bf_storage_tips_titls))
            .setMessage(
                getString(
                    R.string.bf_save_img_error_tips,
                    AppInfoUtils.getAppName(requireContext())
                )
            )
            .setMessageGravity(Gravity.START)
            .setActionText(getString(R.string.confirm))
            .setSecondClickListener {
                // Opens this package's application details screen so the user can grant storage
                // access there.
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", requireContext().packageName, null)
                }
                startActivityForResult(intent, 1001)
            }
            .setFirstText(getString(R.string.cancel))
            .build()
            .show()
    }

    override fun onDestroyView() {
        // Drops the view reference so the binding does not outlive the destroyed view.
        _binding = null
        super.onDestroyView()
    }
}
