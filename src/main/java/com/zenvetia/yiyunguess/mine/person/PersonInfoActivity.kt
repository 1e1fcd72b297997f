/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, signature, phone and
 * WeChat binding. Rows are filled from UserInfoStore in onCreate. Edits go through child screens
 * started for a result, an action sheet, a photo picker guarded by a runtime permission request,
 * or a WeChat login whose code arrives over a local broadcast and is passed to PersonInfoModel.
 * Avatar uploads and WeChat binding report back through LiveData on the view model, while gender
 * changes are sent from a coroutine. Each accepted edit sets dataChanged, and onDestroy turns that
 * flag into one event for the Flutter side.
 */
package com.zenvetia.yiyunguess.mine.person

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import com.google.android.material.snackbar.Snackbar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.zenvetia.calligraphy.base.ActionSheetDialog
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.base.CoreBaseDialog
import com.zenvetia.calligraphy.base.FreeStudyBroadcastReceiver
import com.zenvetia.calligraphy.base.GlideImageLoader
import com.zenvetia.calligraphy.base.StringMasker
import com.zenvetia.calligraphy.base.WxLoginHelper
import com.zenvetia.calligraphy.utils.AppInfoUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.FlutterEventSender
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityPersonInfoNewBinding
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.ktx.constructPermissionsRequest

class PersonInfoActivity : BaseActivity() {

    companion object {

    }
    /**
     * Created in onCreate before any init call; every helper below reads rows through it, so none
     * of them may run earlier.
     */
    private lateinit var mViewBinding: ActivityPersonInfoNewBinding
    /**
     * Set by accepted edits (signature, nickname, phone, gender, a changed avatar, WeChat binding)
     * and read only in onDestroy; it is never reset to false.
     */
    private var dataChanged = false
    /**
     * The explanatory banner shown while a permission request is pending, kept so that grant,
     * denial and never-ask-again can each close it.
     */
    private var permissionSnackbar: Snackbar? = null

    private val personViewModel: PersonInfoModel by viewModels()

    /**
     * Inserted at child index 0 of the snackbar's content layout, so once buildPermissionSnackbar
     * makes that layout vertical the title sits above the message text.
     */
    private fun addTitleView(snackBarLayout: LinearLayout, title: String?) {
        val titleTv = TextView(this)
        titleTv.gravity = Gravity.CENTER
        titleTv.textSize = 16f
        titleTv.setTextColor(Color.BLACK)
        titleTv.paint.setFakeBoldText(true)
        titleTv.text = title
        snackBarLayout.addView(titleTv, 0)
    }

    /**
     * Clearing the reference makes a second call a no-op, which matters because several permission
     * outcomes call this.
     */
    private fun dismissPermissionSnackbar() {
        permissionSnackbar?.dismiss()
        permissionSnackbar = null
    }

    private fun initUserInfo() {
        // Read once, before observing, so the observer can tell a new avatar from the one stored
        // on entry.
        val originAvatar = UserInfoStore.avatar.get()
        // Any observed value that differs from the stored avatar marks the screen as changed,
        // including a value the view model already holds when observation starts.
        personViewModel.avatarUrlLive.observe(this) { uri ->
            mViewBinding.userAvatar.setImageURI(uri)
            if (uri != originAvatar) dataChanged = true
        }

        mViewBinding.nickName.infoContent.text = UserInfoStore.nickName.get()
        mViewBinding.sign.infoContent.text = UserInfoStore.signature.get()
        // personViewModel.sexText supplies the first gender label; a null or empty value shows the
        // red prompt from setGenderText.
        mViewBinding.gender.infoContent.apply { setGenderText(this, personViewModel.sexText) }

        bindPhoneRow()

        // A stored userBindType of 1 passes an empty value, which bindRowState renders as the
        // unbound prompt with a working click; any other type shows the row as bound.
        bindWxRow(if (UserInfoStore.userBindType.get() == 1) "" else "已绑定")
    }

    private fun initListener() {
        mViewBinding.personInfoBack.setOnClickListener { finish() }

        // Request codes 3, 4 and 7 here and in bindPhoneRow must match the cases in
        // onActivityResult, otherwise the row is not refreshed on return.
        mViewBinding.sign.root.setOnClickListener {
            startActivityForResult(Intent(this, SignatureActivity::class.java), 3)
        }

        mViewBinding.nickName.root.setOnClickListener {
            Tracker.track("yycc87", "grxxy_page")
            startActivityForResult(Intent(this, ModifyNickNameActivity::class.java), 4)
        }

        mViewBinding.gender.root.setOnClickListener { showGenderDialog() }

        mViewBinding.userAvatar.setOnClickListener { showAvatarDialog() }

        // Only a true value acts: the row is redrawn as bound, which also replaces its click
        // listener with one that goes no further than tracking.
        personViewModel.wxBoundLive.observe(this) {
            if (it) {
                bindWxRow("已绑定")
                dataChanged = true
            }
        }
    }

    /**
     * The dialog title uses the cancel string resource.
     */
    private fun showGenderDialog() {
        val dialog = ActionSheetDialog.ActionSheetBuilder(this)
            .setTitle(getString(StringResourceIds.cancel))
            .setItemsVarargs(
                getString(StringResourceIds.option_menu_man_text),
                getString(StringResourceIds.option_menu_woman_text),
            )
            .setCancelable2(true)
            .setListener(object : ActionSheetDialog.ActionSheetListener {
                override fun onItemClick(index: Int) {
                    // The server update runs in lifecycleScope and is not awaited, so the label
                    // below changes at once even if the update later fails, and leaving the screen
                    // cancels the coroutine.
                    lifecycleScope.launch {
                        UserInterestViewModel.updateUserInfoSuspend(gender = index + 1)
                    }

                    // Item index 0 maps to gender 1 and the man label, index 1 to gender 2 and the
                    // woman label; the tracker gets the same value as a string.
                    val clickGender = index + 1
                    Tracker.track("click_gender", "gerenziliao_page", (if(clickGender == 1) "1" else "2"))

                    mViewBinding.gender.infoContent.apply {
                        setGenderText(
                            this,
                            if(clickGender == 1) getString(StringResourceIds.option_menu_man_text)
                            else getString(StringResourceIds.option_menu_woman_text)
                        )
                    }
                    dataChanged = true
                }

                override fun onDismiss() {}
            })
            .build()
        dialog.show()
    }

    private fun showAvatarDialog() {
        Tracker.track("yycc86", "grxxy_page")
        val dialog = ActionSheetDialog.ActionSheetBuilder(this)
            .setTitle(getString(StringResourceIds.cancel))
            .setItemsVarargs(
                getString(StringResourceIds.dialog_menu_camera),
                getString(StringResourceIds.dialog_menu_gallery)
            )
            .setListener(object : ActionSheetDialog.ActionSheetListener {
                override fun onItemClick(index: Int) {
                    if (index == 0) {
                        Tracker.track("click_touxiang_photo", "gerenziliao_page")
                        // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES and
                        // READ_MEDIA_VIDEO in place of the storage permissions; both sets include
                        // CAMERA.
                        val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                            )
                        } else {
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                            )
                        }

                        if (!PermissionUtils.hasSelfPermissions(this@PersonInfoActivity, *perms)) {
                            // Only below Android 13 does the banner text depend on what is
                            // missing: camera granted but storage denied picks the storage
                            // wording, and both denied picks the combined wording. From 13 on, the
                            // camera wording is used whatever is missing.
                            val (title, subMsg) = when {
                                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                                    val cameraGranted = PermissionUtils.hasSelfPermissions(this@PersonInfoActivity, Manifest.permission.CAMERA)
                                    val storageGranted = PermissionUtils.hasSelfPermissions(
                                        this@PersonInfoActivity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                    )
                                    when {
                                        !cameraGranted && !storageGranted -> "获取相机和存储权限" to "申请获取相机和存储权限，为方便您将所拍摄的照片进行更换个人头像，以及保存内容到设备，请允许我们访问您设备上的照片、媒体内容"
                                        !storageGranted -> "获取存储权限" to "申请获取存储权限，为方便您将所拍摄的照片进行更换个人头像，以及保存内容到设备，请允许我们访问您设备上的照片、媒体内容"
                                        else -> "获取相机权限" to "申请获取相机权限，为方便您将所拍摄的照片进行更换个人头像"
                                    }
                                }
                                else -> "获取相机权限" to "申请获取相机权限，为方便您将所拍摄的照片进行更换个人头像"
                            }
                            // The banner appears before the system dialog, so the explanation is
                            // visible while the user decides.
                            permissionSnackbar = buildPermissionSnackbar(title, subMsg)

                            requestPermissionsThenRun(perms) {
                                pickFromCamera()
                            }
                        } else {
                            // With everything already granted, no banner is built and the camera
                            // opens directly.
                            pickFromCamera()
                        }

                    } else {
                        Tracker.track("click_touxiang_album", "gerenziliao_page")

                        // The album path asks for media or storage access only, without CAMERA.
                        val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                            )
                        } else {
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                            )
                        }

                        if (!PermissionUtils.hasSelfPermissions(this@PersonInfoActivity, *perms)) {
                            val (title, subMsg) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                "获取相册权限" to "申请获取相册权限，为方便您从相册中选择照片进行更换个人头像"
                            } else {
                                "获取存储权限" to "申请存储权限，为方便您查看和选择相册里的图片进行更换个人头像，以及保存内容到设备，请允许我们访问您设备上的照片、媒体内容"
                            }
                            permissionSnackbar = buildPermissionSnackbar(title, subMsg)

                            requestPermissionsThenRun(perms) {
                                pickFromGallery()
                            }
                        } else {
                            pickFromGallery()
                        }
                    }
                }
                override fun onDismiss() { }
            }).build()
        dialog.show()
    }

    private fun initViews() {
        // Each row's label comes from a string resource; the values are filled later by
        // initUserInfo.
        mViewBinding.nickName.infoName.text = resources.getString(StringResourceIds.person_info_nick_name)
        mViewBinding.gender.infoName.text = resources.getString(StringResourceIds.person_info_gender)
        mViewBinding.sign.infoName.text = resources.getString(StringResourceIds.person_info_sign)
        mViewBinding.userPhone.infoName.text = resources.getString(StringResourceIds.person_info_phone)
        mViewBinding.bindWx.infoName.text = resources.getString(StringResourceIds.person_info_bindwx)

        val filter = IntentFilter()
        // The receiver hears this action only through the local broadcast manager, so only
        // broadcasts sent inside this app's process reach it; it is unregistered in onDestroy.
        filter.addAction("com.freestudy.app.ACTION_WE_CHAT_LOGIN")
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter)
    }

    /**
     * A null code is dropped; a non-null code goes to personViewModel.bindWx, whose outcome comes
     * back through wxBoundLive, observed in initListener.
     */
    private val localReceiver = FreeStudyBroadcastReceiver(object : FreeStudyBroadcastReceiver.OnWeChatLoginListener {
        override fun onWeChatLogin(code: String?) {
            if (code != null) {
                personViewModel.bindWx(code)
            }
        }
    })

    /**
     * Runs when the user has blocked the request for good: the banner is closed and a dialog
     * offers the app's system settings page, started with request code 1001.
     */
    private fun onNeverAskAgain() {
        dismissPermissionSnackbar()
        val dialog = CoreBaseDialog.CoreDialogBuilder(this)
            .setTitle("请开启权限")
            .setMessage("需要去设置开启相关权限")
            .setMessageGravity(Gravity.CENTER)
            .setActionText("去开启")
            .setSecondClickListener {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivityForResult(intent, 1001)
            }
            .setFirstText("以后再说")
            .build()
        dialog.show()
    }

    /**
     * Proceeds at once to the system request without a separate rationale UI; the banner built
     * before the request is the only explanation shown.
     */
    private fun onShowRationale(request: PermissionRequest) {
        request.proceed()
    }

    /**
     * A plain denial only closes the banner; nothing is retried.
     */
    private fun onPermissionDenied() {
        dismissPermissionSnackbar()
    }

    private fun pickFromCamera() {
        // The FileProvider authority is the package name plus ".fileprovider" and has to match the
        // provider declared for the app, or the camera cannot hand back a file.
        EasyPhotos.createCamera(this, false)
            .setFileProviderAuthority(AppInfoUtils.getPackageNameOf(this) + ".fileprovider")
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, useOriginal: Boolean) {
                    // Only the first returned photo's path is used; a null list or path ends in
                    // updateNickName without an upload.
                    updateNickName(photos?.get(0)?.path)
                }
                override fun onCancel() { }
            })
    }

    private fun pickFromGallery() {
        // Same authority and first-photo handling as the camera path, with GlideImageLoader
        // rendering the album.
        EasyPhotos.createAlbum(this, false, false, GlideImageLoader)
            .setFileProviderAuthority(AppInfoUtils.getPackageNameOf(this) + ".fileprovider")
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, useOriginal: Boolean) {
                    updateNickName(photos?.get(0)?.path)
                }
                override fun onCancel() { }
            })
    }

    // Runs agree once the permissions are granted; the snackbar is closed first.
    private fun requestPermissionsThenRun(perms: Array<String>, agree: () -> Unit) {
        // Denial and never-ask-again close the banner as well, and the rationale step proceeds
        // directly, so the banner stays up only while the system dialog is open.
        constructPermissionsRequest(
            *perms,
            onShowRationale = this::onShowRationale,
            onPermissionDenied = this::onPermissionDenied,
            onNeverAskAgain = this::onNeverAskAgain,
            requiresPermission = {
                dismissPermissionSnackbar()
                agree()
            }
        ).launch()
    }

    /**
     * Renders a row as unbound when value is null or empty (red prompt, arrow visible) and
     * otherwise shows the value in grey with the arrow hidden. The callback then gets true for
     * unbound and false for bound, and the callers attach their click listeners there.
     */
    private fun bindRowState(
        infoContent: TextView,
        value: String?,
        moreInfo: ImageView,
        onUnbound: (Boolean) -> Unit // true=未绑定/去绑定 false=已绑定/不许点击
    ) {
        if (value.isNullOrEmpty()) {
            infoContent.setTextColor(Color.parseColor("#F1011D"))
            infoContent.text = "去绑定"
            moreInfo.setVisibility(View.VISIBLE)
            onUnbound(true)
        } else {
            infoContent.setTextColor(Color.parseColor("#4B4B4B"))
            infoContent.text = value
            moreInfo.setVisibility(View.INVISIBLE)
            onUnbound(false)
        }
    }

    private fun bindPhoneRow() {
        // The phone counts as empty only when userBindType is 0 and the stored phone is empty;
        // then an empty value gives the unbound row. Otherwise the stored phone passes through
        // StringMasker.maskMiddle before display.
        val isEmpty0 = UserInfoStore.userBindType.get() == 0 &&
                UserInfoStore.phone.get().isEmpty()
        val phone = if (isEmpty0) "" else StringMasker.maskMiddle(UserInfoStore.phone.get())

        val TV = mViewBinding.userPhone.infoContent
        val MORE = mViewBinding.userPhone.moreInfo

        bindRowState(
            TV,
            phone,
            MORE
        ) { bound ->
            mViewBinding.userPhone.root.setOnClickListener {
                Tracker.track("yycc88", "grxxy_page")
                // The event above is tracked on every click, but the binding screen opens only
                // while the row is unbound.
                if (!bound) return@setOnClickListener
                Tracker.track("click_bang_phone", "gerenziliao_page")
                startActivityForResult(Intent(this, BindPhoneActivity::class.java), 7)
            }
        }
    }

    /**
     * Uses the same colours as bindRowState: a red prompt for a missing value, grey for a set one.
     */
    private fun setGenderText(textView: TextView, value: String?) {
        if (value.isNullOrEmpty()) {
            textView.setTextColor(Color.parseColor("#F1011D"))
            textView.text = "请选择"
        } else {
            textView.setTextColor(Color.parseColor("#4B4B4B"))
            textView.text = value
        }
    }

    private fun bindWxRow(value: String?) {
        val TV = mViewBinding.bindWx.infoContent
        val MORE = mViewBinding.bindWx.moreInfo

        bindRowState(
            TV,
            value,
            MORE
        ) { bound ->
            mViewBinding.bindWx.root.setOnClickListener {
                Tracker.track("yycc89", "grxxy_page")
                // Same rule as the phone row: only an unbound row starts the WeChat login.
                if (!bound) return@setOnClickListener

                Tracker.track("click_bang_wechat", "gerenziliao_page")
                // Records this screen's class name in AppInfoStore.wxLoginPage before the login is
                // shown; the receiver registered in initViews handles the resulting login
                // broadcast.
                AppInfoStore.wxLoginPage.set(this::class.java.simpleName)
                WxLoginHelper.show(this, getString(StringResourceIds.wx_app_not_installed_tips))
            }
        }

    }

    private fun buildPermissionSnackbar(title: String, message: String): Snackbar {
        // LENGTH_INDEFINITE keeps the banner up until dismissPermissionSnackbar runs.
        val sb = Snackbar.make(mViewBinding.root, message, Snackbar.LENGTH_INDEFINITE)

        val snackbarView = sb.view
        // The cast requires the snackbar view's layout params to be FrameLayout params; setting
        // TOP gravity on them moves the banner to the top of the screen.
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP
        snackbarView.layoutParams = params
        snackbarView.setBackgroundColor(Color.WHITE)

        val tv = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // The message TextView's parent is turned vertical and centred, so the title added next
        // stacks above the message.
        val snackBarLayout = tv.parent as LinearLayout
        snackBarLayout.orientation = LinearLayout.VERTICAL
        snackBarLayout.gravity = Gravity.CENTER
        snackBarLayout.setPadding(0, 30, 0, 0)
        addTitleView(snackBarLayout, title)

        tv.setTextColor(Color.BLACK)
        tv.textSize = 14f
        // Unlimited lines, so the longer permission explanations are never cut off.
        tv.maxLines = Int.MAX_VALUE
        tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
        tv.gravity = Gravity.CENTER
        tv.setPadding(0, 30, 0, 30)
        // Shown here; the caller stores the returned instance so it can be dismissed later.
        sb.show()
        return sb
    }

    private fun updateNickName(avatarPath: String?) {
        // Takes the picked image path and hands it to uploadAvatar; a null path returns without
        // uploading, and the new avatar later arrives through avatarUrlLive.
        if (avatarPath == null) return
        personViewModel.uploadAvatar(avatarPath)
    }

    /**
     * Only RESULT_OK refreshes anything. Request 3 (signature), 4 (nickname) and 7 (phone) reload
     * their rows from UserInfoStore, which the child screens update. Request 1001 (settings)
     * triggers no refresh here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                3 -> {
                    mViewBinding.sign.infoContent.text = UserInfoStore.signature.get()
                    dataChanged = true
                }

                4 -> {
                    mViewBinding.nickName.infoContent.text = UserInfoStore.nickName.get()
                    dataChanged = true
                }

                7 -> {
                    bindPhoneRow()
                    dataChanged = true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the init calls below, since they all touch the binding.
        mViewBinding = ActivityPersonInfoNewBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        Tracker.track("gerenziliao_page_show", "gerenziliao_page")
        Tracker.track("yycc85", "grxxy_page")

        // initViews labels rows and registers the receiver, initUserInfo fills the values and
        // starts the avatar observer, and initListener attaches handlers last.
        initViews()
        initUserInfo()
        initExtras()
        initListener()
    }

    override fun onDestroy() {
        // A change is handed to the Flutter side as an updateUserInfo event.
        if (dataChanged) {
            // Sent before super.onDestroy, only when at least one edit was recorded.
            FlutterEventSender.sendEvent("updateUserInfo", "修改用户信息")
        }
        super.onDestroy()
        // runCatching keeps a failed unregister from throwing out of onDestroy after super has
        // already run.
        runCatching {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver)
        }
    }

    private fun initExtras() { }
}
