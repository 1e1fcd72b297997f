/*
 * Builds one shared OkHttp client and one Moshi instance and hands them out through Retrofit
 * builders; implementers supply retrofit(), and create2 turns it into service proxies. The
 * companion's fields are set up together on first use, and the cache directory is read at that
 * point, so the application holder must already be set up. Requests pass through the host-setting
 * application interceptor first, then through the network interceptors in the order they were
 * added.
 */
package app.json

import app.http.intercept.HeaderInterceptor
import app.http.intercept.HostSettingInterceptor
import app.http.intercept.ParamInterceptor
import app.http.intercept.SignInterceptor
import app.network.security.GzipResponseInterceptor
import app.network.security.SecureRequestInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.squareup.moshi.Moshi
import com.zenvetia.calligraphy.base.AppHolder
import com.zenvetia.calligraphy.net.retrofit.JSONObjectAdapter
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.json.JSONArray
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

interface RetrofitProvider {

    fun retrofit(): Retrofit

    /**
     * Calls retrofit() on every call, so whether services share one Retrofit depends on the
     * implementation.
     */
    fun <S> create2(serviceClass: Class<S>): S = retrofit().create(serviceClass)

    companion object {

        private val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
            .apply {
                connectTimeout(20L, TimeUnit.SECONDS)
                writeTimeout(30L, TimeUnit.SECONDS)
                readTimeout(30L, TimeUnit.SECONDS)
                // This application interceptor runs once per call, before the cache and network
                // layer. The network interceptors below are skipped when the response comes from
                // the cache.
                addInterceptor(HostSettingInterceptor())
                addNetworkInterceptor(HeaderInterceptor())
                addNetworkInterceptor(ParamInterceptor())
                addNetworkInterceptor(StethoInterceptor())
                addNetworkInterceptor(SecureRequestInterceptor())
                addNetworkInterceptor(SignInterceptor())
                addNetworkInterceptor(GzipResponseInterceptor())
                // Response cache in the app's own cache storage, capped at 80,000,000 bytes
                // (80 * 1000 * 1000), not 80 MiB.
                cache(Cache(File(AppHolder.getInstance().application.cacheDir, "http"), 80 * 1000 * 1000L))
            }

        private val okHttpClient: OkHttpClient = clientBuilder.build()

        // Lets Gson and org.json types be read and written through Moshi
        private val moshi: Moshi = Moshi.Builder()
            .add(JsonArray::class.java, JsonArrayAdapter)
            .add(JsonObject::class.java, JsonObjectAdapter)
            .add(JsonElement::class.java, JsonElementAdapter)
            .add(JSONArray::class.java, JSONArrayAdapter)
            .add(JSONObjectAdapter)
            .build()

        // No base URL is set here, so callers must add one before build(), which otherwise throws.
        fun newRetrofitBuilder(): Retrofit.Builder =
            Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
    }
}
