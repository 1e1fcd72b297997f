/*
 * Retrofit service interface: Retrofit generates the implementation, and each suspend method makes
 * one HTTP call and returns the parsed body wrapped in RespDataJavaBean or RespDataJsonObj.
 * Headers are fixed per method through @Headers, and entries such as gateway, common_header and
 * common_params are only declared here. Request bodies are Gson JsonObjects passed as given.
 * getSystemTime uses an absolute URL, which Retrofit uses in place of the base URL.
 */
package com.zenvetia.calligraphy

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.user.DailyUserInfo
import com.zenvetia.calligraphy.user.UserVipWrap
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface CommonConfigApi {

    @Headers(
        "gateway:1",
        "Unsafe: True"
    )
    @POST("/miniMall/api/external/user")
    suspend fun getMiniMallUser(@Body body: JsonObject): RespDataJsonObj

    @Headers(
        "gateway:1",
        "Unsafe: True"
    )
    /**
     * The payload is typed as the org.json JSONObject, unlike the Gson JsonObject used for request
     * bodies and the other responses.
     */
    @POST("/joint/adv/android/enabled")
    suspend fun getAdvEnabled(@Body body: JsonObject): RespDataJavaBean<JSONObject>

    /**
     * 用户信息获取
     */
    @Headers(
        "gateway: 1",
        "Unsafe: True",
        "common_header:app_brandid"
    )
    /**
     * Sends no body or query, so the request carries only its headers.
     */
    @GET("/userApi/fl/bfUser/encrypt/getByFlUserV2")
    suspend fun getDailyUserInfo(): RespDataJavaBean<DailyUserInfo>

    @Headers(
        "gateway:1",
        "Unsafe: True"
    )
    @POST("/stApi/sartreApp/config/getBase")
    suspend fun getSartreBaseConfig(@Body body: JsonObject): RespDataJavaBean<JsonObject>

    /**
     * 获取VIP信息
     */
    @Headers(
        "gateway: 1",
        "Unsafe: True",
        "common_header:app_brandid"
    )
    @POST("/miniMallFreeStudy/miniMallFreeStudy/memberInfo/vipByUsers")
    suspend fun getVipByUsers(@Body body: JsonObject): RespDataJavaBean<UserVipWrap>

    @Headers(
        "gateway:1",
        "Unsafe: True",
        "Content-Type:application/json; charset=UTF-8",
        "common_params: userId"
    )
    /**
     * No parameters are passed in code; the userId is named only through the common_params header.
     */
    @POST("/joint/itemOrder/getTypeByUserId")
    suspend fun getTypeByUserId(): RespDataJavaBean<List<Int>>

    /**
     * 获取后端时间戳
     */
    @GET("https://api.example/pro2/api/config/getSystemTime")
    @Headers("Unsafe: True")
    suspend fun getSystemTime(): RespDataJavaBean<Long>

    @Headers(
        "gateway:1",
        "Unsafe: True"
    )
    /**
     * Same path, body type and result type as getSartreBaseConfig.
     */
    @POST("/stApi/sartreApp/config/getBase")
    suspend fun getSartreBaseConfigAlt(@Body body: JsonObject): RespDataJavaBean<JsonObject>

    /**
     * The Int goes out as a query parameter, so queryExBrandId(12) requests the path with
     * brandId=12 appended; the result is a single Int.
     */
    @GET("/joint/api/productItem/queryExBrandId")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun queryExBrandId(
        @Query("brandId") params: Int
    ): RespDataJavaBean<Int>

    /**
     * Sends the same headers as getVipByUsers but returns one UserVip instead of a UserVipWrap.
     */
    @Headers("gateway: 1", "Unsafe: True", "common_header:app_brandid")
    @POST("/miniMallFreeStudy/miniMallFreeStudy/memberInfo/isVipCurrency")
    suspend fun checkVipCurrency(@Body body: JsonObject): RespDataJavaBean<UserVip>

}
