/*
 * An OkHttp interceptor that looks up a replacement base for each request's host. It rewrites only
 * the scheme, host and port, and keeps the path, query and headers.
 */
package app.http.intercept

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request whose host the code names absolutely (e.g. `api.example`) to the address set for
 * that host in the system property `yiyun.host.<host>` (a base URL such as `http://127.0.0.1:8080/`);
 * without that setting the request goes out as it is.
 */
internal class HostSettingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = System.getProperty("yiyun.host." + request.url.host)?.toHttpUrlOrNull()
            ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
