/*
 * Wraps the WeChat package in three calls: an installation check through AppInfoUtils, a plain
 * launch through the package manager, and a mini program launch through the WeChat open SDK. Each
 * call stands alone; the SDK API object is created anew for every mini program request.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import android.content.Intent

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import com.zenvetia.calligraphy.base.AppConfig

/** The WeChat app: is it installed, open it, open one of its mini programs. */
object WeixinUtils {
    private const val WEIXIN_PACKAGE = "com.tencent.mm"

    @JvmStatic
    fun isWeixinInstalled(context: Context): Boolean =
        AppInfoUtils.isAppInstalled(context, WEIXIN_PACKAGE)

    /** Opens WeChat on its start screen; does nothing when it cannot be launched. */
    @JvmStatic
    fun openWeixin(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(WEIXIN_PACKAGE) ?: return
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens the released mini program [originId] (its "gh_" id) at [path] ("" for its home page),
     * through the WeChat SDK with the app's WeChat app id. An empty [originId] opens nothing.
     */
    @JvmStatic
    fun openMiniProgram(context: Context, originId: String, path: String) {
        if (originId.isEmpty()) return
        val api = WXAPIFactory.createWXAPI(context, AppConfig.wxAppKeyRelease)
        val req = WXLaunchMiniProgram.Req()
        req.userName = originId
        req.path = path
        // Always the released build of the mini program, never a trial or development one.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }
}
