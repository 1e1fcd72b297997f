/*
 * Retrofit suspend endpoint that posts the feedback JSON body; FeedBackActivity calls it from a
 * coroutine and checks the response code.
 */
package com.zenvetia.yiyunguess.mine.feedback

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FeedBackApi {
    /**意见反馈*/
    @POST("/stApi/sartreApp/freeBack/recordFreeBack")
    @Headers(
        "gateway:1",
        "Unsafe: True"
    )
    suspend fun recordFreeBack(@Body reqJson: JsonObject): RespDataJavaBean<String>
}
