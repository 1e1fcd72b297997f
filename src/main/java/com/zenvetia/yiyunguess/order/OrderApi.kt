/*
 * Declares Retrofit suspend endpoints for the mini-mall order flow: adding and confirming orders,
 * listing orders and fetching their details, confirming receipt, revoking, paying, bulk cart adds,
 * coupon lists and customer lookup. Every call except getCustomerInfo is a POST whose body is a
 * raw Gson JsonObject, or a JsonArray for addShoppingCart, so the caller sets the field names and
 * only the server checks them. Replies come back wrapped either as RespDataJavaBean with a typed
 * payload or as an untyped RespDataJsonObj. Every method sends the fixed headers "gateway:1" and
 * "Unsafe: True", and all but createJointOrder also add "common_header:mail_brandId".
 */
package com.zenvetia.yiyunguess.order

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.yiyunguess.order.entity.CustomerInfo
import com.zenvetia.yiyunguess.order.entity.OrderDetailBean
import com.zenvetia.yiyunguess.order.entity.OrderListBean
import com.zenvetia.yiyunguess.order.entity.OrderStatusBean
import com.zenvetia.yiyunguess.vip.bean.VipPayBean
import com.zenvetia.yiyunguess.vip.bean.WxPayParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths start with "/", so Retrofit resolves them against the host of the base URL and drops any
 * path the base URL has. createJointOrder is the one endpoint under /joint rather than /miniMall.
 * getCustomerInfo sends its two values as query parameters, e.g. brandId 3 and userId 42 give
 * ?brandId=3&userId=42.
 */
interface OrderApi {

    /**
     * 加入订单
     */
    @POST("/miniMall/order_api/order/addWithSplit")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun addOrderWithSplit(
        @Body request: JsonObject,
    ): RespDataJavaBean<String>

    /**
     * 获取订单列表
     */
    @POST("/miniMall/order_api/order/getOrderList")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getOrderList(
        @Body request: JsonObject,
    ): RespDataJavaBean<List<OrderListBean>>

    /**
     * 订单详情
     */
    @POST("/miniMall/order_api/order/detailWithSplit")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getOrderDetail(
        @Body body: JsonObject,
    ): RespDataJavaBean<OrderStatusBean>

    /**
     * 确认收货
     */
    @POST("/miniMall/order_api/order/confirmGoods")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun confirmGoods(
        @Body request: JsonObject,
    ): RespDataJsonObj

    /**
     * 撤销订单
     */
    @POST("/miniMall/order_api/order/revocation")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun revokeOrder(
        @Body request: JsonObject,
    ): RespDataJsonObj

    /**
     * 下单
     */
    @POST("/miniMall/order_api/pay/createOrderNew")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun createPayOrder(
        @Body request: JsonObject,
    ): RespDataJavaBean<WxPayParams>

    /**
     * 批量加入购物车
     */
    @POST("/miniMall/order_api/shoppingCar/addShop")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun addShoppingCart(
        @Body request: JsonArray,
    ): RespDataJsonObj

    /**
     * 创建订单
     */
    @POST("/joint/app/api/miniMallOrder/createOrder")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun createJointOrder(
        @Body body: JsonObject
    ): RespDataJavaBean<VipPayBean>

    /**
     * 确认订单的优惠券列表
     */
    @POST("/miniMall/order_api/coupon/confirmWithSplit/list")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getOrderCouponList(@Body request: JsonObject): RespDataJavaBean<List<OrderDetailBean.CouponBean>>

    /**
     * 查询客户信息
     */
    @GET("/miniMall/api/customer/info")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getCustomerInfo(
        @Query("brandId") brandId: Int,
        @Query("userId") userId: Int
    ): RespDataJavaBean<CustomerInfo>

    /**
     * 确认订单
     */
    @POST("/miniMall/order_api/order/confirmWithSplit")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun confirmOrderWithSplit(
        @Body request: JsonObject
    ): RespDataJavaBean<OrderDetailBean>
}
