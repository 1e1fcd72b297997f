/*
 * Collects the URL, headers and string parameters for a POST request and builds a RequestCall that
 * wraps a PostRequest. URLs pass through UnsafeHttpConfig's rewrite when they are set. The body
 * type is never reassigned here, so every request is sent as a JSON text body.
 */
package app.http

import com.zhy.http.okhttp.request.RequestCall
import requestbuilder.BaseRequestBuilder
import requestbuilder.BaseRequestBuilder.ParamEntry
import java.util.ArrayList

/**
 * <p>
 * 功能介绍 : 发送post请求
 * </p>
 */
class PostRequestBuilder: BaseRequestBuilder() {
    private var bodyType = PostRequest.BodyType.TextBodyType
    
    private val pairs: MutableList<ParamEntry> = ArrayList()
    
    override fun addParam(key: String, value: String): PostRequestBuilder{
        super.addParam(key, value)
        return this
    }
    
    override fun build(): RequestCall {
        // Every built request carries the header gateway: 1 (signed by the gateway interceptor).
        addHeader("gateway", "1")
        val request = PostRequest(url,  tag, params, headers, pairs, id)
        request.setBodyType(bodyType)
        return request.build()
    }
    
    /**
     * The value is stored through toString, so a JSONObject passed here becomes JSON text and is
     * parsed back as nested JSON in the body.
     */
    fun addObjectParam(key: String, value: Any): PostRequestBuilder{
        super.addParam(key, value.toString())
        return this
    }
    
    fun setUnsafe(): PostRequestBuilder{
        super.addHeader("Unsafe", "True")
        return this
    }
    
    override fun setUrl(url: String): PostRequestBuilder{
        super.setUrl(UnsafeHttpConfig.rewriteUrl(url))
        return this
    }
    
    /**
     * Only the base URL is rewritten, and the path is appended afterwards unchanged.
     */
    fun setUrlWithPath(url: String, path: String): PostRequestBuilder {
        super.setUrl(UnsafeHttpConfig.rewriteUrl(url) + path)
        return this
    }
}
