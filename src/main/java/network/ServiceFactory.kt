/*
 * Caches one Retrofit and the services made from it, and rebuilds both whenever ApiConfig's base
 * URL changes.
 */
package network

import api.ApiConfig
import app.json.RetrofitProvider

/**
 * The one Retrofit service factory: RetrofitProvider's builder, converters and client, with the
 * gateway base URL of ApiConfig; each service is built once.
 */
object ServiceFactory : RetrofitProvider {
    private var retrofit: retrofit2.Retrofit? = null
    private var baseUrl: String? = null
    private val services = HashMap<Class<*>, Any>()

    @Synchronized
    override fun retrofit(): retrofit2.Retrofit {
        val url = ApiConfig.getBaseUrl()
        // Checking the URL on each call makes an environment switch take effect on the next
        // request. Clearing services keeps proxies bound to the old URL from being handed out.
        if (retrofit == null || url != baseUrl) {
            retrofit = RetrofitProvider.newRetrofitBuilder().baseUrl(url).build()
            baseUrl = url
            services.clear()
        }
        return retrofit!!
    }

    @JvmStatic
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> create(serviceClass: Class<T>): T {
        val r = retrofit()
        // The cache is keyed by interface class, so each service is created once per Retrofit. The
        // unchecked cast holds because each value was made from its own key class.
        return services.getOrPut(serviceClass) { r.create(serviceClass) as Any } as T
    }
}
