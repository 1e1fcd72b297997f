/*
 * Builds the body of an OkHttp POST request from a string map in one of three encodings. The
 * caller picks the encoding with setBodyType before the base request asks for the body.
 * buildRequestBody then sends the map to the form, multipart or JSON text builder.
 */
package app.http

import com.zhy.http.okhttp.request.OkHttpRequest
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import requestbuilder.BaseRequestBuilder.ParamEntry

/**
 * <p>
 * 功能介绍 : post请求
 * </p>
 */
class PostRequest(
        URL: String,
        tag: Any?,
        params: Map<String, String>?,
        headers: Map<String, String>?,
        mParams: MutableList<ParamEntry>, id: Int) : OkHttpRequest(URL, tag, params, headers, mParams, id) {
    /**
     * Media type used only for the JSON text body.
     */
    private val contentType = "application/json;charset=UTF-8"
    enum class BodyType{
        CommonType,
        MultipartFormType,
        TextBodyType
    }
    /**
     * The request uses the URL-encoded form body unless setBodyType is called.
     */
    private var bodyType = BodyType.CommonType
    
    private fun buildFormBody(map: Map<String, String>?): RequestBody{
        val builder = FormBody.Builder()
        if (map != null && map.isNotEmpty()) {
            for((key, value) in map){
                if(value != null) {
                    builder.add(key, value)
                }
            }
        }
        return builder.build()
    }
    
    /**
     * Each map entry becomes its own form-data part.
     */
    private fun buildMultipartBody(map: Map<String, String>?): RequestBody{
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        if (map != null && map.isNotEmpty()) {
            for((key, value) in map){
                if(value != null) {
                    builder.addFormDataPart(key, value)
                }
            }
        }
        return builder.build()
    }

    private fun buildTextBody(para: String?): RequestBody{
        // A null argument is sent as an empty string body instead of failing.
        return RequestBody.create(contentType.toMediaTypeOrNull(), para ?: "")
    }
    
    /**
     * Each value is parsed first as a JSON object, then as a JSON array, and is stored as a plain
     * string only when both parses fail, so nested JSON keeps its shape. For example, the value
     * "[1,2]" under key k gives {"k":[1,2]}, while "abc" gives {"k":"abc"}. A null or empty map
     * gives "{}".
     */
    private fun toJsonString(map: Map<String, String>?): String {
        val json = JSONObject()
        if (map != null && map.isNotEmpty()) {
            for ((key, value) in map) {
                try {
                    val j = JSONObject(value)
                    json.put(key, j)
                } catch (ex: JSONException) {
                    try {
                        val s = JSONArray(value)
                        json.put(key, s)
                    } catch (ex2: JSONException) {
                        json.put(key, value)
                    }
                }
            }
        }
        return json.toString()
    }
    
    override fun buildRequestBody(): RequestBody {
        return when (bodyType) {
            BodyType.CommonType ->
                buildFormBody(params)
            BodyType.MultipartFormType->
                buildMultipartBody(params)
            BodyType.TextBodyType ->
                buildTextBody(toJsonString(params))
        }
    }
    
    fun setBodyType(type: BodyType){
        bodyType = type
    }
}
