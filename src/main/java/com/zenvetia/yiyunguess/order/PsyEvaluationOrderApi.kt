/*
 * Declares Retrofit suspend endpoints for evaluation orders: creating one, reading an external
 * order's info, paying it and reading the user's credit. The create and pay calls go to
 * /miniMallFreeStudy and send "common_header:app_brandid". getExternalOrderInfo goes to the
 * /miniMall order path and sends "common_header:mail_brandId".
 */
package com.zenvetia.yiyunguess.order

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.yiyunguess.vip.bean.WxPayParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Only payPsyEvaluationOrder returns a typed payload (WxPayParams), and the other three return
 * untyped RespDataJsonObj. getUserCredit is a GET that carries the caller's timeStamp as a query
 * value.
 */
interface PsyEvaluationOrderApi {

    //创建测评订单
    @POST("/miniMallFreeStudy/h5/psyEvaluation/createOrder")
    @Headers("gateway:1", "Unsafe: True", "common_header:app_brandid")
    suspend fun createPsyEvaluationOrder(
        @Body request: JsonObject,
    ): RespDataJsonObj

    //获取外部订单信息
    @POST("/miniMall/order_api/order/getOrderInfoExternal")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getExternalOrderInfo(
        @Body request: JsonObject,
    ): RespDataJsonObj

    //订单支付
    @POST("/miniMallFreeStudy/h5/psyEvaluation/orderPay")
    @Headers("gateway:1", "Unsafe: True", "common_header:app_brandid")
    suspend fun payPsyEvaluationOrder(
        @Body request: JsonObject,
    ): RespDataJavaBean<WxPayParams>

    //获取用户积分
    @GET("/miniMall/order_api/user/credit/v2/getUserCredit")
    @Headers("gateway:1", "Unsafe: True", "common_header:app_brandid")
    suspend fun getUserCredit(
        @Query("timeStamp") timeStamp: Long
    ): RespDataJsonObj

}
