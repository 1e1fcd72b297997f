/*
 * A PrefStore over the MMKV store with the id app_info. Each property is a Pref bound to one key
 * and is read or written on demand. When nothing is stored, a read gives the type's default:
 * false, 0, 0L, an empty string or an empty set.
 */
package app.prefs

/** What the app knows about itself and its device: login state, brand ids, server switches. */
object AppInfoStore : PrefStore("app_info") {
    @JvmStatic
    val instance: AppInfoStore get() = this


    @JvmStatic val loginStatus = boolPref("loginStatus")
    @JvmStatic val appQrCode = stringPref("appQrCode")
    @JvmStatic val apiMallBrandId = intPref("apiMallBrandId")
    @JvmStatic val jointMallBrandId = intPref("jointMallBrandId")
    /**
     * Unlike the other strings, this one can hold null: null is its default, and setting null
     * removes the key.
     */
    @JvmStatic val deviceOaid = nullableStringPref("deviceOaid")
    /** "latitude;longitude" */
    @JvmStatic val latitudeLongitude = stringPref("latitudeLongitude")
    @JvmStatic val deviceUuid = longPref("deviceUuid")
    @JvmStatic val userAuth = stringPref("userAuth")
    @JvmStatic val pushRegId = boolPref("pushRegId")
    @JvmStatic val encryptStatus = boolPref("encryptStatus")
    @JvmStatic val showMallEntry = boolPref("showMallEntry")
    @JvmStatic val forbidRecordingScreen = boolPref("forbidRecordingScreen")
    @JvmStatic val guideEnabled = boolPref("guideEnabled")
    @JvmStatic val contactEnabled = boolPref("contactEnabled")
    @JvmStatic val showMiniAppEntry = boolPref("showMiniAppEntry")
    @JvmStatic val showMineGroup = boolPref("showMineGroup")
    @JvmStatic val specialHost = stringPref("specialHost")
    @JvmStatic val normalHomeWorkEnabled = intPref("normalHomeWorkEnabled")
    /**
     * Stored as a string set; when nothing is stored it reads as an empty set.
     */
    @JvmStatic val normalHomeWorkSku = stringSetPref("normalHomeWorkSku")
    @JvmStatic val canLoginFast = boolPref("canLoginFast")
    @JvmStatic val appBrandKey = stringPref("appBrandKey")
    @JvmStatic val brandPushToken = stringPref("brandPushToken")
    @JvmStatic val loginIsAbroad = boolPref("loginIsAbroad")
    /** "areaName,code" */
    @JvmStatic val loginCountryCode = stringPref("loginCountryCode")
    @JvmStatic val wxLoginPage = stringPref("wxLoginPage")
}
