/*
 * Declares the Retrofit suspend endpoints for fetching a user's address list and for saving,
 * deleting and modifying one address. Every call carries the same two fixed headers plus a brandId
 * header. The list call returns typed entities, while the three write calls take a caller-built
 * JSONObject body and return a JSON-object response wrapper.
 */
package com.zenvetia.yiyunguess.address

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.yiyunguess.address.entity.AddressListEntity
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface AddressApi {

    /**
     * brandId is sent both as a header and as a query parameter, so callers pass it twice.
     */
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/miniMall/api/userAddress/getList")
    suspend fun getAddressList(
        @Header("brandId") headerBrandId: Int,
        @Query("userId") userId: Int,
        @Query("brandId") brandId: Int
    ): RespDataJavaBean<List<AddressListEntity>>

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/miniMall/api/userAddress/save")
    suspend fun saveAddress(
        @Header("brandId") headerBrandId: Int,
        @Body body: JSONObject
    ): RespDataJsonObj

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/miniMall/api/userAddress/del")
    suspend fun deleteAddress(
        @Header("brandId") headerBrandId: Int,
        @Body body: JSONObject
    ): RespDataJsonObj

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/miniMall/api/userAddress/modify")
    suspend fun modifyAddress(
        @Header("brandId") headerBrandId: Int,
        @Body body: JSONObject
    ): RespDataJsonObj
}
