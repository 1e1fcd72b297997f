/*
 * Collects url, tag, id, params and headers in insertion-ordered maps. build wraps them in an
 * OkHttpRequest whose body posts the params as a form.
 */
package requestbuilder

import com.zhy.http.okhttp.request.OkHttpRequest
import com.zhy.http.okhttp.request.RequestCall
import okhttp3.FormBody
import okhttp3.RequestBody

/** Collects a request's url, params and headers, and builds the call (a form POST unless overridden). */
open class BaseRequestBuilder {
    /** One parameter, in the order it was added. */
    class ParamEntry(val key: String, val value: String)

    var url: String = ""
        protected set
    var tag: Any? = null
    var id: Int = 0
    val params: MutableMap<String, String> = LinkedHashMap()
    val headers: MutableMap<String, String> = LinkedHashMap()

    fun addHeader(key: String, value: String) {
        // A repeated key replaces the earlier value but keeps its first position in the map;
        // addParam behaves the same.
        headers[key] = value
    }

    open fun addParam(key: String, value: String): BaseRequestBuilder = apply { params[key] = value }

    open fun setUrl(url: String): BaseRequestBuilder = apply { this.url = url }

    /**
     * No file parts are passed, and the form body is read from params when the request is built,
     * so subclasses override build for other body types.
     */
    open fun build(): RequestCall = object : OkHttpRequest(url, tag, params, headers, emptyList<ParamEntry>(), id) {
        override fun buildRequestBody(): RequestBody =
            FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()
    }.build()
}
