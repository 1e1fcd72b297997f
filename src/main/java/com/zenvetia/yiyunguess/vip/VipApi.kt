/*
 * Declares Retrofit suspend calls for the membership screens and member orders. Every call sends
 * "gateway:1". The product, benefit, teacher and buy calls also send "common_header:app_brandid",
 * while payStatus and payTypeList send no brand header.
 */
package com.zenvetia.yiyunguess.vip

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.yiyunguess.vip.bean.LinkTeacherBean
import com.zenvetia.yiyunguess.vip.bean.PayTypeEntity
import com.zenvetia.yiyunguess.vip.bean.VipCouponWrapBean
import com.zenvetia.yiyunguess.vip.bean.VipInfo
import com.zenvetia.yiyunguess.vip.bean.VipOrderInfo
import com.zenvetia.yiyunguess.vip.bean.VipOrderReq
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The membership gateway: the VIP page (products, benefits, teacher contact), the member order and
 * its pay status, and the pay types offered for a purchase. The user goes in the userId header.
 */
interface VipApi {

    @POST("/miniMallFreeStudy/miniMallFreeStudy/memberInfo/vipProductList")
    @Headers("gateway:1", "Unsafe: True", "common_header:app_brandid")
    suspend fun loadVipProdList(@Body body: JsonObject): RespDataJavaBean<VipInfo>

    @POST("/miniMallFreeStudy/miniMallFreeStudy/memberBenefit/list")
    @Headers("gateway:1", "Unsafe: True", "common_header:app_brandid")
    suspend fun loadVipCoupon(@Body body: JsonObject): RespDataJavaBean<VipCouponWrapBean>

    /**
     * The response data is typed Any, so callers get no typed result from taking a benefit.
     */
    @POST("/miniMallFreeStudy/miniMallFreeStudy/memberBenefit/take")
    @Headers("gateway:1", "Unsafe: True", "common_header:app_brandid")
    suspend fun takeVipCoupon(@Body body: JsonObject): RespDataJavaBean<Any>

    @POST("/miniMallFreeStudy/miniMallFreeStudy/memberInfo/linkTeacher")
    @Headers("gateway:1", "Unsafe: True", "common_header:app_brandid")
    suspend fun getLinkTeacher(@Body body: JsonObject): RespDataJavaBean<LinkTeacherBean>

    /**
     * The only call whose body is a typed request class; the others take a Gson JsonObject.
     */
    @POST("/miniMallFreeStudy/miniMallFreeStudy/memberOrder/buyWithCoupon")
    @Headers("gateway:1", "Unsafe: True", "common_header:app_brandid")
    suspend fun buyVipWithCoupon(@Body body: VipOrderReq): RespDataJavaBean<VipOrderInfo>

    /**
     * The order number goes as the orderNo query parameter, and the Boolean data answers whether
     * it is paid.
     */
    @GET("/miniMallFreeStudy/miniMallFreeStudy/memberOrder/payStatus")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun getPayStatus(@Query("orderNo") orderId: String): RespDataJavaBean<Boolean>

    /**
     * Sits under a different path prefix from the rest and takes an org.json JSONObject rather
     * than Gson's JsonObject.
     */
    @POST("/stApi/sartreApp/config/payTypeList")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun getPayTypeList(@Body body: JSONObject): RespDataJavaBean<List<PayTypeEntity>>
}
