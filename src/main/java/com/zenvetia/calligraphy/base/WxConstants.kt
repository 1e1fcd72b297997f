/*
 * APP_ID is a getter, so it stays empty until AppConfig.init has run.
 */
package com.zenvetia.calligraphy.base

/**
 * The WeChat open-platform constants; the app id is AppConfig's, read from the manifest.
 */
object WxConstants {
    @JvmStatic
    val APP_ID: String get() = AppConfig.wxAppKeyRelease
}
