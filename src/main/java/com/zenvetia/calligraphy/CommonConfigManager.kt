/*
 * A singleton that fetches app and user configuration through CommonConfigApi on the IO dispatcher
 * and writes the results into AppInfoStore, UserInfoStore and CacheInfoStore. getParamsFromServer
 * loads the TASK_LIST flags and resolves apiMallBrandId, which getMallUserId, getUserVips and
 * getYiYunVip require unless forced. getConfigNeedUserId first refreshes the daily user info, then
 * runs the four user-dependent loads in parallel. Most request methods catch exceptions and return
 * an error response with a localized network-error string. syncApiTime runs detached and stores
 * the offset between server and device clocks for SignInterceptor.
 */
package com.zenvetia.calligraphy

import android.content.Context
import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.test.OnlyForTestActivity
import com.zenvetia.calligraphy.user.DailyUserInfo
import com.zenvetia.calligraphy.user.UserVipWrap
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.NetworkUtils
import com.zenvetia.calligraphy.utils.ParamsStore
import com.zenvetia.calligraphy.utils.TimeUtils
import com.zenvetia.calligraphy.utils.aesOrEmpty
import flags.ModifyFlagKey
import device.ChannelInfo
import device.DeviceIdStore
import network.ServiceFactory as ServiceRegistry
import app.http.intercept.SignInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import app.prefs.AppInfoStore
import app.prefs.CacheInfoStore
import app.prefs.UserInfoStore

object CommonConfigManager {

    /**
     * Marks the user as logged in whatever fields are present, then copies each non-null field
     * into UserInfoStore; null fields leave the stored value untouched. Numeric ids and codes are
     * stored with toInt(), and both phone numbers pass through aesOrEmpty first.
     */
    private fun saveDailyUserInfo(dailyUserInfo: DailyUserInfo) {
        AppInfoStore.loginStatus.set(true)
        dailyUserInfo.headImgUrl?.let { UserInfoStore.avatar.set(it) }
        dailyUserInfo.userId?.let { UserInfoStore.userId.set(it.toInt()) }
        dailyUserInfo.extUserId?.let { UserInfoStore.extUserId.set(it.toInt()) }
        dailyUserInfo.userName?.let { UserInfoStore.realName.set(it) }
        dailyUserInfo.nickName?.let { UserInfoStore.nickName.set(it) }
        dailyUserInfo.wechatBindStatus?.let { UserInfoStore.wxBind.set(it) }
        dailyUserInfo.gender?.let { UserInfoStore.sex.set(it.toInt()) }
        dailyUserInfo.birthday?.let { birth ->
            if (birth > 0) {
                val birthStr = TimeUtils.formatDate(birth)
                UserInfoStore.birthday.set(birthStr ?: "")
            }
        }
        dailyUserInfo.phone?.let { UserInfoStore.phone.set(it.aesOrEmpty()) }
        dailyUserInfo.loginPhone?.let { UserInfoStore.loginPhone.set(it.aesOrEmpty()) }
        dailyUserInfo.nationalCode?.let { UserInfoStore.nationalCode.set(it) }
        dailyUserInfo.userToken?.let { UserInfoStore.userToken.set(it) }
        dailyUserInfo.userBindType?.let { UserInfoStore.userBindType.set(it.toInt()) }
    }


    /**
     * Requests the APP_QR_CODE base config and caches qrCodeUrl only when the value is a JSON
     * object containing that key. The server response is returned whether or not a URL was cached;
     * only an exception is replaced by a network-error response.
     */
    suspend fun getAppQrCode(): RespDataJavaBean<JsonObject> = withContext(Dispatchers.IO) {
        val req = JsonObject().apply {
            addProperty("keyName", "APP_QR_CODE")
        }
        try {
            val response = ServiceRegistry.create(CommonConfigApi::class.java).getSartreBaseConfig(req)
            if (response.isSuccess && response.value != null) {
                (response.value as? JsonObject)?.takeIf {
                    it.has("qrCodeUrl")
                }?.let {
                    // If qrCodeUrl is JSON null or not a primitive, Gson's asString throws, and
                    // the catch below returns the network error instead of the response.
                    AppInfoStore.appQrCode.set(it["qrCodeUrl"].asString)
                }
            }
            response
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBeanError(errorStr = AppGlobals.application.getString(R.string.CommonConfigManager_string_network_error))
        }
    }

    /**
     * Refetches daily user info only when forced, when not logged in, or when extUserId is still
     * 0, and saves it only if the response carries data. Unlike most methods here, a request
     * exception is not caught and reaches the caller.
     */
    suspend fun getBfUserId(isForce: Boolean) = withContext(Dispatchers.IO) {
        if (isForce
            || !AppInfoStore.loginStatus.get()
            || UserInfoStore.extUserId.get() == 0
        ) {
            ServiceRegistry.create(CommonConfigApi::class.java).getDailyUserInfo().takeIf {
                it.isSuccessDataNotNull
            }?.let {
                saveDailyUserInfo(it.data!!)
            }
        }
    }

    /**
     * Refreshes user info, then loads the user-dependent data in parallel.
     * Returns false when there is no valid user id.
     */
    suspend fun getConfigNeedUserId(isForce: Boolean): Boolean{
        // supervisorScope does not return until the launched refresh finishes, so the userId check
        // below reads its result. A failure of that child is not rethrown here; it goes to the
        // context's exception handler.
        if (!OnlyForTestActivity.isRecentlyModified(ModifyFlagKey.MODIFY_USER_ID)) {
            supervisorScope {
                launch {
                     getBfUserId(isForce)
                }
            }
        }

        if (UserInfoStore.userId.get() <= 0) return false

        // The four loads run concurrently; the supervisorScope keeps one failure from cancelling
        // the others, while awaitAll rethrows the first failure once it occurs.
        supervisorScope {
            arrayListOf(
                async { getMallUserId(isForce) },
                async { getUserPermission() },
                async { getUserVips(isForce) },
                async { getYiYunVip(isForce) }
            ).awaitAll()
        }

        return true
    }

    /**
     * Stores the userId field from the mall-user response when the response reports code 20000
     * with a value. The string built above is never used.
     */
    suspend fun getMallUserId(isForce: Boolean) {
        "getMallUserId start userid ${UserInfoStore.userId.get()} apiMallBrandId ${AppInfoStore.apiMallBrandId.get()} if" +
            if(        isForce
                || UserInfoStore.userId.get() > 0 && AppInfoStore.apiMallBrandId.get() > 0){
                "true"
            }else{
                "false"
            }
        // Skipped unless forced or both userId and apiMallBrandId are positive.
        // apiMallBrandId is only set by getParamsFromServer, so a call before that has finished
        // does nothing unless forced.
        if (isForce
            || UserInfoStore.userId.get() > 0 && AppInfoStore.apiMallBrandId.get() > 0
        ) {
            val getmall = getIMallUserId()
            // 20000 is the success code; getUserVips and getYiYunVip build their own success
            // responses with the same value.
            if (getmall.code == 20000 && getmall.value != null) {
                UserInfoStore.mallUserId.set(getmall.value!!.optInt("userId"))
            }
        }
    }


    /**
     * Builds the request from stored values: the resolved mall brand id, the phone as stored after
     * aesOrEmpty, the stored nickname or "APP用户" when it is empty, the app user id as sdkUserId,
     * and "APP_" plus the channel as sourceCode.
     */
    private suspend fun getIMallUserId(): RespDataJsonObj = withContext(Dispatchers.IO) {
        val imallBody = JsonObject()
        imallBody.addProperty("brandId", AppInfoStore.apiMallBrandId.get())
        imallBody.addProperty("phone", UserInfoStore.phone.get())
        imallBody.addProperty(
            "nickName",
            if (UserInfoStore.nickName.get().isNotEmpty())
                UserInfoStore.nickName.get() else "APP用户"
        )
        imallBody.addProperty("appId", "APP")
        imallBody.addProperty("sdkUserId", UserInfoStore.userId.get())
        imallBody.addProperty("sourceCode", "APP_" + ChannelInfo.channel())
        try {
            ServiceRegistry.create(CommonConfigApi::class.java).getMiniMallUser(imallBody)
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJsonObjError(errorStr = AppGlobals.application.getString(R.string.CommonConfigManager_string_network_error))
        }
    }

    /**
     * Requests the TASK_LIST config. Unlike getAppQrCode, a response that is not a success or has
     * a null value is replaced with a network error. Callers therefore see either a success with a
     * value or an error.
     */
    suspend fun getPaintingParams(): RespBase<JsonObject> = withContext(Dispatchers.IO) {
        val req = JsonObject().apply {
            addProperty("keyName", "TASK_LIST")
        }

        try {
            val response = ServiceRegistry.create(CommonConfigApi::class.java).getSartreBaseConfigAlt(req)
            if (response.isSuccess && response.value != null) {
                response
            } else {
                RespJavaBeanError(AppGlobals.application.getString(R.string.CommonConfigManager_string_network_error))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RespJavaBeanError(AppGlobals.application.getString(R.string.CommonConfigManager_string_network_error))
        }
    }

    /**
     * Saves the whole TASK_LIST object to ParamsStore, then copies each known key that is present
     * into AppInfoStore; absent keys keep their previous values. Flags compare against 1, except
     * screenRecord, where 0 sets forbidRecordingScreen. For example,
     * {"showMall":1,"screenRecord":0} sets both showMallEntry and forbidRecordingScreen to true.
     * Any exception, such as a value of the wrong type, is swallowed and skips the keys after it,
     * while earlier writes remain.
     */
    suspend fun getParamsFromServer() = withContext(Dispatchers.IO) {
        try {
            val response = getPaintingParams()
            if (response.isSuccess && response.value != null) {
                // A value that is not a JsonObject ends the call before anything is saved.
                val data = response.value as? JsonObject ?: return@withContext

                ParamsStore.save(data)

                if (data.has("showMall"))
                    AppInfoStore.showMallEntry.set(data["showMall"].asInt == 1)
                if (data.has("screenRecord"))
                    AppInfoStore.forbidRecordingScreen.set(data["screenRecord"].asInt == 0)
                if (data.has("guideEnabled"))
                    AppInfoStore.guideEnabled.set(data["guideEnabled"].asInt == 1)
                if (data.has("contactEnabled"))
                    AppInfoStore.contactEnabled.set(data["contactEnabled"].asInt == 1)
                // defaultBrand is stored as jointMallBrandId, then resolved by a blocking request
                // into apiMallBrandId, which gates the user-dependent loads. If that lookup fails,
                // apiMallBrandId keeps its old value.
                if (data.has("defaultBrand")) {
                    val brandId = data["defaultBrand"].asInt
                    AppInfoStore.jointMallBrandId.set(brandId)
                    ServiceRegistry.create(CommonConfigApi::class.java).queryExBrandId(brandId).takeIf {
                        it.isSuccess && it.data != null
                    }?.let {
                        AppInfoStore.apiMallBrandId.set(it.data!!.toInt())
                    }
                }
                if (data.has("openMiniApp"))
                    AppInfoStore.showMiniAppEntry.set(data["openMiniApp"].asInt == 1)
                if (data.has("specialHost")) {
                    AppInfoStore.specialHost.set(data["specialHost"].asString)
                }

                if (data.has("normalHomeWorkEnabled")) {
                    AppInfoStore.normalHomeWorkEnabled.set(data["normalHomeWorkEnabled"].asInt)
                }
                if (data.has("normalHomeWorkSku")) {
                    // The comma list becomes a set, so "a,b,a" stores {"a","b"}; an empty string
                    // stores a set holding one empty string.
                    AppInfoStore.normalHomeWorkSku.set(
                        data["normalHomeWorkSku"].asString.split(",").toSet()
                    )
                }
                if (data.has("myPageContact")) {
                    AppInfoStore.showMineGroup.set(data["myPageContact"].asInt == 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the server response as is; an exception becomes a network error that also keeps the
     * exception in myException.
     */
    suspend fun getStationUserVips(req: JsonObject): RespDataJavaBean<UserVip> =
        withContext(Dispatchers.IO) {
            try {
                ServiceRegistry.create(CommonConfigApi::class.java).checkVipCurrency(req)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError(
                    errorStr = AppGlobals.application.getString(R.string.CommonConfigManager_string_network_error),
                    myException = e
                )
            }
        }


    /**
     * Stores the permission list only on success with data. An exception yields an error built
     * with default arguments and is not printed.
     */
    suspend fun getUserPermission(): RespDataJavaBean<List<Int>> = withContext(Dispatchers.IO) {
        try {
            ServiceRegistry.create(CommonConfigApi::class.java).getTypeByUserId().apply {
                if (isSuccessDataNotNull) {
                    UserInfoStore.userPermission.set(data!!)
                }
            }
        } catch (e: Exception) {
            RespDataJavaBeanError()
        }
    }

    /**
     * Same wrapping as getStationUserVips: an exception becomes a network error that keeps the
     * exception.
     */
    suspend fun fetchUserVipWrap(req: JsonObject): RespDataJavaBean<UserVipWrap> =
        withContext(Dispatchers.IO) {
            try {
                ServiceRegistry.create(CommonConfigApi::class.java).getVipByUsers(req)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError(
                    errorStr = AppGlobals.application.getString(R.string.CommonConfigManager_string_network_error),
                    myException = e
                )
            }
        }

    /**
     * Unless forced, this needs a positive userId and a resolved apiMallBrandId and otherwise
     * returns the api-post-failed error without a request. On success it stores the converted vip
     * list and the member settings, then returns them under code 20000.
     */
    suspend fun getUserVips(isForce: Boolean): RespDataJavaBean<List<UserVip>> =
        withContext(Dispatchers.IO) {
            if (!isForce
                && (UserInfoStore.userId.get() <= 0
                    || AppInfoStore.apiMallBrandId.get() <= 0)
            ) {
                return@withContext RespDataJavaBeanError(AppGlobals.application.getString(R.string.CommonConfigManager_string_api_post_failed))
            }

            val req = JsonObject().apply {
                // Builds {"userIds": [userId], "isCheckVipProduct": true}.
                JsonArray().apply {
                    add(UserInfoStore.userId.get())
                    // Inside this apply, this is the JsonArray, but the two-argument add resolves
                    // to the outer JsonObject, because JsonArray has no add(String, JsonElement).
                    add("userIds", this)
                }
                addProperty("isCheckVipProduct", true)
            }

            // The error return leaves only the labeled run, but since run is the last expression,
            // that error still becomes the result of withContext.
            fetchUserVipWrap(req).run info@{
                if (!isSuccessDataNotNull) {
                    return@info RespDataJavaBeanError(AppGlobals.application.getString(R.string.CommonConfigManager_string_api_post_failed))
                }

                val uvs = data!!.convUserVips()
                UserInfoStore.allUserVips.set(uvs)

                // memberSettings is read with a safe call, so a null value is written to
                // vipSettings as null.
                UserInfoStore.vipSettings.set(data?.memberSettings)

                return@withContext RespDataJavaBean(20000, "", uvs)
            }
        }

    /**
     * Uses the same guard as getUserVips, then queries a single user and skuId -2. On success it
     * stores the returned UserVip in stationUserVip and wraps it in a new code-20000 response.
     */
    suspend fun getYiYunVip(isForce: Boolean): RespDataJavaBean<UserVip> =
        withContext(Dispatchers.IO) {
        if (!isForce
            && (UserInfoStore.userId.get() <= 0
                || AppInfoStore.apiMallBrandId.get() <= 0)
        ) {
            return@withContext RespDataJavaBeanError(AppGlobals.application.getString(R.string.CommonConfigManager_string_api_post_failed))
        }

        val req = JsonObject().apply {
            addProperty("userId", UserInfoStore.userId.get())
            addProperty("skuId", -2)
        }

        getStationUserVips(req).apply {
            if (!isSuccessDataNotNull) {
                return@withContext RespDataJavaBeanError(AppGlobals.application.getString(R.string.CommonConfigManager_string_api_post_failed))
            }

            UserInfoStore.stationUserVip.set(data)

            return@withContext RespDataJavaBean(20000, "", data)
        }
    }

    /**
     * Not a suspend function: it launches on GlobalScope with the shared exception handler and
     * returns at once. The server time minus the device time becomes the signing offset; a server
     * time of 1000500 against a device time of 1000000 sets an offset of 500. A failed response, a
     * non-positive time or a non-Number value leaves the offset unchanged.
     */
    fun syncApiTime() {
        GlobalScope.launch(KotlinExt.getExceptionHandler()) {
            try {
                val timeResp = ServiceRegistry.create(CommonConfigApi::class.java).getSystemTime()
                val timestamp = if (timeResp.isSuccessDataNotNull && (timeResp.value as Number).toLong() > 0L) {
                    (timeResp.value as Number).toLong()
                } else {
                    0L
                }
                if (timestamp > 0) {
                    SignInterceptor.setTimeOffset(timestamp - System.currentTimeMillis())
                }
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends device info once per install. It is skipped when there is no joint brand, when the
     * cached flag is already set, or when neither IMEI nor OAID is available. The flag is set only
     * when the response reports enabled == 1, so any other result lets a later call try again.
     */
    suspend fun uploadInfoForPromoted(context: Context) {
        try {
            if (AppInfoStore.jointMallBrandId.get() <= 0
                || CacheInfoStore.getBoolean(
                    "uploadInfoForPromoted",
                    false
                )
            ) {
                return
            }

            val mImei = DeviceIdStore.getImei(context, "")
            val mOAID = AppInfoStore.deviceOaid.get()
            if (mImei.isNullOrEmpty() && mOAID.isNullOrEmpty()) {
                return
            }

            val body = JsonObject().apply {
                // runCatching stops at the first property that throws, such as the IP lookup, and
                // the request is still sent with only the properties added before it.
                runCatching {
                    addProperty("imei", mImei)
                    addProperty("oaid", mOAID)
                    addProperty("clientIp", NetworkUtils.getIpAddress2(context))
                    addProperty("brandId", AppInfoStore.jointMallBrandId.get())
                    addProperty("version", Build.VERSION.RELEASE)
                    addProperty("model", Build.MANUFACTURER + " " + Build.MODEL)
                    addProperty("appid", context.packageName)
                }
            }

            ServiceRegistry.create(CommonConfigApi::class.java).getAdvEnabled(body).takeIf {
                it.isSuccessDataNotNull
            }?.let { respData ->
                respData.data?.let { data ->
                    if (data.optInt("enabled") == 1) {
                        CacheInfoStore.putBoolean(
                            "uploadInfoForPromoted",
                            true
                        )
                    }
                }
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
