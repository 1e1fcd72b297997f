/*
 * Reads a request body fully into an in-memory buffer as UTF-8 text, returning null for a null
 * body or a failed read.
 */
package app.http.intercept

import java.io.IOException
import okhttp3.RequestBody
import okio.Buffer

/**
 * 从RequestBody中获取参数
 */
fun bodyToString(body: RequestBody?): String? {
    if (body != null) {
        try {
            val buffer = Buffer()
            body.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: IOException) {
            // 读取失败时返回null
        }
    }
    return null
}
