/*
 * Each property is a getter, not a copy, so it gives AppConfig's current value, which is empty
 * before AppConfig.init runs.
 */
package com.zenvetia.calligraphy.base

/**
 * The app ids under the name the pay and address code uses; the values are AppConfig's, read from
 * the manifest.
 */
object AppConstants {
    @JvmStatic
    val WX_APP_ID: String get() = AppConfig.wxAppKeyRelease

    @JvmStatic
    val appId: String get() = AppConfig.appId

    @JvmStatic
    val APP_ID: String get() = AppConfig.APP_ID
}
