/*
 * Declares suspend Retrofit calls that each POST a Gson JsonObject body and return a
 * RespDataJavaBean wrapper: one fetches advertisements, one signs up for an experience course, and
 * one logs an ad click.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AdvertiseApi {
    @Headers("gateway:1", "Unsafe: True", "common_params: userId,painting")
    @POST("/joint/app/api/ad/listExistNull")
    suspend fun listAdvertise(@Body body: JsonObject): RespDataJavaBean<List<AdvertiseDataObject>?>

    @Headers("gateway:1", "Unsafe: True", "common_params: userId,painting")
    @POST("/joint/app/api/discoveryChannel/signExperienceCourse")
    suspend fun signExperienceCourse(@Body body: JsonObject): RespDataJavaBean<SignExperienceCourseDataObject?>

    @Headers("gateway:1", "Unsafe: True", "common_params: userId,painting")
    @POST("/joint/app/api/ad/log/click")
    suspend fun logAdClick(@Body body: JsonObject): RespDataJavaBean<String?>
}
