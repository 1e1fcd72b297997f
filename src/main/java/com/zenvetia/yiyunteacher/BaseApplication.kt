/*
 * Sets up process-wide services when the app starts and handles a native callback's success and
 * failure. onCreate runs the startup steps in a fixed order: module manager, app config and
 * holder, release API environment, MMKV, startup helper, Stetho (debug builds only), the shared
 * OkHttp client, and the WebView directory suffix. Then it starts the OAID SDK only if privacy
 * consent is stored or a user id is present, and registers the lifecycle callbacks last. Those
 * callbacks keep the activities list that onSuccess uses to close every activity but the first.
 * onFailure stores consent and starts the OAID SDK.
 */
package com.zenvetia.yiyunteacher

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import com.facebook.stetho.Stetho
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.AppHolder
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.yiyunguess.app_yiyun_native.Callback
import com.tencent.mmkv.MMKV
import app.http.intercept.HeaderInterceptor
import app.http.intercept.SignInterceptor
import app.network.security.GzipResponseInterceptor
import app.network.security.SecureRequestInterceptor
import app.prefs.AppInfoStore
import app.prefs.CacheInfoStore
import app.prefs.UserInfoStore
import modules.ModuleManager
import network.HttpClientHolder
import startup.StartupHelper
import api.ApiConfig
import api.Environment
import oaid.OaidListener
import oaid.OaidLog
import oaid.OaidSdk
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class BaseApplication : Application(), Callback {
    /**
     * Live activities in creation order. onActivityCreated appends to it and onActivityDestroyed
     * removes from it, so index 0 is the oldest activity still alive.
     */
    private val activities = mutableListOf<Activity>()

    /**
     * Walks the list from the last index down to 1. With 3 activities it finishes indexes 2 and 1
     * and keeps index 0; with 0 or 1 entries the loop does not run.
     */
    override fun onSuccess() {
        // 关闭除第一个以外的所有Activity
        for (i in activities.size - 1 downTo 1) {
            // Activities that are already finishing are skipped so that finish is not called on
            // them again.
            activities[i].takeIf { !it.isFinishing }
                ?.finish()
        }
    }

    /**
     * Records consent as given, so the next onCreate takes the agreePrivacy branch, and starts the
     * OAID SDK right away.
     */
    override fun onFailure() {
        val cacheInfoStore = CacheInfoStore.instance
        cacheInfoStore.putBoolean("agreePrivacy", true)
        initOaidSdk()
    }

    private fun initModules() {
        if (AndroidUtils.isDebuggable(this)) {
            ModuleManager.enableLog()
            ModuleManager.enableDebug()
        }
        ModuleManager.init(this)
    }

    private fun initMmkv() {
        MMKV.initialize(this)
    }

    /**
     * Connect timeout is 20 s, read timeout 30 s, and failed connections are not retried. Network
     * interceptors wrap one another in the order added: a request passes Header, Stetho,
     * SecureRequest, Sign and then Gzip before the network, and the response comes back in reverse
     * order. The built client is shared through HttpClientHolder.
     */
    private fun initHttpClient() {
        OkHttpClient.Builder().connectTimeout(20000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false)
            .addNetworkInterceptor(HeaderInterceptor())
            .addNetworkInterceptor(StethoInterceptor())
            .addNetworkInterceptor(SecureRequestInterceptor())
            .addNetworkInterceptor(SignInterceptor())
            .addNetworkInterceptor(GzipResponseInterceptor())
            .build()
            .let { HttpClientHolder.setClient(it) }
    }

    private fun initStetho() {
        if (AndroidUtils.isDebuggable(this)) {
            val initializer = Stetho.newInitializerBuilder(this)
                .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                .build()
            Stetho.initialize(initializer)
        }
    }

    /**
     * From Android P, WebView data directories cannot be shared between processes. Each non-main
     * process (its name differs from the package name) gets its own name as a suffix. This must
     * happen before the process first uses WebView, and the main process keeps the default
     * directory.
     */
    private fun setWebViewProcessSuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName()
            val packageName = packageName
            if (processName != packageName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            // Removing on destroy keeps onSuccess from calling finish on activities that are
            // already gone.
            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        initModules()
        // 初始化App常量
        val appConfig = AppConfig.instance
        appConfig.init(this)
        // 初始化AppHolder
        AppHolder.init(this, AndroidUtils.isDebuggable(this))
        // 初始化网络请求
        ApiConfig.setEnvironment(Environment.RELEASE)
        initMmkv()
        StartupHelper.init(this)
        // 初始化stetho
        initStetho()
        // 初始化http请求
        initHttpClient()
        setWebViewProcessSuffix()
        // 初始化oaid
        val cacheInfoStore = CacheInfoStore.instance
        // The key defaults to false, so on a first install the OAID SDK is not started here.
        val agreePrivacy =
            cacheInfoStore.getBoolean("agreePrivacy", false)
        if (agreePrivacy) {
            initOaidSdk()
        } else {
            val userId = UserInfoStore.userId
            // A positive stored user id means a user logged in before, and that is treated as
            // consent.
            if (userId.get() > 0) {
                initOaidSdk()
                // 对之前已经登录的人默认同意用户协议
                cacheInfoStore.putBoolean("agreePrivacy", true)
            }
        }
        // Registered at the end of onCreate, which is still before any activity is created, so the
        // list sees every activity.
        registerActivityCallbacks()
    }

    /**
     * Errors are printed and logged only. A received OAID is stored in AppInfoStore.deviceOaid,
     * and a null value is ignored, so any earlier stored value stays.
     */
    class OaidCallback : OaidListener {
        override fun onOaidError(e: Exception?) {
            e?.printStackTrace()
            e?.toString()?.let {
                Log.e("BaseApplication", it)
            }
        }

        override fun onOaidReceived(oaid: String?) {
            if (oaid != null) {
                val appInfoStore = AppInfoStore.instance
                val deviceOaid = appInfoStore.deviceOaid
                deviceOaid.set(oaid)
            }
        }
    }

    /**
     * Called from onCreate and onFailure. It initializes the SDK, turns on SDK logging in
     * debuggable builds, then requests the OAID with a new OaidCallback.
     */
    fun initOaidSdk() {
        OaidSdk.init(this)
        val isDebug =
            AndroidUtils.isDebuggable(this@BaseApplication)
        if (isDebug) {
            OaidLog.enable()
        }
        OaidSdk.requestOaid(this@BaseApplication, OaidCallback())
    }
}
