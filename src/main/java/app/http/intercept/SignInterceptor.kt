/*
 * Adds HMAC-SHA256 signature headers to requests whose "gateway" header equals "1". intercept
 * takes the key and secret from an optional "changeGatewayApi" header through parseSettingKey and
 * strips that header. For gateway requests, signRequest reads the body and buildSignHeaders
 * creates three headers, which are then added to the request. These are an "x-date" from the clock
 * plus a server offset, a SHA-256 "digest" for POST bodies, and a "proxy-authorization" signature.
 * For POST the signed text is the "name: value" lines of the date and the digest; for GET it is
 * only the date line.
 */
package app.http.intercept

import android.text.TextUtils
import codec.Base64Codec
import crypto.HmacAlgorithm
import crypto.HmacSigner
import crypto.Sha256Digest
import dateutil.DateFormats
import keys.AppKeyProvider
import java.io.IOException
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

internal class SignInterceptor : Interceptor {
    companion object {
        // 使用 @Volatile 注解确保多线程环境下的可见性和有序性
        @Volatile
        private var timeOffset: Long = 0L

        fun setTimeOffset(it: Long) {
            timeOffset = it
        }


    }

    private val spaceSeparator = " "
    private val newline = "\n"
    private val dateHeaderName = "x-date"

    private val authHeaderName = "proxy-authorization"

    private val digestPrefix = "digest"
    private val colonSeparator = ":"
    private val signatureFormat =
            "hmac username=\"%s\", algorithm=\"hmac-sha256\", headers=\"%s\", signature=\"%s\""


    /**
     * Uses addHeader, so values are appended beside any header of the same name already on the
     * request.
     */
    private fun addHeaders(headersMap: Map<String, String>?, reqBuilder: Request.Builder) {
        if (!headersMap.isNullOrEmpty()) {
            for ((key, value) in headersMap) {
                reqBuilder.addHeader(key, value)
            }
        }
    }

    private fun base64Encode(data: ByteArray?): String {
        val bytes: ByteArray = Base64Codec.encodeBase64(data)
        return String(bytes)
    }

    private fun buildPostSignature(headersMap: Map<String, String>?,
                                   settingKey: Pair<String, String>): String {
        require(!(headersMap == null || headersMap.isEmpty())) { "签名header不能为空！" }
        val singingStringBuilder = StringBuilder()
        val singingHeaderNamesBuilder = StringBuilder()
        // Counts entries so that a newline goes between lines but not after the last; two entries
        // give "x-date: D\ndigest: SHA-256=..." with no trailing newline.
        val lineCounter = AtomicInteger(1)
        // HashMap order is not fixed by this code, but one iteration produces both the signed text
        // and the header-name list, so their orders always agree.
        for ((key, value) in headersMap) {
            val headerName = key
            val headerValue = value
            singingStringBuilder.append(headerName)
            singingStringBuilder.append(colonSeparator)
            singingStringBuilder.append(spaceSeparator)
            singingStringBuilder.append(headerValue)
            if (lineCounter.get() < headersMap.size) {
                singingStringBuilder.append(newline)
            }
            lineCounter.getAndIncrement()
            singingHeaderNamesBuilder.append(headerName)
            singingHeaderNamesBuilder.append(spaceSeparator)
        }
        val encryptBytes = HmacSigner(HmacAlgorithm.HMAC_SHA_256,
                settingKey.second).sign(singingStringBuilder.toString())
        val signatureBeforBase64 = base64Encode(encryptBytes)
        // Trims the space left after the last name, giving for example "x-date digest".
        val headerLabelStr = singingHeaderNamesBuilder.toString().trim { it <= ' ' }
        return String.format(signatureFormat,
                settingKey.first,
                headerLabelStr,
                signatureBeforBase64)
    }

    private fun buildGetSignature(singingString: String,
                                  settingKey: Pair<String, String>): String {
        // GET signatures cover only the date header, matching the single line that
        // buildSignHeaders signs.
        val singingHeaderNames: String = dateHeaderName

        val encryptBytes = HmacSigner(HmacAlgorithm.HMAC_SHA_256,
                settingKey.second).sign(singingString)
        val signatureBeforBase64 = base64Encode(encryptBytes)
        return String.format(signatureFormat,
                settingKey.first,
                singingHeaderNames,
                signatureBeforBase64)
    }

    private fun sha256Digest(postBodyString: String): String {
        val body: ByteArray = Sha256Digest("SHA-256").digest(postBodyString)
        val encodedBody = base64Encode(body)
        return "SHA-256=$encodedBody"
    }

    private fun getAdjustedDate(): Date {
        val currentTime = System.currentTimeMillis()
        // 安全读取时间偏移量，避免在修改时的竞态条件
        val offset = timeOffset
        // Offsets under a minute either way are ignored: an offset of 30000 ms signs with device
        // time, while 90000 ms adds 90 seconds.
        return if (abs(offset) < 60 * 1000) {
            Date(currentTime)
        } else {
            Date(currentTime + offset)
        }
    }

    private fun requestBodyToString(request: Request?): String {
        // Returns fixed placeholder text instead of throwing when there is no body or it cannot be
        // read.
        return if (request?.body == null) {
            "request or request.body() null"
        } else {
            try {
                val requestCopy = request.newBuilder().build()
                val buffer = Buffer()
                requestCopy.body!!.writeTo(buffer)
                buffer.readUtf8()
            } catch (e: IOException) {
                "requestBodyToString throws IOException"
            } catch (e: Exception) {
                "requestBodyToString throws Exception"
            }
        }
    }

    fun signRequest(originalRequest: Request, settingKey: Pair<String, String>): Request {
        val signedRequestBuilder = originalRequest.newBuilder()
        // The body text is read before any headers are added, so the digest covers the body
        // exactly as it will be sent.
        val singinGstring =
                requestBodyToString(signedRequestBuilder.build())
        val headerMap =
                buildSignHeaders(singinGstring, originalRequest.method, settingKey)
        addHeaders(headerMap, signedRequestBuilder)
        return signedRequestBuilder.build()
    }

    fun buildSignHeaders(singinGstring: String?,
                         reqMethod: String,
                         settingKey: Pair<String, String>): Map<String, String> {
        // Always holds x-date; POST and GET add proxy-authorization, a POST with a non-empty body
        // string also adds digest, and other methods get only the date.
        val headerMap: MutableMap<String, String> = HashMap(2)
        val internet = getAdjustedDate()
        val dateString: String = DateFormats.formatGmt(internet)
        headerMap[dateHeaderName] = dateString
        if (reqMethod == "POST") {
            val defaultSingingString = HashMap<String, String>(2)
            defaultSingingString[dateHeaderName] = dateString
            // An empty body string leaves out the digest, so the POST signature then covers only
            // the date line.
            if (!singinGstring.isNullOrEmpty()) {
                val digestString = sha256Digest(singinGstring)
                defaultSingingString[digestPrefix] = digestString
                headerMap[digestPrefix] = digestString
            }
            val postSignature: String = buildPostSignature(defaultSingingString, settingKey)
            headerMap[authHeaderName] = postSignature
        } else if (reqMethod == "GET") {
            val getSingingString = "$dateHeaderName: $dateString"
            val signature: String = buildGetSignature(getSingingString, settingKey)
            headerMap[authHeaderName] = signature
        }
        return headerMap
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only the exact value "1" turns on signing; the gateway header itself stays on the
        // request.
        val isGateway = TextUtils.equals(request.header("gateway"), "1")

        // changeGatewayApi is parsed and then removed from every request, signed or not, so it
        // never reaches the server.
        val keySecretPair = parseSettingKey(request.header("changeGatewayApi"))
        val sandBoxRequest = request.newBuilder()
                .removeHeader("changeGatewayApi")
                .build()
        val finalRequest: Request = if (isGateway) {
            signRequest(sandBoxRequest, keySecretPair)
        } else {
            sandBoxRequest
        }
        return chain.proceed(finalRequest)
    }

    fun parseSettingKey(changeGateWayKeyString: String?): Pair<String, String> {
        var settingKey = AppKeyProvider.getAppKey()
        var settingSecret = AppKeyProvider.getAppSecret()
        val array: List<String> = changeGateWayKeyString?.split(";") ?: ArrayList()
        // Needs at least two ";"-separated fields: "abc;def" gives key "abc" and secret "def",
        // extra fields are ignored, and a missing or single-field value keeps the app's own key
        // and secret.
        if (array.isNotEmpty() && array.size > 1) {
            settingKey = array[0]
            settingSecret = array[1]
            val changgeKeySecretStr = "channgekey: $settingKey --- secret$settingSecret"
        }
        return Pair(settingKey, settingSecret)
    }
}
