/*
 * Retrofit interface for the complaint endpoints: each call POSTs a JSONObject body with the same
 * two extra headers and returns the reply wrapped in RespDataJavaBean, holding an item list or a
 * Boolean.
 */
package com.zenvetia.yiyunguess.mine.complaint

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ComplaintApi {

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/small/problem/list")
    suspend fun getComplaintList(@Body json: JSONObject): RespDataJavaBean<List<ComplaintItemEntity>>

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/small/problem/save")
    suspend fun submitComplaint(@Body json: JSONObject): RespDataJavaBean<Boolean>
}
