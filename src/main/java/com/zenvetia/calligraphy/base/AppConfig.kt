/*
 * init copies the manifest meta-data into these properties. Until it runs, every string is empty
 * and isSiteApp is false. AppConstants and WxConstants read these properties through getters, so
 * they see the values only after init.
 */
package com.zenvetia.calligraphy.base

import android.app.Application
import android.content.pm.PackageManager

/**
 * The app's constants (WeChat app id, brand key, app code, site flavour), read at start from the
 * manifest's meta-data of the application, so no value is fixed in code.
 */
object AppConfig {
    @JvmStatic
    val instance: AppConfig get() = this

    @JvmStatic
    var wxAppKeyRelease: String = ""
        private set

    @JvmStatic
    var appBrandKey: String = ""
        private set

    @JvmStatic
    var appId: String = ""
        private set

    @JvmField
    var APP_ID: String = ""

    @JvmStatic
    var isSiteApp: Boolean = false
        private set

    private var appCode: String = ""

    fun init(application: Application) {
        val meta = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData
        wxAppKeyRelease = meta?.getString("wx_app_id").orEmpty()
        appBrandKey = meta?.getString("app_brand_key").orEmpty()
        appCode = meta?.getString("app_code").orEmpty()
        isSiteApp = meta?.getBoolean("site_app", false) ?: false
        appId = application.packageName
        APP_ID = appId
    }

    fun getAppCode(): String = appCode
}
