/*
 * Full-screen dialog that lays out an image, a title, optional content text and the stored app QR
 * code on a card. It lets the user share a bitmap snapshot of the background view through
 * ShareUtils or save it to the gallery. newInstance writes the three strings into the arguments,
 * and lazy properties read them back, using "" for a missing string. Saving goes through
 * saveWithPermission, which keeps the bitmap in shareBitmap and launches a storage permission
 * request. A grant saves the bitmap and closes the dialog. A denial shows either a rationale
 * dialog that can resume the request or a prompt that opens the app settings screen.
 */
package com.zenvetia.yiyunguess.muse

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.prefs.AppInfoStore
import com.zenvetia.calligraphy.base.CoreBaseDialog
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.calligraphy.utils.AppInfoUtils
import com.zenvetia.calligraphy.utils.ImagePicker
import com.zenvetia.calligraphy.utils.ShareUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogMuseShareBinding
import com.zenvetia.yiyunguess.core.utils.ImageUtils
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.constructPermissionsRequest

class MuseShareDialog : DialogFragment() {

    private lateinit var mViewBinding: DialogMuseShareBinding

    /**
     * Holds the snapshot between launching the permission request and the grant callback; only
     * saveWithPermission sets it.
     */
    var shareBitmap: Bitmap? = null
        private set

    /**
     * Request code passed with the app settings intent in onLocationNeverAskAgain.
     */
    private val requestCode = 1001

    /**
     * Keys here must match those written in newInstance.
     */
    private val imageUrl by lazy {
        arguments?.getString("bundleData")?: ""
    }

    private val title by lazy {
        arguments?.getString("bundleDataExt")?: ""
    }

    private val content by lazy {
        arguments?.getString("bundleDataExt1")?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate rather than later.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogMuseShareBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    private fun bindViews() {
        mViewBinding.title.text = title
        mViewBinding.content.text = content
        mViewBinding.image.setImageURI(imageUrl)

        //内容为空则不显示
        if(content.isNotEmpty()) {
            mViewBinding.content.visibility = View.VISIBLE
        }else {
            mViewBinding.content.visibility = View.GONE
        }

        // 设置关闭按钮
        mViewBinding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        // 设置二维码
        mViewBinding.qrCode.setImageURI(AppInfoStore.appQrCode.get())

        // 分享按钮
        mViewBinding.wechatButton.setOnClickListener {
            // The snapshot is taken at click time from the background view, so it reflects
            // whatever image and QR code have loaded by then.
            ShareUtils.shareImage(requireContext(), ImageUtils.toBitmap(mViewBinding.background))
        }
        mViewBinding.friendButton.setOnClickListener {
            ShareUtils.shareImageToTimeline(requireContext(), ImageUtils.toBitmap(mViewBinding.background))
        }
        mViewBinding.saveButton.setOnClickListener {
            saveWithPermission(ImageUtils.toBitmap(mViewBinding.background))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        // Tapping outside the card cancels the dialog.
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Shown when storage permission was denied before; confirming lets the request
     * proceed.
     */
    fun showRationaleForLocation(request: PermissionRequest) {
        // Posts to the UI thread so the dialog is built there regardless of which thread the
        // permission callback runs on.
        requireActivity().runOnUiThread {
            CoreBaseDialog.CoreDialogBuilder(requireContext())
                .setTitle(getString(R.string.bf_storage_tips_titls))
                .setMessage(getString(R.string.bf_get_storage_to_save_img))
                .setMessageGravity(Gravity.START)
                .setActionText(getString(R.string.confirm))
                .setSecondClickListener {
                    // Confirming resumes the pending request so the system prompt appears;
                    // cancelling leaves it unresumed and nothing is saved.
                    request.proceed()
                }
                .setFirstText(getString(R.string.cancel))
                .build()
                .show()
        }
    }

    /**
     * When the user chose "never ask again", the dialog offers to open the app settings screen
     * instead of asking for permission again.
     */
    fun onLocationNeverAskAgain() {
        requireActivity().runOnUiThread {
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
                    // Opens this app's settings screen so the user can grant storage access by
                    // hand.
                    val intent = ImagePicker.getAppSettingsIntent(requireContext())
                    startActivityForResult(intent, requestCode)
                }
                .setFirstText(getString(R.string.cancel))
                .build()
                .show()
        }
    }

    private fun saveToGallery(bitmap: Bitmap?) {
        // Writes the bitmap, then dismisses on the UI thread; dismissAllowingStateLoss does not
        // throw if the host state has already been saved.
        AndroidUtils.saveBitmapToGallery(requireContext(), bitmap)
        requireActivity().runOnUiThread {
            dismissAllowingStateLoss()
        }
    }

    fun saveImage(bitmap: Bitmap?) {
        saveToGallery(bitmap)
    }

    fun saveWithPermission(bitmap: Bitmap?) {
        // The grant lambda reads shareBitmap when it runs rather than capturing the parameter, so
        // a second call before the grant saves the newer bitmap.
        val requester = constructPermissionsRequest(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            onShowRationale = this::showRationaleForLocation,
            onNeverAskAgain = this::onLocationNeverAskAgain
        ) {
            saveImage(shareBitmap)
        }
        // Set before launch because the grant callback can run right away when the permissions are
        // already held.
        shareBitmap = bitmap
        requester.launch()
    }

    companion object {

        fun newInstance(
            imageUrl: String,
            title: String,
            content: String,
        ): MuseShareDialog {
            return MuseShareDialog().apply {
                // Keys match those read by imageUrl, title and content.
                arguments = Bundle().apply {
                    putString("bundleData", imageUrl)
                    putString("bundleDataExt", title)
                    putString("bundleDataExt1", content)
                }
            }
        }
    }
}
