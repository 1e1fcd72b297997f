/*
 * Shows a dialog with a teacher's WeChat contact, taken from a SignExperienceCourseDataObject in
 * the fragment arguments: a QR image loaded with Glide, a tip that copies the chat id, and a save
 * button. newInstance puts the object and an action type into the arguments bundle before showing,
 * so the lazy properties can read them later. Saving goes from the button check through
 * saveWechatImage into the storage-permission request, then to reqPremission. reqPremission saves
 * the image to the album on lifecycleScope and opens WeChat if it is installed. The optional
 * dismiss callback is kept in a field and run from onDismiss.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.res.DrawableRes2
import app.res.StringIds
import app.res.StyleIds
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.CoreBaseDialog
import com.zenvetia.calligraphy.utils.AlbumSaver
import com.zenvetia.calligraphy.utils.AppInfoUtils
import com.zenvetia.calligraphy.utils.ImagePicker
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.calligraphy.utils.WeixinUtils
import com.zenvetia.calligraphy.utils.showDialogIfNotShowing
import com.zenvetia.module.core.databinding.DialogAdvertiseAddTeacherWxBinding
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionRequest

class AdvertiseAddTeacherWXDialog : DialogFragment() {
    private var dismissCallback: ((DialogFragment) -> Unit)? = null
    private lateinit var binding: DialogAdvertiseAddTeacherWxBinding

    /**
     * Lazy, so arguments are read on first access, after newInstance has set them. Only the value
     * "1" turns on the tracking calls in onCreate and the save click; the default "" and any other
     * value skip them.
     */
    val actionType by lazy {
        arguments?.getString("actionType")
    }

    /**
     * Read from arguments once and cached. The binding, the clipboard copy, the QR load and the
     * save path all share it.
     */
    private val sign: SignExperienceCourseDataObject? by lazy {
        arguments?.getParcelable("sign")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the theme applies to it.
        setStyle(STYLE_NORMAL, StyleIds.commonDialogTheme)
        if (actionType == "1"){
            Tracker.track("add_wechat_popup_screen", "BFcourse_detail_page", sign?.orderNo)

        }

    }

    private fun bindClickListeners() {
        binding.btnClose.setOnClickListener { dismiss() }
        // The chat id is used as both the clip label and the clip text. A null sign or id puts an
        // empty clip on the clipboard, and the success toast shows in every case.
        binding.tvTip.setOnClickListener {
            val clipboardManager =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    sign?.wxChatId ?: "",
                    sign?.wxChatId ?: ""
                )
            )

            ToastUtils.showToast(requireContext(), StringIds.AdvertiseAddTeacherWxDialog_string_copy_success)
        }
        binding.btnSave.setOnClickListener {
            if (actionType == "1"){
                Tracker.track("click_save_btn", "BFcourse_detail_page",sign?.orderNo)
            }

            // A null or empty wxChatCode stops here with an error toast. Saving and any permission
            // prompt run only when there is an image reference to save.
            if (sign!!.wxChatCode.isNullOrEmpty()) {
                ToastUtils.showErrorToast(
                    requireContext(),
                    AppGlobals.application
                        .getString(StringIds.AdvertiseAddTeacherWxDialog_string_image_path_error)
                )
                return@setOnClickListener
            }
            saveWechatImage()


        }


    }

    fun saveWechatImage() {
        // Runs reqPremission once the storage permission is granted
        requestStoragePermissions()
    }

    fun reqPremission() {
        // KotlinExt's handler catches exceptions thrown in the coroutine. Because the work runs in
        // lifecycleScope, it is cancelled when the fragment's lifecycle ends.
        lifecycleScope.launch(KotlinExt.getExceptionHandler()) {
            val saved = AlbumSaver.saveImgToAlbumSuspend(requireContext(), sign!!.wxChatCode)
            if (saved) {
                ToastUtils.showToast(
                    requireContext(),
                    AppGlobals.application
                        .getString(StringIds.AdvertiseAddTeacherWxDialog_string_image_saved)
                )
                // WeChat is checked for and opened only after a successful save. A failed save
                // shows the failure toast and does nothing else.
                if (WeixinUtils.isWeixinInstalled(requireContext())) {
                    WeixinUtils.openWeixin(requireContext())
                } else {
                    ToastUtils.showToast(requireContext(), StringIds.AdvertiseAddTeacherWxDialog_string_weixin_not_fount)
                }
            } else {
                ToastUtils.showToast(
                    requireContext(),
                    AppGlobals.application
                        .getString(StringIds.AdvertiseAddTeacherWxDialog_string_image_save_failed)
                )
            }
        }
    }

    fun showRationaleDialog(request: PermissionRequest) {
        // The confirm button calls request.proceed() to go on with the system permission prompt.
        // No listener is set for the cancel button here, so this dialog never calls
        // request.cancel().
        CoreBaseDialog.CoreDialogBuilder(requireContext())
            .setTitleRes(StringIds.AdvertiseAddTeacherWxDialog_string_please_grant_right)
            .setMessageRes(StringIds.AdvertiseAddTeacherWxDialog_string_we_need_right)
            .setMessageGravity(Gravity.START)
            .setActionTextRes(StringIds.AdvertiseAddTeacherWxDialog_string_sure)
            .setSecondClickListener { request.proceed() }
            .setFirstTextRes(StringIds.AdvertiseAddTeacherWxDialog_string_cancel)
            .build()
            .show()
    }

    // Permission permanently denied: offer to open the app's settings page
    fun showGoSettingDialog() {
        CoreBaseDialog.CoreDialogBuilder(requireContext())
            .setTitleRes(StringIds.AdvertiseAddTeacherWxDialog_string_please_grant_right)
            .setMessage(
                AppGlobals.application.getString(
                    StringIds.AdvertiseAddTeacherWxDialog_string_because_no_right,
                    AppInfoUtils.getAppName(requireContext())
                )
            )
            .setMessageGravity(Gravity.START)
            .setActionTextRes(StringIds.AdvertiseAddTeacherWxDialog_string_sure)
            .setSecondClickListener {
                // Opens the app's settings screen using request code 1001.
                startActivityForResult(ImagePicker.getAppSettingsIntent(requireContext()), 1001)
            }
            .setFirstTextRes(StringIds.AdvertiseAddTeacherWxDialog_string_cancel)
            .build()
            .show()
    }

    /**
     * Only one callback is kept, so a later call replaces the earlier one.
     */
    fun setDismissCallback(cb: (DialogFragment) -> Unit) {
        dismissCallback = cb
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment attaches the returned root view itself.
        binding = DialogAdvertiseAddTeacherWxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound before the QR load and the click listeners so that layout expressions see the sign
        // data.
        binding.setSign(sign)
        // Glide runs only when a code exists. Otherwise ivQr keeps what the layout gives it,
        // without the placeholder.
        if (!sign?.wxChatCode.isNullOrEmpty()){
            Glide.with(this)
                .asBitmap()
                .load(sign!!.wxChatCode)
                .placeholder(DrawableRes2.icon_placeholder)
                .into(binding.ivQr)

        }
        bindClickListeners()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the superclass handling on every dismissal, whether from the close button or
        // any other path.
        dismissCallback?.invoke(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward the result to the generated permission dispatcher
        onRequestPermissionsResult(requestCode, grantResults)
    }


    companion object DialogLauncher {
        fun newInstance(
            manager: FragmentManager, sign: SignExperienceCourseDataObject,
            actionType:String="",
            callback: ((DialogFragment) -> Unit)? = null
        ): AdvertiseAddTeacherWXDialog {
            val bundle = Bundle()
            bundle.putParcelable("sign", sign)
            bundle.putString("actionType", actionType)

            val dialog = AdvertiseAddTeacherWXDialog()
            // The callback is attached before the dialog is shown, so even a dismissal right after
            // showing reaches it.
            callback?.let {
                dialog.setDismissCallback(it)
            }
            dialog.arguments = bundle
            // The simple class name is the fragment tag passed to showDialogIfNotShowing.
            dialog.showDialogIfNotShowing(manager, AdvertiseAddTeacherWXDialog::class.java.simpleName)
            return dialog
        }

    }
}
