/*
 * Retrofit service where the @Url parameter supplies the full image address on each call, and the
 * fixed headers, including Connection:close, go with every request.
 */
package com.zenvetia.calligraphy.utils

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface ImageDownloadApi {

    @Headers("gateway: 0", "Unsafe: True", "Connection:close")
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody?

}
