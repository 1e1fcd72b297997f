/*
 * Fills in a fixed set of client headers on every outgoing OkHttp request, but leaves any header
 * the caller already set to a non-empty value untouched. Values are read at call time from the
 * preference stores, the key provider and the app configuration. The market channel is the
 * exception: it is read once, lazily. The device id is cached once it is non-empty. A
 * comma-separated "common_header" marker header chooses which stored id becomes "brandId", and the
 * marker is stripped before the request proceeds. A final step makes sure a "brandId" header is
 * present in every case.
 */
package app.http.intercept

import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.AppHolder
import com.zenvetia.calligraphy.utils.AndroidUtils
import keys.AppKeyProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HeaderInterceptor : Interceptor {
    /**
     * Computed on first use only, so the channel lookup runs at most once per interceptor
     * instance.
     */
    private val marketChannelLazy: Lazy<String> = lazy {
        AndroidUtils.getMarketChannel(AppGlobals.application)
    }
    /**
     * Stays null or empty until the stored device id returns something non-empty; see getDeviceId.
     */
    private var deviceId: String? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val oldHeaders = originalRequest.headers
        val builder = originalRequest.newBuilder()
        val headerBuilder = oldHeaders.newBuilder()
        //设置请求头
        if (oldHeaders["appChannelCode"].isNullOrEmpty()) {
            headerBuilder.add("appChannelCode", AppKeyProvider.getAppKey())
        }
        if (oldHeaders["userId"].isNullOrEmpty()) {
            headerBuilder.add("userId", UserInfoStore.userId.get().toString())
        }
        if (oldHeaders["extUserId"].isNullOrEmpty()) {
            headerBuilder.add("extUserId", UserInfoStore.extUserId.get().toString())
        }
        if (oldHeaders["appId"].isNullOrEmpty()) {
            headerBuilder.add("appId", AppConfig.instance.wxAppKeyRelease)
        }
        if (oldHeaders["version"].isNullOrEmpty()) {
            headerBuilder.add("version", "app" + "_" + AppHolder.getInstance().getVersionName())
        }
        if (oldHeaders["appBrandKey"].isNullOrEmpty()) {
            headerBuilder.add("appBrandKey", AppConfig.instance.appBrandKey)
        }
        if (oldHeaders["socialBrandId"].isNullOrEmpty()) {
            headerBuilder.add(
                "socialBrandId",
                AppInfoStore.jointMallBrandId.get().toString()
            )
        }
        if (oldHeaders["marketChannel"].isNullOrEmpty()) {
            headerBuilder.add("marketChannel", marketChannel)
        }
        if (oldHeaders["os"].isNullOrEmpty()) {
            headerBuilder.add("os", "android")
        }
        if (oldHeaders["deviceId"].isNullOrEmpty()) {
            headerBuilder.add("deviceId", getDeviceId())
        }
        // When the header is present, the split always yields at least one element, so the marker
        // is removed whenever it exists; for "mail_brandId,app_brandid", brandId comes from
        // apiMallBrandId and the second token is skipped because brandId is by then filled;
        // unknown tokens are ignored.
        val commonParams = oldHeaders["common_header"]?.split(",")
        commonParams?.let {
            if (it.isNotEmpty()) {
                commonParams.forEach { params ->
                    when (params) {
                        "mail_brandId" -> {
                            // Checks the builder, not the original headers, so the first matching
                            // token wins and a caller-supplied brandId is never overridden.
                            if (headerBuilder["brandId"].isNullOrBlank()) {
                                headerBuilder.add(
                                    "brandId",
                                    AppInfoStore.apiMallBrandId.get().toString()
                                )
                            }
                        }
                        "app_brandid" -> {
                            if (headerBuilder["brandId"].isNullOrBlank()) {
                                headerBuilder.add(
                                    "brandId",
                                    AppInfoStore.jointMallBrandId.get().toString()
                                )
                            }
                        }
                    }
                }
                headerBuilder.removeAll("common_header")
            }
        }
        // When neither the caller nor a common_header token supplied one, brandId falls back to
        // jointMallBrandId, so every proceeded request carries a brandId header.
        if (headerBuilder["brandId"].isNullOrEmpty()) {
            headerBuilder.add(
                "brandId",
                AppInfoStore.jointMallBrandId.get().toString()
            )
        }
        val newRequest: Request = builder
            .headers(headerBuilder.build())
            .build()
        return chain.proceed(newRequest)
    }

    private val marketChannel: String
        get() = marketChannelLazy.value

    private fun getDeviceId(): String {
        // Re-reads the store on each call while the cached value is empty, so an id that becomes
        // available later is picked up; once non-empty it is never refreshed.
        if (deviceId.isNullOrEmpty()) {
            deviceId = AppInfoStore.deviceOaid.get()
        }
        return deviceId ?: ""
    }
}
