/*
 * Declares one Retrofit GET that looks up sub-brand data by siteId and returns it untyped.
 */
package com.zenvetia.yiyunguess.order

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SubBrandApi {
    /**
     * siteId is sent as a query parameter, e.g. 7 gives ?siteId=7.
     */
    @GET("/small/api/site/subBrand/getBySiteId")
    @Headers("gateway:1", "Unsafe: True", "common_header:mail_brandId")
    suspend fun getSubBrandBySiteId(@Query("siteId") siteId: Int): RespDataJsonObj
}
