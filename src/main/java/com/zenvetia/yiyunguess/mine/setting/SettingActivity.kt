/*
 * Shows the account settings screen: rows for update check, account cancellation, about, feedback,
 * personal info, phone and WeChat binding, each wired to tracking and navigation. onCreate
 * inflates the binding, then runs initViews, observeData and initClickListeners in that order, and
 * starts a version fetch whose callback decides whether a later update click opens the update
 * dialog or only shows a toast. The phone and WeChat rows both go through bindStatusText, which
 * sets the text, color and arrow, and passes back whether the row is unbound so its click handler
 * acts only when binding is still possible. A successful bind sets userInfoChanged, which makes
 * onDestroy notify Flutter; onDestroy also unregisters the WeChat-login receiver that initViews
 * registers.
 */
package com.zenvetia.yiyunguess.mine.setting

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.base.FreeStudyBroadcastReceiver
import com.zenvetia.calligraphy.base.StringMasker
import com.zenvetia.calligraphy.base.WxLoginHelper
import com.zenvetia.calligraphy.test.OnlyForTestActivity
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.calligraphy.utils.AppInfoUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.calligraphy.utils.version.VersionUpdateEvent
import com.zenvetia.yiyunguess.app_yiyun_native.FlutterEventSender
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivitySettingBinding
import com.zenvetia.yiyunguess.mine.feedback.FeedBackActivity
import com.zenvetia.yiyunguess.mine.person.BindPhoneActivity
import com.zenvetia.yiyunguess.mine.person.PersonInfoActivity
import com.zenvetia.yiyunguess.mine.person.PersonInfoModel
import api.ApiConfig as UrlConfig
import launcher.ShareLauncher

/**
 * Both the class and logout are open, so a subclass can change the logout steps and keep the rest
 * of the screen.
 */
open class SettingActivity : BaseActivity() {
    private lateinit var viewBinding: ActivitySettingBinding
    /**
     * Stays false until the fetchLatestVersion callback runs, so a tap on the update row before
     * then shows the "already latest" toast.
     */
    private var isNewVersion = false
    private var versionUpdateEvent: VersionUpdateEvent? = null
    /**
     * Set after a successful phone bind or a true value from wxBoundLive, and read only once, in
     * onDestroy.
     */
    private var userInfoChanged = false
    private val personInfoViewModel: PersonInfoModel by viewModels()

    /**
     * A null token is ignored. A non-null token goes to bindWx, and its outcome comes back through
     * wxBoundLive, which observeData watches.
     */
    private val freeStudyReceiver = FreeStudyBroadcastReceiver { accessToken ->
        if (accessToken != null) {
            personInfoViewModel.bindWx(accessToken)
        }
    }

    private fun initClickListeners() {
        viewBinding.loginOut.setOnClickListener { onLogoutClick(it) }
        viewBinding.changePasswd.root.setOnClickListener { onEmptyClick(it) }
        viewBinding.update.root.setOnClickListener { onCheckUpdateClick(it) }
        viewBinding.cancelAccount.root.setOnClickListener { onCancelAccountClick(it) }
        viewBinding.about.root.setOnClickListener { onAboutUsClick(it) }
        viewBinding.feedback.root.setOnClickListener { onFeedbackClick(it) }
        viewBinding.userInfo.root.setOnClickListener { onUserInfoClick(it) }
    }

    //退出登录
    private fun onLogoutClick(view: View) {
        Tracker.track("click_quit_btn", "gerenziliao_page")
        // Local user state is cleared before Flutter gets the logout event and before the screen
        // closes.
        logout()
        FlutterEventSender.sendEvent("toLoginOut", "退出登录")
        finish()
    }

    private fun onEmptyClick(view: View) {

    }

    //检查更新
    private fun onCheckUpdateClick(view: View) {
        Tracker.track("yycc617", "sz_page")
        if (isNewVersion) {
            VersionUpdateEvent.showUpdate(this, versionUpdateEvent)
        } else {
            ToastUtils.showToast(this, "已经是最新版本")
        }
    }

    //注销账号
    private fun onCancelAccountClick(view: View) {
        // The result is handled by onCancelAccountResult, which may close this screen as well.
        cancelAccountLauncher.launch(Intent(this, CancelAccountActivity::class.java))
    }

    //关于我们
    private fun onAboutUsClick(view: View) {
        Tracker.track("244", "my_page")
        Tracker.track("yycc83", "wd_page")
        // Both tracking calls run even for logged-out users, but the about page opens only when
        // logged in.
        if (!AppInfoStore.loginStatus.get()) {
            return
        }
        // The query parameters are appended directly to baseUrl() with no separator added here.
        ShareLauncher().setUrl(
            UrlConfig.baseUrl() + "appBrandKey=${AppConfig.appBrandKey}&version=${
                AppInfoUtils.getVersionName(
                    this
                )
            }"
        )
            .setTitle("关于我们")
            .launch()
    }

    //用户反馈
    private fun onFeedbackClick(view: View) {
        startActivity(FeedBackActivity.createIntent(this))
    }

    //个人信息
    private fun onUserInfoClick(view: View) {
        Tracker.track("yycc73", "sz_page")
        startActivity(Intent(this, PersonInfoActivity::class.java))
    }

    private fun initViews() {
        viewBinding.changePasswd.infoName.text = resources.getString(R.string.person_info_change_passwd)
        viewBinding.update.infoName.text = getString(R.string.setting_check_update)
        viewBinding.about.infoName.text = getString(R.string.setting_about_us)
        viewBinding.cancelAccount.infoName.text = getString(R.string.setting_cancel_account)
        viewBinding.userInfo.infoName.text = "个人信息"
        viewBinding.feedback.infoName.text = getString(R.string.setting_feedback)
        // The shown version is whatever getConfigValue returns, with a leading V.
        viewBinding.update.infoContent.text = "V${AndroidUtils.getConfigValue()}"

        // The rows are hidden when logged out, and also when logged in with a userId of 0 or
        // below; both branches give the same layout.
        if (!AppInfoStore.loginStatus.get()) {
            viewBinding.cancelAccount.root.visibility = View.GONE
            viewBinding.userInfo.root.visibility = View.GONE
        } else {
            val userId = UserInfoStore.userId.get()
            if (userId <= 0) {
                viewBinding.cancelAccount.root.visibility = View.GONE
                viewBinding.userInfo.root.visibility = View.GONE
            }
        }
        viewBinding.userPhone.infoName.text = resources.getString(R.string.person_info_phone)
        viewBinding.bindWx.infoName.text = resources.getString(R.string.person_info_bindwx)
        // Registered here and unregistered in onDestroy; the receiver only hears broadcasts sent
        // through LocalBroadcastManager with this action.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.freestudy.app.ACTION_WE_CHAT_LOGIN")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(freeStudyReceiver, intentFilter)
    }

    /**
     * Created as a property initializer so that registration happens before the activity starts,
     * as the Activity Result API requires.
     */
    private val cancelAccountLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onCancelAccountResult(result)
    }

    private fun onCancelAccountResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        // A missing result intent, or a loginOut extra that is absent or false, leaves the screen
        // open.
        val data = result.data ?: return
        val booleanExtra = data.getBooleanExtra("loginOut", false)
        if (booleanExtra) {
            finish()
        }
    }

    /**
     * Null or empty content gives red "去绑定" text, a visible arrow and true passed to the callback.
     * Any other content is shown in grey, the arrow becomes INVISIBLE (it still takes space) and
     * false is passed. Callers use that flag to install the row's click listener, so the listener
     * is replaced on every call.
     */
    private fun bindStatusText(
        infoTextView: TextView,
        content: String?,
        moreImgView: ImageView,
        showMoreImg: (Boolean) -> Unit
    ) {
        if (content.isNullOrEmpty()) {
            infoTextView.setTextColor(Color.parseColor("#F1011D"))
            infoTextView.text = "去绑定"
            moreImgView.visibility = View.VISIBLE
            showMoreImg(true)
        } else {
            infoTextView.setTextColor(Color.parseColor("#4B4B4B"))
            infoTextView.text = content
            moreImgView.visibility = View.INVISIBLE
            showMoreImg(false)
        }
    }

    private fun updatePhoneInfo() {
        // The empty string, which leads to the unbound state, is chosen only when the bind type is
        // 0 and the stored phone is empty. Any other bind type passes the stored phone through
        // maskMiddle, even when it is empty.
        val phoneContent1 =
            if (UserInfoStore.userBindType.get() == 0 && UserInfoStore.phone.get().isEmpty()) {
                ""
            } else {
                StringMasker.maskMiddle(UserInfoStore.phone.get())
            }

        bindStatusText(
            viewBinding.userPhone.infoContent,
            phoneContent1,
            viewBinding.userPhone.moreInfo
        ) { showMore ->
            viewBinding.userPhone.root.setOnClickListener { onBindPhoneClick(showMore, it) }
        }
    }

    private fun updateWxInfo(content:String?) {
        bindStatusText(
            viewBinding.bindWx.infoContent,
            content,
            viewBinding.bindWx.moreInfo
        ) { isNotBind ->
            viewBinding.bindWx.root.setOnClickListener { onBindWxClick(isNotBind, it) }
        }
    }

    private fun onBindPhoneClick(isNotBind: Boolean, view: View) {
        Tracker.track("yycc88", "grxxy_page")
        // isNotBind is true only when bindStatusText showed the unbound state, so a bound row only
        // records the first tracking event.
        if (!isNotBind) {
            return
        }
        Tracker.track("click_bang_phone", "gerenziliao_page")
        val intent = Intent(this, BindPhoneActivity::class.java)
        // Request code 7 is matched in onActivityResult to refresh the phone row.
        startActivityForResult(intent, 7)
    }

    private fun onBindWxClick(isNotBind: Boolean, view: View) {
        Tracker.track("yycc89", "grxxy_page")
        if (!isNotBind) {
            return
        }
        Tracker.track("click_bang_wechat", "gerenziliao_page")

        // The simple class name of this screen is stored before the WeChat login prompt opens.
        AppInfoStore.wxLoginPage.set(javaClass.simpleName)

        WxLoginHelper.show(this, getString(R.string.wx_app_not_installed_tips))
    }

    /**
     * The service is stopped only when the package manager knows it. Otherwise nothing happens.
     */
    private fun stopAudioService() {
        // The service is named by a string, so this code needs no compile-time reference to its
        // class.
        val intent = Intent().setClassName(AppGlobals.application, "com.zenvetia.yiyunguess.muse.play.AudioPlayService")
        val resolveInfo = AppGlobals.application.packageManager.resolveService(intent, 0)
        if (resolveInfo != null) {
            AppGlobals.application.stopService(intent)
        }
    }

    private fun observeData() {
        updatePhoneInfo()
        // A bind type of 1 passes "", which shows the row as unbound; every other value shows
        // "已绑定".
        updateWxInfo(if (UserInfoStore.userBindType.get() == 1) "" else "已绑定")

        // Only a true value updates the row; false leaves it as it is.
        personInfoViewModel.wxBoundLive.observe(this) { isBound ->
            if (isBound) {
                updateWxInfo("已绑定")
                userInfoChanged = true
            }
        }
    }

    //退出登录
    open fun logout() {
        // Test flags are cleared and audio is stopped before UserInfoStore.logout clears the
        // stored user.
        OnlyForTestActivity.clearModifyFlags()
        stopAudioService()

        UserInfoStore.logout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Matches the request code from onBindPhoneClick; updatePhoneInfo reads the new phone
            // from UserInfoStore again.
            if (requestCode == 7) {
                //绑定成功了
                updatePhoneInfo()
                userInfoChanged = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so it is already in place while
        // BaseActivity's onCreate runs; setToolbarTitle comes after it.
        viewBinding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        super.onCreate(savedInstanceState)
        setToolbarTitle("设置")

        initViews()
        observeData()
        initClickListeners()

        Tracker.track("yycc72", "sz_page")
        // Each call of the callback marks a new version as available. If it is never called,
        // update clicks keep showing the toast.
        VersionUpdateEvent.fetchLatestVersion(this) { event ->
            versionUpdateEvent = event
            isNewVersion = true
        }
    }

    override fun onDestroy() {
        // The Flutter event is sent before super.onDestroy, and only if a bind succeeded on this
        // screen.
        if (userInfoChanged) {
            FlutterEventSender.sendEvent("updateUserInfo", "修改用户信息")
        }
        super.onDestroy()
        // Any exception thrown while unregistering is swallowed, so onDestroy finishes normally.
        runCatching {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(freeStudyReceiver)
        }
    }
}
