/*
 * Checks a product for a zero-price order before an evaluation starts. It sends an org.json
 * JSONObject built from the evaluation, product and VIP SKU ids and the stored user id and phone
 * to queryProductDetail. Exceptions are printed and returned as code 50000 with the zero-order
 * failure message and a null value.
 */
package com.zenvetia.yiyunguess.evaluation

import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.yiyunguess.app_yiyun_native.R
import network.ServiceFactory
import org.json.JSONObject

internal class ZeroOrderCheckResult(
    private val psyId : Int,
    private val productId : Int,
    private val skuId : Int
) {
    suspend operator fun invoke(): RespDataJavaBean<String?> {
        return try {
            // This body uses org.json rather than the Gson JsonObject that CreateEvaOrder builds,
            // so the service method here takes a different parameter type.
            val productParam = JSONObject()
            productParam.put("userId", UserInfoStore.userId.get())
            productParam.put("psyId", psyId)
            productParam.put("channelCode", "APP")
            productParam.put("telNumber", UserInfoStore.phone.get())
            productParam.put("productId", productId)
            // The skuId constructor argument is sent under the key vipProductSkuId.
            productParam.put("vipProductSkuId", skuId)
            val service = ServiceFactory.create(PsyEvaluationApi::class.java)
            service.queryProductDetail(productParam)
        } catch (e : Exception){
            e.printStackTrace()
            RespDataJavaBean(50000,AppGlobals.application.getString(R.string.al_zero_order_check_failed),null)
        }
    }
}
