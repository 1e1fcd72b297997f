/*
 * Fetches advertisements, records ad clicks, loads sign-in trial-course data and routes the user
 * when an ad is tapped. Each network method builds a Gson JsonObject body on the IO dispatcher,
 * calls AdvertiseApi through ServiceRegistry, and turns any thrown exception into a
 * RespJavaBeanError that carries a localized network-error message. handleAdClick dispatches on
 * the ad's directType to caller-supplied callbacks. For type 1 it first loads trial-course data in
 * viewModelScope and invokes the callback only when that succeeds. The companion's openAdPage maps
 * an ad's pagePath to an ARouter route or a share launcher, and shows an update-app dialog for
 * anything it does not recognize.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.AppHolder
import com.zenvetia.calligraphy.base.CoreBaseDialog
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.utils.AppInfoUtils
import home.HomeTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.ShareLauncher
import app.prefs.UserInfoStore
import recommend.RecommendManager
import app.res.StringIds
import network.ServiceFactory as ServiceRegistry

/**
 * Holds no state of its own; viewModelScope is used only by the type-1 click path, so that request
 * is cancelled when the ViewModel is cleared.
 */
class AdvertiseViewModel : ViewModel() {
    /**
     * 获取广告列表
     */
    suspend fun getAdvertiseListReq(
        position: AdPosition,
        skuId: String?,
        extMap: Map<String, Int>?
    ): List<AdvertiseDataObject>? {
        // Only the response's value is passed on. The status and message of the RespBase,
        // including the error response built by getAdvertisement, are dropped here, so callers
        // needing them should call getAdvertisement directly.
        return getAdvertisement(position, skuId, extMap).value
    }
    /**添加广告点击记录 */
    suspend fun clickAdvertiseReq(adItem: AdvertiseDataObject): RespBase<String?> =
        withContext(Dispatchers.IO) {
            // The body is assembled inside withContext(Dispatchers.IO), so the preference reads
            // and version lookup below also run off the caller's thread.
            val requestBody = JsonObject()
            requestBody.addProperty("userId", UserInfoStore.userId.get())
            requestBody.addProperty("adId", adItem.id)
            // Every click record sends the same fixed type value of 3, whatever the ad's
            // directType is.
            requestBody.addProperty("type", 3)

            // Version name and OS release are read fresh on each click, so a record always
            // reflects the installed build.
            requestBody.addProperty("version", AppInfoUtils.getVersionName(AppHolder.getInstance().application))
            requestBody.addProperty("osVersion", Build.VERSION.RELEASE)

            // Province and city come from the stored user preferences as they stand at click time.
            requestBody.addProperty("province", UserInfoStore.provinceName.get())
            requestBody.addProperty("city", UserInfoStore.cityName.get())
            // The flowBuyPlanId key is left out entirely when the ad has no such id, rather than
            // being sent as null.
            adItem.flowBuyPlanId?.let {
                it.toInt()
                requestBody.addProperty("flowBuyPlanId", adItem.flowBuyPlanId)
            }
            // Same rule as above: flowSalePlanId is sent only when present.
            adItem.flowSalePlanId?.let {
                it.toInt()
                requestBody.addProperty("flowSalePlanId", adItem.flowSalePlanId)
            }
            // Both service creation and the request sit inside the try, so a failure in either one
            // returns an error response instead of propagating to the caller.
            try {
                return@withContext ServiceRegistry.create(AdvertiseApi::class.java)
                    .logAdClick(requestBody)
            } catch (ex: Exception) {
                ex.printStackTrace()
                return@withContext RespJavaBeanError<String?>(
                    AppGlobals.application.getString(
                        StringIds.AdvertiseViewModel_string_network_error
                    )
                )
            }
        }

    /**
     * 获取广告数据
     */
    suspend fun getAdvertisement(
        position: AdPosition,
        skuId: String?,
        extMap: Map<String, Int>?
    ): RespBase<List<AdvertiseDataObject>?> = withContext(Dispatchers.IO) {
        // The ext object is filled with skuId first and then the extMap entries. Gson's
        // addProperty replaces an existing key, so an extMap entry named skuId overrides the
        // argument. For example, skuId "12" with extMap {skuId=5} sends skuId 5.
        val ext = JsonObject()
        if (skuId != null) {
            ext.addProperty("skuId", skuId)
        }
        if (extMap != null) {
            for (entry in extMap.entries) {
                ext.addProperty(entry.key, entry.value)
            }
        }
        val requestBody = JsonObject()
        // The server key is the enum constant's name exactly as declared, so renaming an
        // AdPosition constant changes the request.
        requestBody.addProperty("templateKey", position.name)
        // ext is always attached, even when both inputs are null; in that case it is sent as an
        // empty object.
        requestBody.add("ext", ext)

        try {
            return@withContext ServiceRegistry.create(AdvertiseApi::class.java)
                .listAdvertise(requestBody)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return@withContext RespJavaBeanError<List<AdvertiseDataObject>?>(
                AppGlobals.application.getString(
                    StringIds.AdvertiseViewModel_string_network_error
                )
            )
        }
    }

    /**
     * 获取签到体验课数据
     */
    suspend fun getSignExperienceCourse(
        adId: Int,
        experienceCourseId: Int
    ): RespBase<SignExperienceCourseDataObject?> =
        withContext(Dispatchers.IO) {
            // The ids are sent as given. fetchSignCourseData passes 0 for any that are null on the
            // ad.
            val requestBody = JsonObject()
            requestBody.addProperty("adId", adId)
            requestBody.addProperty("experienceCourseId", experienceCourseId)
            try {
                return@withContext ServiceRegistry.create(AdvertiseApi::class.java)
                    .signExperienceCourse(requestBody)
            } catch (ex: Exception) {
                ex.printStackTrace()
                return@withContext RespJavaBeanError<SignExperienceCourseDataObject?>(
                    AppGlobals.application.getString(
                        StringIds.AdvertiseViewModel_string_network_error
                    )
                )
            }
        }

    /**
     * 处理广告点击事件，按跳转类型分发，未知类型提示更新app
     * @param context 上下文
     * @param ad 广告数据对象
     * @param onType3 跳转类型为3时的回调
     * @param onSignAd 跳转类型为1时，获取签到体验课数据成功后的回调
     * @param onType2 跳转类型为2时的回调
     * @param onType5 跳转类型为5时的回调
     * @param onType6 跳转类型为6时的回调
     */
    fun handleAdClick(
        context: Context,
        ad: AdvertiseDataObject,
        onType3: ((AdvertiseDataObject) -> Unit)?,
        onSignAd: ((AdvertiseDataObject, SignExperienceCourseDataObject) -> Unit)?,
        onType2: ((AdvertiseDataObject) -> Unit)?,
        onType5: ((AdvertiseDataObject) -> Unit)?,
        onType6: ((AdvertiseDataObject) -> Unit)?,
    ) {
        // Only directType values 1, 2, 3, 5 and 6 are handled. Any other value, including 4 or
        // null, shows the update-app dialog. When the callback for a handled type is null, the
        // click does nothing, with no dialog or feedback.
        when (ad.directType) {
            1 -> {
                // Type 1 is the only asynchronous path; the callback runs later, after the network
                // call, not within this call.
                onSignAd?.let { fetchSignCourseData(ad, it) }
            }
            2 -> {
                onType2?.invoke(ad)
            }
            3 -> {
                onType3?.invoke(ad)
            }
            5 -> {
                onType5?.invoke(ad)
            }
            6 -> {
                onType6?.invoke(ad)
            }
            else -> {
                // The dialog is built from the passed Context, so a context that can show dialogs
                // must be supplied.
                CoreBaseDialog.CoreDialogBuilder(context)
                    .setMessage("参加该活动，需要到应用市场更新app到最新版本")
                    .setActionText("我知道了")
                    .build()
                    .show()
            }
        }
    }

    /**
     * 获取签到体验课数据
     */
    private fun fetchSignCourseData(
        ad: AdvertiseDataObject,
        onClickSignAd: (ad: AdvertiseDataObject, signCourseData: SignExperienceCourseDataObject) -> Unit
    ) {
        // The request runs in viewModelScope. If the response fails or has no data, the callback
        // is never invoked and nothing is shown to the user.
        viewModelScope.launch {
            // A null ad id or course id is sent as 0 rather than skipping the request.
            val resp = getSignExperienceCourse(ad.id ?: 0, ad.experienceCourseId ?: 0)
            if (resp.isSuccessDataNotNull) {
                // The non-null assertion relies on isSuccessDataNotNull having just confirmed that
                // value is non-null.
                onClickSignAd(ad, resp.value!!)
            }
        }
    }

    companion object {
        /**
         * Declared in the companion so it can be called without a ViewModel instance; it only
         * builds routes and shows dialogs and makes no network call.
         */
        fun openAdPage(context: Context, ad: AdvertiseDataObject) {
            if (ad.pagePath != null) {
                // pageParam is read once; each branch reaches it with ?., so a missing pageParam
                // yields 0 or an empty string for every argument. The optInt and optString calls
                // also fall back to 0 and "" when a key is absent. For example, activityDetail
                // with no activityId navigates with bundleData 0.
                val pageParam = ad.pageParam
                // pagePath is matched as an exact, case-sensitive string; an unlisted value falls
                // to the update-app dialog in the else branch.
                when (ad.pagePath) {
                    "indexOfMall" ->
                        ARouter.getInstance()
                            .build("/app/HomeActivity")
                            .withBoolean("isSwitchTab", true)
                            .withInt("targetIndex", HomeTab.MALL.ordinal)
                            .navigation(context)
                    "activityDetail" ->
                        ARouter.getInstance()
                            .build("/app/CommonActPageActivity")
                            .withInt("bundleData", pageParam?.optInt("activityId") ?: 0)
                            .navigation(context)

                    "bigCourseDetail" ->
                        ARouter.getInstance()
                            .build("/mall/NewCourseDetailActivity")
                            .withString("courseId", pageParam?.optString("courseId") ?: "")
                            .withString("type", pageParam?.optString("type") ?: "")
                            .navigation(context)
                    "psychologyStartEvaluationIndex" ->
                        ARouter.getInstance()
                            .build("/home/MindEvaluationListActivity")
                            .withInt("skuId", pageParam?.optInt("skuId") ?: 0)
                            .withInt("questionType", 1)
                            .navigation(context)
                    "psychologyHealthyIndex" ->
                        ARouter.getInstance()
                            .build("/home/HealthEvaluationListActivity")
                            .withInt("skuId", pageParam?.optInt("skuId") ?: 0)
                            .withInt("questionType", 2)
                            .navigation(context)
                    "experiencePageOfStudy" ->
                        ARouter.getInstance()
                            .build("/app/HomeActivity")
                            .withBoolean("isSwitchTab", true)
                            .withInt("targetIndex", HomeTab.LEARN.ordinal)
                            .withInt("learnType", 2)
                            .withInt("skuId", pageParam?.optInt("skuId") ?: 0)
                            .navigation(context)
                    "bfCourseDetail" ->
                        ARouter.getInstance()
                            .build("/dailylogic/PublicCourseDetailActivity")
                            .withString("courseId", pageParam?.optString("courseId") ?: "")
                            .withInt("courseType", pageParam?.optInt("type") ?: 0)
                            .navigation(context)
                    "actualProductDetail" ->
                        ARouter.getInstance()
                            .build("/dailylogic/MallProductDetailActivity")
                            .withInt("bundleDataExt", pageParam?.optInt("productSpuId") ?: 0)
                            .navigation(context)
                    "postDetail" ->
                        ARouter.getInstance()
                            .build("/newbbs/post")
                            .withInt("bundleDataExt", pageParam?.optInt("productionId") ?: 0)
                            .navigation(context)
                    "memberPage" ->
                        ARouter.getInstance()
                            .build("/app/BuyVipActivity")
                            .withInt("bundleData", pageParam?.optInt("skuId") ?: 0)
                            .navigation(context)
                    "kaServer" ->
                        ShareLauncher().setUrl(RecommendManager.getMineRecommend()).setTitle("推荐有礼").launch()

                    "checkInList" ->
                        ARouter.getInstance()
                            .build("/app/CheckInListActivity")
                            .navigation(context)

                    "checkInActivity" ->
                        ARouter.getInstance()
                            .build("/newbbs/ClockInTopicActivity")
                            .withInt("activityId", pageParam?.optInt("activityId") ?: 0)
                            .navigation(context)
                    "appreciationOfFamousPaintings" ->
                        ARouter.getInstance()
                            .build("/newbbs/NewPaintingMainActivity")
                            .navigation(context)
                    "greateVideoPageList" -> {
                        // This is the only branch written as a block; it behaves the same as the
                        // single-expression branches.
                        ARouter.getInstance()
                            .build("/app/GXVideoListActivity")
                            .navigation(context)
                    }
                    "creditPage" ->
                        ARouter.getInstance()
                            .build("/integral/home")
                            .navigation(context)
                    "1V1pageList" ->
                        ARouter.getInstance()
                            .build("/app/OfoForecastListActivity")
                            .navigation(context)
                    else -> CoreBaseDialog.CoreDialogBuilder(context)
                        .setMessage("参加该活动，需要到应用市场更新app到最新版本")
                        .setActionText("我知道了")
                        .build()
                        .show()
                }
            } else {
                // A null pagePath produces the same update-app dialog as an unrecognized one, so
                // the two cases cannot be told apart on screen.
                CoreBaseDialog.CoreDialogBuilder(context)
                    .setMessage("参加该活动，需要到应用市场更新app到最新版本")
                    .setActionText("我知道了")
                    .build()
                    .show()
            }
        }
    }
}
