/*
 * Declares one Retrofit POST that sends a Gson JsonObject as the user extended-info update. It
 * adds two fixed headers and suspends until the Boolean result wrapper returns.
 */
package com.zenvetia.yiyunguess.mine.person

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserExtendInfoApi {

    /**
     * 更新用户扩展信息
     *
     * @param body 用户扩展信息请求体
     * @return RespDataJavaBean<Boolean> 操作结果
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/userApi/uc/bfUser/login/updateUserExtendInfo")
    suspend fun updateUserExtendInfo(@Body body: JsonObject): RespDataJavaBean<Boolean>
}
