/*
 * A PrefStore over the user_info store that holds the signed-in user's data as typed prefs. Lists
 * and VIP objects are kept as JSON through jsonPref, using Gson TypeTokens. logout clears them and
 * also writes AppInfoStore's login flag, so the two stores stay in step.
 */
package app.prefs

import com.google.gson.reflect.TypeToken
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import com.zenvetia.calligraphy.mmkv.bean.VipSetting

/** The signed-in user: ids, profile, phone numbers, permissions and VIP state. */
object UserInfoStore : PrefStore("user_info") {
    @JvmStatic
    val instance: UserInfoStore get() = this


    @JvmStatic val userId = intPref("userId")
    @JvmStatic val extUserId = intPref("extUserId")
    @JvmStatic val mallUserId = intPref("mallUserId")
    @JvmStatic val avatar = stringPref("avatar")
    @JvmStatic val realName = stringPref("realName")
    @JvmStatic val nickName = stringPref("nickName")
    @JvmStatic val phone = stringPref("phone")
    @JvmStatic val loginPhone = stringPref("loginPhone")
    @JvmStatic val nationalCode = stringPref("nationalCode")
    @JvmStatic val userToken = stringPref("userToken")
    @JvmStatic val birthday = stringPref("birthday")
    @JvmStatic val cityName = stringPref("cityName")
    @JvmStatic val provinceName = stringPref("provinceName")
    @JvmStatic val signature = stringPref("signature")
    @JvmStatic val loginWxCode = stringPref("loginWxCode")
    @JvmStatic val imUserId = stringPref("imUserId")
    @JvmStatic val visitId = stringPref("visitId")
    @JvmStatic val sex = intPref("sex")
    @JvmStatic val userBindType = intPref("userBindType")
    @JvmStatic val wxBind = boolPref("wxBind")
    @JvmStatic val userPermission =
        jsonPref<List<Int>>("userPermission", object : TypeToken<List<Int>>() {}.type, emptyList())
    @JvmStatic val allUserVips =
        jsonPref<List<UserVip>>("allUserVips", object : TypeToken<List<UserVip>>() {}.type, emptyList())
    @JvmStatic val vipSettings =
        jsonPref<List<VipSetting>?>("vipSettings", object : TypeToken<List<VipSetting>>() {}.type, null)
    @JvmStatic val stationUserVip = jsonPref<UserVip?>("stationUserVip", UserVip::class.java, null)

    @JvmStatic
    fun setNickName(name: String) = nickName.set(name)

    /** vipStatus 1 is a running membership (2 is an expired one). */
    @JvmStatic
    fun isVip(): Boolean = stationUserVip.get()?.vipStatus == 1

    /** Forgets everything of the signed-in user and marks the app logged out. */
    @JvmStatic
    fun logout() {
        // The keys are removed rather than set to defaults. Afterwards, get yields each pref's
        // default and getOrDefault yields its argument.
        listOf(userId, extUserId, mallUserId, sex, userBindType).forEach { it.remove() }
        listOf(avatar, realName, nickName, phone, loginPhone, nationalCode, userToken, birthday, cityName,
            provinceName, signature, loginWxCode, imUserId, visitId).forEach { it.remove() }
        listOf(wxBind, userPermission, allUserVips, vipSettings, stationUserVip).forEach { it.remove() }
        AppInfoStore.loginStatus.set(false)
    }
}
