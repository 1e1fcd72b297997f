/*
 * Adds common request parameters, chosen by a comma-separated "common_params" header, to GET query
 * strings and to form or JSON bodies of POST requests. intercept reads the header and strips it
 * through applyBrandIdHeader, which may add a brandId header. It then routes by method and content
 * type to appendQueryParams, buildFormBody or buildJsonBody. Each of these walks the token list
 * and maps tokens such as "userId", "version_info" or "city_latlan" to one or more parameters read
 * from the preference stores, the key provider and PaintingParams. Unknown tokens are ignored, and
 * requests without the header or with another method pass through unchanged.
 */
package app.http.intercept

import android.net.Uri
import android.text.TextUtils
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvetia.calligraphy.base.AppHolder
import com.zenvetia.calligraphy.utils.PaintingParams
import keys.AppKeyProvider
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * 参数拦截器
 */
internal class ParamInterceptor : Interceptor {

    /**
     * 处理GET请求，将参数加入到URL中
     */
    private fun appendQueryParams(url: String, queryParams: Array<String>): String {
        // queryParamNames comes from the original URL only, so a token listed twice, like
        // "userId,userId", appends the parameter twice; names added inside this loop are never
        // seen by the later checks.
        val uri = Uri.parse(url)
        val queryParamNames = uri.queryParameterNames
        val builder = uri.buildUpon()

        // Each token adds its parameters only when the URL lacks that name, so caller-supplied
        // query values always win.
        queryParams.forEach { queryParam ->
            when (queryParam) {

                        "userId" -> {
                            if (!queryParamNames.contains("userId")) {
                                builder.appendQueryParameter("userId", UserInfoStore.userId.get().toString())
                            }
                        }


                        "channelAppId" -> {
                            if (!queryParamNames.contains("channelAppId")) {
                                builder.appendQueryParameter("channelAppId", AppKeyProvider.getAppKey())
                            }
                        }


                        "version_info" -> {
                            // One token expands to three parameters: osVersion such as
                            // "Android-33" built from the SDK level, the app's version name, and a
                            // fixed channel code.
                            if (!queryParamNames.contains("osVersion")) {
                                builder.appendQueryParameter(
                                        "osVersion",
                                        "Android-${android.os.Build.VERSION.SDK_INT}"
                                )
                            }

                            if (!queryParamNames.contains("appVersion")) {
                                builder.appendQueryParameter(
                                        "appVersion",
                                        AppHolder.getInstance().getVersionName()
                                )
                            }

                            if (!queryParamNames.contains("channelCode")) {
                                builder.appendQueryParameter(
                                        "channelCode",
                                        "CS_APP_ANDROID"
                                )
                            }
                        }


                        "brandId" -> {
                            if (!queryParamNames.contains("brandId")) {
                                builder.appendQueryParameter("brandId", PaintingParams.brandId)
                            }
                        }

                        "painting" -> {
                            // The painting token hands both the existence checks and the appending
                            // to PaintingParams, passing it the original parameter names.
                            PaintingParams.appendPaintingQuery(builder, queryParamNames)
                        }
                        //城市 经纬度
                        "city_latlan" -> {
                            // The stored value is split on ";". With fewer than two fields, for
                            // example an empty string that splits into one empty field, both
                            // coordinates stay empty strings and are still appended.
                            val splits = AppInfoStore.latitudeLongitude.get().split(";")
                                    .toTypedArray()
                            var longitude = ""
                            var lattidude = ""
                            if (splits.size > 1) {
                                lattidude = splits[0]
                                longitude = splits[1]
                            }


                            if (!queryParamNames.contains("province")) {
                                builder.appendQueryParameter("province", UserInfoStore.provinceName.get())
                            }

                            if (!queryParamNames.contains("city")) {
                                builder.appendQueryParameter("city", UserInfoStore.cityName.get())
                            }

                            if (!queryParamNames.contains("latitude")) {
                                builder.appendQueryParameter("latitude", longitude)
                            }

                            if (!queryParamNames.contains("longitude")) {
                                builder.appendQueryParameter("longitude", lattidude)
                            }
                        }
                        else -> {}
                    }
                }

        return builder.build().toString()
    }

    /**
     * 移除common_params，并将参数加入到请求头上
     */
    private fun applyBrandIdHeader(oldHeaders: Headers, commonParams: Array<String>): Headers {
        // common_params is removed here, so the marker never reaches the server, whatever the
        // token list holds.
        val headerBuilder = oldHeaders.newBuilder().removeAll("common_params")
        commonParams.forEach { params ->
            when (params) {
                "brandId" -> {
                    // Added without checking for an existing brandId header, so a caller's own
                    // brandId leaves two values on the request.
                    headerBuilder.add("brandId", PaintingParams.brandId)
                }
            }
        }
        return headerBuilder.build()
    }

    /**
     * 将参数加入到application/x-www-form-urlencoded内容中
     */
    fun buildFormBody(oldFormBody: FormBody?, queryParams: Array<String>): RequestBody {
        // Copies every original name/value pair first, in order, then appends the common ones
        // after them.
        val builder = FormBody.Builder()
        if (oldFormBody != null) {
            //复制原FormBody参数
            for (i in 0 until oldFormBody.size) {
                builder.add(oldFormBody.name(i), oldFormBody.value(i))
            }
        }
        val application = AppHolder.getInstance().application
        // Unlike the query and JSON paths, nothing here checks for an existing name, so a field
        // already in the original form is sent twice.
        queryParams.forEach { queryParam ->
            when (queryParam) {

                        "userId" ->
                            builder.add("userId", UserInfoStore.userId.get().toString())


                        "channelAppId" -> {
                            val channelAppId = AppKeyProvider.getAppKey()
                            builder.add("channelAppId", channelAppId)
                        }

                        "version_info" -> {
                            builder.add("osVersion", "Android-${android.os.Build.VERSION.SDK_INT}")
                            builder.add("appVersion", AppHolder.getInstance().getVersionName())
                            builder.add("channelCode", "CS_APP_ANDROID")
                        }

                        "brandId" -> {
                            builder.add("brandId", PaintingParams.brandId)
                        }

                        "painting" -> PaintingParams.addPaintingForm(builder)

                        "city_latlan" -> {
                            // Same parsing as in appendQueryParams: fewer than two ";"-separated
                            // fields leave both coordinates as empty strings.
                            val latLan = AppInfoStore.latitudeLongitude.get().split(";")
                                    .toTypedArray()
                            var longitude = ""
                            var lattidude = ""
                            if (latLan.size > 1) {
                                lattidude = latLan[0]
                                longitude = latLan[1]
                            }
                            builder.add("province", UserInfoStore.provinceName.get())
                            builder.add("city", UserInfoStore.cityName.get())
                            builder.add("latitude", longitude)
                            builder.add("longitude", lattidude)
                        }
                        else -> {}
                    }
                }

        return builder.build()
    }

    /**
     * 将参数加入到application/json内容中
     */
    fun buildJsonBody(oldRequestBody: RequestBody?, commonParams: Array<String>): RequestBody {
        //拓展原body，增加参数
        val content = bodyToString(oldRequestBody)
        // A null body, or one whose read fails so that bodyToString returns null, starts from an
        // empty JSON object.
        val jsonObject: JsonObject = if (content.isNullOrEmpty()) {
            JsonObject()
        } else {
            // The body's top-level JSON value is taken as an object, and all its existing members
            // are kept in the rebuilt body.
            JsonParser().parse(content) as JsonObject
        }
        val applicationContext = AppHolder.getInstance().application
        commonParams.forEach { commonParam ->
            when (commonParam) {

                        "userId" -> {
                            // Keys already present in the body are left untouched, so the caller's
                            // values win.
                            if (!jsonObject.has("userId")) {
                                jsonObject.addProperty("userId", UserInfoStore.userId.get())
                            }
                        }


                        "channelAppId" -> {
                            if (!jsonObject.has("channelAppId")) {
                                jsonObject.addProperty("channelAppId", AppKeyProvider.getAppKey())
                            }
                        }

                        "version_info" -> {
                            if (!jsonObject.has("osVersion")) {
                                jsonObject.addProperty("osVersion", "Android-${android.os.Build.VERSION.SDK_INT}")
                            }
                            if (!jsonObject.has("appVersion")) {
                                jsonObject.addProperty("appVersion", AppHolder.getInstance().getVersionName())
                            }
                            if (!jsonObject.has("channelCode")) {
                                jsonObject.addProperty("channelCode", "CS_APP_ANDROID")
                            }
                        }

                        "brandId" -> {
                            // No has-check here: addProperty replaces an existing brandId, so this
                            // value always overrides the one in the body.
                            jsonObject.addProperty("brandId", PaintingParams.brandId)
                        }

                        "painting" -> PaintingParams.addPaintingJson(jsonObject)

                        "city_latlan" -> {
                            val latLan = AppInfoStore.latitudeLongitude.get().split(";")
                                    .toTypedArray()
                            var longitude = ""
                            var lattidude = ""
                            if (latLan.size > 1) {
                                lattidude = latLan[0]
                                longitude = latLan[1]
                            }

                            if (!jsonObject.has("province")) {
                                jsonObject.addProperty("province", UserInfoStore.provinceName.get())
                            }

                            if (!jsonObject.has("city")) {
                                jsonObject.addProperty("city", UserInfoStore.cityName.get())
                            }

                            if (!jsonObject.has("latitude")) {
                                jsonObject.addProperty("latitude", longitude)
                            }

                            if (!jsonObject.has("longitude")) {
                                jsonObject.addProperty("longitude", lattidude)
                            }
                        }
                        else -> {}
                    }
                }

        // The whole object is reserialized, so the new body's length can differ from the old one;
        // that is why intercept rewrites Content-Length.
        return jsonObject.toString().toRequestBody(JSON_MEDIA_TYPE)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The double negation means only POST and GET are processed; every other method falls
        // through to the unchanged proceed at the end.
        if (!(request.method != "POST" && request.method != "GET")) {
            val headers = request.headers
            //取出参数
            val commonParams = headers["common_params"]
            if (!commonParams.isNullOrEmpty()) {
                //参数分割
                val params = TextUtils.split(commonParams, ",")
                val newBuilder = request.newBuilder()
                newBuilder.headers(applyBrandIdHeader(headers, params))
                //无需修改参数，直接返回
                if (params.isEmpty()) {
                    // The headers were already replaced above, so this early path still drops
                    // common_params.
                    newBuilder.method(request.method, request.body)
                    return chain.proceed(newBuilder.build())
                }
                var oldRequestBody = request.body
                when {
                    request.method == "POST" -> {
                        // Both a missing body and a body without a content type give null here;
                        // the text "null" is accepted as the same case.
                        val contentType = oldRequestBody?.contentType()?.toString()
                        // Content types other than JSON and form-urlencoded, such as multipart,
                        // match no branch and the body passes on unchanged.
                        when {
                            contentType.isNullOrEmpty() || contentType == "null" -> {
                                // A new form body built only from the common parameters replaces
                                // whatever body the request had.
                                oldRequestBody = buildFormBody(null, params)
                            }
                            contentType.startsWith("application/json", true) -> {
                                oldRequestBody = buildJsonBody(oldRequestBody, params)
                            }
                            contentType.startsWith("application/x-www-form-urlencoded", true) -> {
                                oldRequestBody =
                                    buildFormBody(oldRequestBody as FormBody, params)
                            }
                        }
                    }
                    request.method == "GET" -> {
                        //修改get请求的url，加入公共参数
                        val newUrl = appendQueryParams(request.url.toString(), params)
                        newBuilder.url(newUrl)
                    }
                }
                newBuilder.method(request.method, oldRequestBody)
                // Content-Length is replaced by the new body's length, or "0" when there is no
                // body, as with a typical GET.
                val requestBody = newBuilder
                        .removeHeader("Content-Length")
                        .addHeader("Content-Length",
                                (oldRequestBody?.contentLength() ?: 0).toString())
                return chain.proceed(requestBody.build())
            }
        }
        return chain.proceed(request)
    }

    companion object {
        /**
         * The charset is part of the media type, so toRequestBody encodes the JSON text as UTF-8.
         */
        private val JSON_MEDIA_TYPE: MediaType? = "application/json;charset=UTF-8".toMediaTypeOrNull()
    }


}
