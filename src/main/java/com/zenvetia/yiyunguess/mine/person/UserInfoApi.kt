package com.zenvetia.yiyunguess.mine.person

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataGsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 用户信息API接口
 * 提供用户信息更新和完善功能
 */
interface UserInfoApi {

    /**
     * 更新用户信息
     *
     * @param body 用户信息请求体
     * @return RespDataJavaBean<Boolean> 操作结果
     */
    @Headers("gateway: 1", "Unsafe: True", "common_header:app_brandid")
    @POST("/userApi/api/bfUser/update")
    suspend fun updateUserInfo(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /**
     * 完善用户基本信息
     *
     * @param body 用户信息请求体
     * @return RespDataGsonObj 操作结果
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/userApi/fl/bfUser/perfect/userInfo")
    suspend fun perfectUserInfo(@Body body: JSONObject): RespDataGsonObj
}
