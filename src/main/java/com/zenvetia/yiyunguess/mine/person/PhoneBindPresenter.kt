/*
 * Runs phone binding for a PhoneBindView. sendSmsCode requests a verification code, and bindPhone
 * submits the phone, the code and stored user fields. Both send asynchronous JSON requests whose
 * path segment is "fl" or "api" depending on app type. A response code of 200 calls the view's
 * success callback, and bindPhone also saves the phone to UserInfoStore. Other codes show the
 * server's msg, and transport errors go through handleError. The view is read when callbacks fire,
 * and context unwraps it with !!, so the view must be set while requests are in flight.
 */
package com.zenvetia.yiyunguess.mine.person

import android.content.Context
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.AppConstants
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import api.ApiConfig
import callback.JsonCallback
import app.http.RequestBuilderFactory
import okhttp3.Call
import org.json.JSONObject
import java.net.SocketTimeoutException

/**
 * 手机号绑定Presenter
 * 处理手机号绑定相关的业务逻辑，包括发送验证码、绑定手机号等
 *
 * @param view 手机号绑定View接口
 */
open class PhoneBindPresenter(private var view: PhoneBindView?) {

    /**
     * 获取上下文
     */
    val context: Context get() = view!!.context

    /**
     * 获取用户国家代码
     * @return 国家代码字符串（如：86）
     */
    val nationalCode: String
        get() {
            // When the login is abroad, the stored country code is split on commas and its second
            // field is used; for example, "X,44" yields "44". Otherwise the domestic code "86" is
            // returned.
            return if (AppInfoStore.loginIsAbroad.get()) {
                AppInfoStore.loginCountryCode.get().split(",")[1]
            } else {
                "86"
            }
        }

    /**
     * 获取 API 路径前缀
     * @return 根据应用类型返回 "fl" 或 "api"
     */
    fun getApiPrefix(): String {
        return if (AppConfig.isSiteApp) "fl" else "api"
    }

    /**
     * 绑定手机号
     * @param mobile 手机号
     * @param verifyCode 验证码
     */
    fun bindPhone(mobile: String, verifyCode: String) {
        // userId and userBindType come from UserInfoStore at call time, so they must already be
        // stored before binding.
        RequestBuilderFactory.newBuilder()
            .setUrlWithPath(ApiConfig.getZenvetiaApi(), "/userApi/${getApiPrefix()}/bfUser/perfect/userInfo")
            .apply { addHeader("appId", AppConstants.APP_ID) }
            .addObjectParam("userId", UserInfoStore.userId.get())
            .addObjectParam("phone", mobile)
            .addObjectParam("nationalCode", nationalCode)
            .addObjectParam("verifyCode", verifyCode)
            .addObjectParam("userBindType", UserInfoStore.userBindType.get())
            .build()
            .enqueue(BindPhoneCallback(mobile, this))
    }

    /**
     * 绑定手机号请求的回调处理
     */
    private class BindPhoneCallback(
        private val mobile: String,
        private val presenter: PhoneBindPresenter
    ) : JsonCallback() {
        override fun onError(call: Call, error: Exception?, id: Int) {
            presenter.handleError(error, "绑定手机号失败")
        }

        /**
         * A null json gives a null code, which falls into the error branch, where showError then
         * receives null.
         */
        override fun onResponse(json: JSONObject?, id: Int) {
            val code = json?.optInt("code")
            val view = presenter.view
            if (code != null && code == 200) {
                UserInfoStore.phone.set(mobile)
                view?.onBindSuccess()
            } else {
                view?.showError(json?.optString("msg", "绑定手机号失败"))
            }
        }
    }

    /**
     * 处理网络请求错误
     */
    open fun handleError(e: Exception?, defaultMsg: String) {
        // A timeout always reports "网络超时". Otherwise, canDismiss() returning false is reported as
        // no connection, and any other failure keeps the caller's default message.
        var msg = defaultMsg
        if (e is SocketTimeoutException) {
            msg = "网络超时"
        } else if (!view!!.canDismiss()) {
            msg = "网络未连接"
        }
        view?.showError(msg)
    }

    /**
     * 发送短信验证码
     * @param mobile 手机号
     */
    fun sendSmsCode(mobile: String) {
        // nationalCode already yields "86" when not abroad, so both branches of the nationalCode
        // parameter send the same value; isInternal is 0 abroad and 1 domestically.
        RequestBuilderFactory.newBuilder()
            .setUrlWithPath(ApiConfig.getZenvetiaApi(), "/userApi/${getApiPrefix()}/bfUser/login/sendVverifyCode")
            .addObjectParam("phone", mobile)
            .addObjectParam("nationalCode", if (AppInfoStore.loginIsAbroad.get()) nationalCode else "86")
            .addObjectParam("isInternal", if (AppInfoStore.loginIsAbroad.get()) 0 else 1)
            .apply { addHeader("deviceId", UserInfoStore.visitId.get()) }
            .apply { addHeader("os", "Android") }
            .build()
            .enqueue(object : JsonCallback() {
                override fun onError(call: Call, error: Exception?, id: Int) {
                    handleError(error, "发送失败")
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    val code = json?.optInt("code")
                    val view = this@PhoneBindPresenter.view
                    if (code != null && code == 200) {
                        // Only debuggable builds toast the response's data field, and json is
                        // non-null here because code was non-null.
                        if (AndroidUtils.isDebuggable(context)) {
                            ToastUtils.showGlobalToast(json!!.optString("data"))
                        }
                        view?.onSendSuccess()
                    } else {
                        view?.showError(json?.optString("msg", "发送失败"))
                    }
                }
            })
    }

    companion object
}
