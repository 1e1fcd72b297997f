/*
 * Connects a Flutter app to native Android features through the method channel "app_yiyun_native".
 * Each named call is dispatched to login and config stores, payment and WeChat SDK helpers,
 * Glide-backed sharing, or native activities. An event channel hands its sink to
 * FlutterEventSender. Calls whose answer arrives later (wxPay, aliPay, getWxCode,
 * shareContentAction) park their Result in the single pendingResult slot. Whichever arrives first,
 * the WeChat-login callback or the pay-result broadcast, completes that Result and clears the
 * slot. onAttachedToEngine must run first to set the application context and both channels, and
 * onAttachedToActivity sets the activity and registers both local broadcast receivers.
 */
package com.zenvetia.yiyunguess.app_yiyun_native

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.CommonConfigManager
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.FreeStudyBroadcastReceiver
import com.zenvetia.calligraphy.base.WxConstants
import com.zenvetia.calligraphy.base.WxLoginHelper
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.test.OnlyForTestActivity
import com.zenvetia.calligraphy.ui.ShareTarget
import com.zenvetia.calligraphy.ui.ZenvetiaShareWrapBean
import com.zenvetia.calligraphy.utils.AppInfoUtils
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.ShareUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.WeixinUtils
import com.zenvetia.calligraphy.utils.pay.AlipayUtil
import com.zenvetia.calligraphy.utils.pay.WeChatPayUtil
import com.zenvetia.calligraphy.utils.scope
import com.zenvetia.calligraphy.utils.version.VersionUpdateEvent
import com.zenvetia.yiyunguess.core.utils.VibrationHelper
import com.zenvetia.yiyunguess.evaluation.PsyEvaluationApi
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationListEntity
import com.zenvetia.yiyunguess.evaluation.mind.MindEvaluationActivity
import com.zenvetia.yiyunguess.evaluation.mind.MindEvaluationDetailActivity
import com.zenvetia.yiyunguess.evaluation.mind.MindEvaluationListActivity
import com.zenvetia.yiyunguess.mine.complaint.ComplaintActivity
import com.zenvetia.yiyunguess.mine.person.PersonInfoActivity
import com.zenvetia.yiyunguess.mine.setting.SettingActivity
import com.zenvetia.yiyunguess.muse.VoiceMuseHomeActivity
import com.zenvetia.yiyunguess.muse.play.AudioPlayService
import com.zenvetia.yiyunguess.vip.BuyVipActivity
import com.zenvetia.yiyunguess.vip.bean.WxPayParams
import com.zenvetia.yiyunguess.web.ZenvetiaWebUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import launcher.ShareLauncher
import network.ServiceFactory
import api.ApiConfig as ApiEnvironment
import json.JsonUtils
import oaid.OaidListener
import oaid.OaidSdk
import message.NotificationMessageProvider
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore

/**
 * Also acts as the WeChat-login listener handed to FreeStudyBroadcastReceiver, so login codes and
 * pay results both come back into this same object.
 */
class AppYiyunNativePlugin : FlutterPlugin, MethodCallHandler,
    EventChannel.StreamHandler, ActivityAware,
    FreeStudyBroadcastReceiver.OnWeChatLoginListener, PluginRegistry.NewIntentListener {

    /**
     * Created in onAttachedToEngine and also stored in the shared NativeChannel.channel field.
     * onDetachedFromEngine only removes the handler and leaves that shared reference set.
     */
    private lateinit var channel: MethodChannel
    private lateinit var eventChannel: EventChannel
    /**
     * Application context, not an activity, so every activity launched with it needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private lateinit var context: Context
    /**
     * Set only by onAttachedToActivity or onReattachedToActivityForConfigChanges. A branch that
     * reads it before then throws UninitializedPropertyAccessException, which the catch in
     * onMethodCall prints and swallows.
     */
    private lateinit var activity: Activity
    private val tag = AppYiyunNativePlugin::class.java.simpleName
    /**
     * Holds at most one deferred reply. A later wxPay, aliPay, getWxCode or shareContentAction
     * replaces whatever is stored, and onWeChatLogin or ResultOfPayReceiver answers the stored one
     * and then nulls it.
     */
    private var pendingResult: Result? = null

    /**
     * The filters and receivers are lazy, so they are created on first registration in
     * onAttachedToActivity. The same instances are later passed to unregisterReceiver, which only
     * removes the exact receiver object that was registered.
     */
    private val wxLoginFilter by lazy { IntentFilter("com.freestudy.app.ACTION_WE_CHAT_LOGIN") }
    private val freeStudyReceiver by lazy { FreeStudyBroadcastReceiver(this) }
    private val payResultFilter by lazy { IntentFilter("com.zenvetia.app.ACTION_PAY_RESULT") }
    private val resultOfPayReceiver by lazy { ResultOfPayReceiver() }


    /**
     * Wires both channels to this plugin. Every other callback assumes this has run, because
     * context and both channels are lateinit.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "app_yiyun_native"
        )
        // From here on, calls from Dart on this channel are routed to onMethodCall.
        channel.setMethodCallHandler(this)
        NativeChannel.channel = channel
        eventChannel = EventChannel(
            flutterPluginBinding.binaryMessenger,
            "com.sunlands.yiyunguess/EventReminder"
        )
        // onListen and onCancel start and stop the forwarding of the event sink.
        eventChannel.setStreamHandler(this)
    }

    /**
     * The sink is kept globally so other native code can push events; onCancel clears it.
     */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        FlutterEventSender.setSink(events)
    }

    /**
     * Dispatches on the method name. Any exception thrown inside a branch, such as malformed JSON
     * or a failed FragmentActivity cast, is only printed and is not sent back to Dart as an error.
     * Unknown names get notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        val method = call.method
        try {
            when (method) {
                "initNative" -> {
                    CommonConfig.init()
                }
                "updateVipInfo" -> {
                    // VIP info is refreshed only while the stored login flag is true, and is
                    // skipped otherwise.
                    if (AppInfoStore.loginStatus.get()) {
                        CommonConfig.updateVipInfo()
                    }
                }
                "getUserInfo" -> {
                    // A missing or non-Int argument becomes 0 and is ignored. For example, 1234
                    // marks the user as logged in and stores 1234 before getConfigNeedUserId runs.
                    val userId = call.arguments as? Int ?: 0
                    if (userId != 0) {
                        AppInfoStore.loginStatus.set(true)
                        UserInfoStore.userId.set(userId)
                        CommonConfig.getConfigNeedUserId()
                    }
                }
                "logoutApp" -> {
                    // The order is: clear the test modify flags, stop the audio playback service,
                    // then clear the stored user data.
                    OnlyForTestActivity.clearModifyFlags()
                    stopAudioService()
                    UserInfoStore.logout()
                }
                "wxPay" -> {
                    // The Result is parked before the pay request is sent, so the pay-result
                    // broadcast can answer it. If the JSON string does not parse into WxPayParams,
                    // no pay request is sent.
                    pendingResult = result
                    val payParams = JsonUtils.fromJson(
                        call.arguments as? String, WxPayParams::class.java
                    )
                    payParams?.run {
                        WeChatPayUtil.sendWeChatPay(
                            context,
                            partnerId,
                            prepayId,
                            packageValue,
                            nonceStr,
                            timeStamp,
                            sign,
                        )
                    }
                }
                "initSDKTools" -> {
                    (context as? Callback)?.onSuccess()
                    // The cast succeeds only if the application context implements Callback. The
                    // OAID upload then runs in the shared scope with the common exception handler,
                    // so a failure there does not reach this call.
                    scope.launch(KotlinExt.getExceptionHandler()) {
                        uploadOaid()
                    }
                }
                "getPlatformVersion" -> {
                    result.success("Android " + Build.VERSION.RELEASE)
                }
                "openPersonInfoPage" -> {
                    val intent = Intent(context, PersonInfoActivity::class.java)
                    // The flag is required because the launch uses the application context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                "gotoToWechatMiniAPP" -> {
                    //打开微信小程序
                    val params = call.arguments as? String
                    // optString yields an empty string for a missing key, and launchMiniProgram
                    // returns early when originId is empty. A missing miniType defaults to 0.
                    if (params != null) {
                        val js = JSONObject(params)
                        var gh = js.optString("originId")
                        var subpath = js.optString("pagePath")
                        var miniType = js.optInt("miniType", 0)
                        launchMiniProgram(context, gh, subpath, miniType)
                    }
                }
                "aliPay" -> {
                    //支付宝支付
                    pendingResult = result
                    // AlipayUtil.pay receives the attached activity, and the parked Result is
                    // answered later by ResultOfPayReceiver. A missing or empty order string is
                    // answered false immediately.
                    val orderStr = call.arguments as? String
                    if (orderStr?.isNotEmpty() == true) {
                        AlipayUtil.pay(activity, orderStr)
                    } else {
                        result.success(false)
                    }
                }
                "shareWxImage" -> {
                    //微信图片(字节数组)分享
                    val iImgType =
                        call.argument<Int>("sharePlatform")
                    // Flutter's standard codec delivers a Dart Uint8List as a ByteArray.
                    // sharePlatform 1 shares to WX_FRIENDS and 2 to WX_TIMELINE. Any other value,
                    // including a missing key, shares nothing.
                    val imageBs = call.argument<ByteArray>("imageBytes")
                    when (iImgType) {
                        1 ->
                            ZenvetiaWebUtils.shareImgToWeChatSession(
                                activity as FragmentActivity,
                                ShareTarget.WX_FRIENDS,
                                ZenvetiaShareWrapBean("", 0, "", ""),
                                null,
                                imageBs
                            )
                        2 ->
                            ZenvetiaWebUtils.shareImgToWeChatSession(
                                activity as FragmentActivity,
                                ShareTarget.WX_TIMELINE,
                                ZenvetiaShareWrapBean("", 0, "", ""),
                                null,
                                imageBs
                            )
                    }
                }
                "shareMiniProgram" -> {
                    val params = call.arguments as? String
                    if (params != null) {
                        val js = JSONObject(params)
                        val originId = js.optString("originId")//小程序id
                        val subPath = js.optString("path")//小程序path
                        val wmPath = js.optString("webpageUrl")//web页面路径
                        val title = js.optString("title")
                        val des = js.optString("description")
                        val hdUrl = js.optString("hdImageURL")
                        // The cover image is loaded as a Bitmap before sharing. The share
                        // therefore runs asynchronously in a Glide callback, after this branch has
                        // returned.
                        Glide.with(context).asBitmap().load(hdUrl).into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                ShareUtils.shareMiniProgram(
                                    context,
                                    wmPath,
                                    originId,
                                    subPath,
                                    "",
                                    title,
                                    resource
                                )
                            }

                            // Nothing to release, because the bitmap is only used inside
                            // onResourceReady.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            // If the cover URL fails to load, the bundled default cover is shared
                            // instead, so the share still goes out with an image.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                val bitmap = BitmapFactory.decodeResource(
                                    context.resources,
                                    R.drawable.miniprogram_share_default_cover
                                )
                                ShareUtils.shareMiniProgram(
                                    context,
                                    wmPath,
                                    originId,
                                    subPath,
                                    "",
                                    title,
                                    bitmap
                                )
                            }
                        })
                    }
                }
                "shareContentAction" -> {
                    //微信分享
                    pendingResult = result
                    val params = call.arguments as? String
                    // Runs only when the argument is a non-empty string and the attached activity
                    // is a FragmentActivity, because every share helper below casts it.
                    if (!params.isNullOrEmpty() && activity is FragmentActivity) {
                        val js = JSONObject(params)
                        val imgUrl = js.optString("shareImgUrl")
                        val title = js.optString("shareTitle")
                        val des = js.optString("shareContent")
                        val url = js.optString("shareUrl")
                        val shareBean = ZenvetiaShareWrapBean(imgUrl, 0, title, des, url)
                        val shareP = js.optInt("sharePlatform")
                        val imgBs = js.optString("shareImgBytes")
                        var imgB: ByteArray? = null
                        // shareImgBytes is optional and Base64 encoded. Malformed Base64 throws
                        // IllegalArgumentException, which the outer catch prints.
                        if (imgBs.isNotEmpty()) {
                            imgB = android.util.Base64.decode(imgBs, android.util.Base64.DEFAULT)
                        }
                        // 1 and 2 share a page to friends or timeline, and 3 and 4 share an image
                        // to the same targets. A missing sharePlatform becomes 0 and matches no
                        // case.
                        when (shareP) {
                            1 ->
                                ZenvetiaWebUtils.sharePageToWeChatSession(
                                    activity as FragmentActivity, ShareTarget.WX_FRIENDS, shareBean,
                                    null, imgB
                                )
                            2 ->
                                ZenvetiaWebUtils.sharePageToWeChatSession(
                                    activity as FragmentActivity, ShareTarget.WX_TIMELINE, shareBean,
                                    null, imgB
                                )
                            3 ->
                                ZenvetiaWebUtils.shareImgToWeChatSession(
                                    activity as FragmentActivity,
                                    ShareTarget.WX_FRIENDS,
                                    shareBean,
                                    null,
                                    imgB
                                )
                            4 ->
                                ZenvetiaWebUtils.shareImgToWeChatSession(
                                    activity as FragmentActivity,
                                    ShareTarget.WX_TIMELINE,
                                    shareBean,
                                    null,
                                    imgB
                                )
                        }
                    }
                }
                "openWebviewByUrl" -> {
                    //新开h5页面
                    val url = call.arguments as? String
                    url?.let {
                        // A non-String or null argument opens nothing.
                        ShareLauncher().setUrl(it).launch()
                    }
                }
                "openXinLiPage" -> {
                    //测评
                    val intent = MindEvaluationListActivity.createIntent(context, -2)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                "openXinLiDetailPage" -> {
                    // A non-Int argument becomes null and is still sent as the id filter. The list
                    // request runs off the main thread inside queryEvaluateList.
                    val paperId = call.arguments as? Int
                    scope.launch(KotlinExt.getExceptionHandler()) {
                        val res = queryEvaluateList(paperId, 1)
                        if (res.isSuccessDataNotNull) {
                            res.value?.list?.let { pl ->
                                if (pl.isNotEmpty()) {
                                    // The entry is chosen by matching id. For example, for paperId
                                    // 15 and returned ids [12, 15], the detail page opens for 15.
                                    // If there is no match or the request fails, nothing opens.
                                    pl.firstOrNull { it.id == paperId }?.let { bean ->
                                        bean.skuId = -2
                                        val intent =
                                            MindEvaluationDetailActivity.createIntent(context, bean)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(intent)
                                    }
                                }
                            }
                        }
                    }
                }
                "openXinLiExamPage" -> {
                    // The argument is a JSON string parsed into EvaluationItemEntity. skuId is
                    // overwritten on the parsed object before it is passed to createIntent.
                    val evaluationItemEntity = JsonUtils.fromJson(
                        call.arguments as? String, EvaluationItemEntity::class.java
                    )
                    evaluationItemEntity?.run {
                        skuId = -2
                        val intentEval = MindEvaluationActivity.createIntent(
                            context,
                            this
                        )
                        intentEval.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intentEval)
                    }
                }
                "openComplaintPage" -> {
                    //投诉建议页面
                    val catId = call.arguments as? Int ?: 0
                    // Started from the attached activity rather than the application context, so
                    // no NEW_TASK flag is added. A missing category id becomes 0.
                    activity.startActivity(ComplaintActivity.createIntent(context, catId))
                }
                "openSetting" -> {
                    //设置页面
                    val intent = Intent(context, SettingActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                "openAboutUsPage" -> {
                    //关于我们
                    val baseUrl = ApiEnvironment.baseUrl()
                    val mpk = AppConfig.appBrandKey
                    // The query is appended directly after baseUrl() with no separator. For
                    // example, a base B, key K and version V give B + "appBrandKey=K&version=V".
                    val url = "${baseUrl}appBrandKey=$mpk&version=${AppInfoUtils.getVersionName(context)}"
                    ShareLauncher().setUrl(url).setTitle("关于我们").launch()
                }
                "appCheckUpdate" -> {
                    // 版本更新
                    try {
                        // The update check uses the attached activity for both fetching and
                        // showing. Its own try/catch keeps a failure here separate from the outer
                        // handler.
                        VersionUpdateEvent.fetchLatestVersion(activity) { event ->
                            VersionUpdateEvent.showUpdate(activity, event)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "buyVip" -> {
                    //购买会员
                    val intent = BuyVipActivity.createIntent(context, -2, true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                "openMingXiangPage" -> {
                    // 冥想页面
                    val intent = Intent(context, VoiceMuseHomeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("bundleData", 1)
                    intent.putExtra("bundleDataExt1", -2)
                    context.startActivity(intent)
                }
                "getWxCode" -> {
                    // 授权微信登录
                    pendingResult = result
                    // The login code is delivered later through onWeChatLogin, which answers the
                    // Result parked just above.
                    WxLoginHelper.show(
                        context,
                        context.getString(R.string.wx_app_not_installed_tips)
                    )
                }
                "getConfigDatas" -> {
                    // 获取配置参数
                    val obj = JSONObject()
                    // 优先使用已保存的oaid
                    val oaidStr = AppInfoStore.deviceOaid.get()
                    // A cached OAID is answered immediately. The return leaves onMethodCall
                    // entirely, so the SDK request below is skipped.
                    if (!oaidStr.isNullOrEmpty()) {
                        obj.put("oaid", AppInfoStore.deviceOaid.get())
                        result.success(obj.toString())
                        return
                    }
                    val defaultOaid = oaidStr.orEmpty()
                    // The answer arrives through the listener. A non-empty OAID is cached first,
                    // so the next call takes the shortcut above.
                    OaidSdk.requestOaid(context, object : OaidListener {
                        override fun onOaidReceived(oaid: String?) {
                            if (oaid.isNullOrEmpty()) {
                                // defaultOaid can only be empty here, because a non-empty cached
                                // value would already have returned.
                                obj.put("oaid", defaultOaid.ifEmpty { "" })
                            } else {
                                AppInfoStore.deviceOaid.set(oaid)
                                obj.put("oaid", oaid)
                            }
                            result.success(obj.toString())
                        }

                        override fun onOaidError(e: Exception?) {
                            obj.put("oaid", defaultOaid.ifEmpty { "" })
                            result.success(obj.toString())
                        }
                    })
                }
                "getAppReceiveInfo" -> {
                    // The stored value is read and then reset before replying, so the stored entry
                    // is cleared after Dart receives it.
                    val fromContent =
                        NotificationMessageProvider.getInstance().get("getAppReceiveInfo") as String?
                    NotificationMessageProvider.getInstance().reset("getAppReceiveInfo")
                    result.success(fromContent)
                }
                "mobileVibrate" -> {
                    // 手机震动
                    val duration = call.arguments as? Int ?: 2000
                    // A missing or non-Int argument defaults to 2000. The value is widened to Long
                    // for VibrationHelper.
                    VibrationHelper.vibrate(context, duration.toLong())
                }
                "openWxMiniProgram" -> {
                    // 打开指定小程序 通用入口
                    val params = call.arguments as? String
                    // Same flow as gotoToWechatMiniAPP, except that the page path is read from the
                    // "path" key.
                    if (params != null) {
                        val js = JSONObject(params)
                        var gh = js.optString("originId")
                        var subPath = js.optString("path")
                        var miniType = js.optInt("miniType", 0)
                        launchMiniProgram(context, gh, subPath, miniType)
                    }
                }
                "openWxCustomer" -> {
                    //打开微信客服
                    val params = call.arguments as? String
                    if (params != null) {
                        val paramsJson = JSONObject(params)
                        val uriStr = paramsJson.optString("uri")
                        val uri = Uri.parse(uriStr)
                        // Only the URI scheme decides which app must be installed: the Alipay
                        // package for "alipays", and WeChat for anything else. When the required
                        // app is absent, a toast is shown and the method returns without opening
                        // anything.
                        if (uri.scheme == "alipays") {
                            //打开支付宝
                            val isAlipayInstall =
                                AppInfoUtils.isAppInstalled(context, "com.eg.android.AlipayGphone")
                            if (!AppInfoUtils.isAppInstalled(context, "com.eg.android.AlipayGphone")) {
                                ToastUtils.showGlobalToast("请安装支付宝")
                                return
                            }
                        } else {
                            //打开微信
                            if (!WeixinUtils.isWeixinInstalled(context)) {
                                ToastUtils.showGlobalToast("请安装微信")
                                return
                            }
                        }
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The view intent is started only if some activity resolves it, so an
                        // unhandled URI opens nothing instead of throwing
                        // ActivityNotFoundException.
                        if (intent.resolveActivity(AppGlobals.application.packageManager) != null) {
                            activity.startActivity(intent)
                        }
                    }
                }
                else -> {
                    result.notImplemented()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Detaching from the engine clears both handlers, so no further calls or stream events reach
     * this plugin.
     */
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
    }

    override fun onCancel(arguments: Any?) {
        // Clearing the global sink stops native code from pushing events to a stream nobody
        // listens to.
        FlutterEventSender.setSink(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // The receivers are registered through LocalBroadcastManager, so they only get broadcasts
        // sent through that same in-process manager.
        activity = binding.activity
        // 注册广播
        LocalBroadcastManager.getInstance(activity).registerReceiver(
            freeStudyReceiver, wxLoginFilter
        )
        LocalBroadcastManager.getInstance(activity).registerReceiver(
            resultOfPayReceiver, payResultFilter
        )
    }

    override fun onDetachedFromActivityForConfigChanges() {

    }

    /**
     * Only the activity reference is refreshed. The receivers registered in onAttachedToActivity
     * stay registered.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        // 取消广播注册
        runCatching {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(freeStudyReceiver)
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(resultOfPayReceiver)
        }
    }

    override fun onNewIntent(intent: Intent): Boolean {
        // Returning false leaves the intent for other listeners.
        return false
    }

    /**
     * The code may be null and is passed through as is. Clearing the slot means a second login
     * broadcast cannot reply to the same Result again, since a Flutter Result accepts only one
     * reply.
     */
    override fun onWeChatLogin(code: String?) {
        pendingResult?.success(code)
        pendingResult = null
    }

    /**
     * An inner class, so it can reach the plugin's pendingResult. A missing "bundleData" extra or
     * a null intent is reported to Dart as false.
     */
    inner class ResultOfPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val payResult =
                intent?.getBooleanExtra(
                    "bundleData", false
                ) ?: false
            this@AppYiyunNativePlugin.pendingResult?.success(payResult)
            this@AppYiyunNativePlugin.pendingResult = null
        }
    }

    /**
     * The WeChat install check comes first and shows a toast. An empty originId then returns
     * silently. A fresh API object is created with WxConstants.APP_ID on every call, and
     * miniprogramType is passed through unchanged.
     */
    fun launchMiniProgram(context: Context, wxUserName: String, wxPath: String, miniprogramType: Int) {
        if (!WeixinUtils.isWeixinInstalled(context)) {
            ToastUtils.showGlobalToast("抱歉，您未安装微信，无法打开小程序")
            return
        }
        if (TextUtils.isEmpty(wxUserName)) return
        val api = WXAPIFactory.createWXAPI(context, WxConstants.APP_ID)
        val req = WXLaunchMiniProgram.Req()
        req.userName = wxUserName
        req.path = wxPath
        req.miniprogramType = miniprogramType
        api.sendReq(req)
    }

    /**
     * Stops the service through the global application, independent of the plugin's own context.
     */
    private fun stopAudioService() {
        // 停止播放服务
        AppGlobals.application.stopService(Intent(AppGlobals.application, AudioPlayService::class.java))
    }

    /**
     * Runs on Dispatchers.IO and always returns a response object. A thrown exception is converted
     * into RespDataJavaBeanError with a localized message. Paging is fixed at page 1 with size 20,
     * so only those first 20 entries are searched for a match.
     */
    private suspend fun queryEvaluateList(
        paperId: Int?,
        questionType: Int
    ): RespDataJavaBean<EvaluationListEntity> {
        return withContext(Dispatchers.IO) {
            try {
                ServiceFactory.create(PsyEvaluationApi::class.java)
                    .queryEvaluateList(
                        userId = UserInfoStore.userId.get(),
                        questionType = questionType,
                        listType = 1,
                        pageNum = 1,
                        pageSize = 20,
                        brandId = AppInfoStore.jointMallBrandId.get(),
                        id = paperId
                    )
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError(
                    AppGlobals.application.getString(R.string.al_evaluation_list_query_failed)
                )
            }
        }
    }

    /**
     * Called from initSDKTools inside a coroutine. Fetching the server params finishes before the
     * upload starts, because both calls are sequential suspend steps.
     */
    suspend fun uploadOaid() {
        CommonConfigManager.getParamsFromServer()
        CommonConfigManager.uploadInfoForPromoted(context)
    }


}
