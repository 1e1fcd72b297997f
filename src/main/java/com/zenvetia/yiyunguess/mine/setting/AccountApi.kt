package com.zenvetia.yiyunguess.mine.setting

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

// 账号注销相关接口
interface AccountApi {
    // 注销账号
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/userApi/api/bfUser/login/userLogOff")
    suspend fun logOff(@Body body: JSONObject): RespDataJavaBean<Boolean>

}
