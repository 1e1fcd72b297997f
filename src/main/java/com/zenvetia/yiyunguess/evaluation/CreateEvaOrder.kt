/*
 * Creates a psychological-evaluation order on the server and returns its raw JSON response. The
 * request body is a Gson JsonObject that combines the constructor's product and evaluation ids
 * with the stored user id, brand id and phone, plus fixed channel values. The body goes to
 * PsyEvaluationOrderApi through ServiceFactory. Any exception becomes a RespDataJsonObjError
 * carrying the payment-failure text, so callers always get a response object back.
 */
package com.zenvetia.yiyunguess.evaluation

import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.order.PsyEvaluationOrderApi
import network.ServiceFactory

/**
 * The constructor takes productId first and psyId second, so keep that order at call sites.
 */
internal class CreateEvaOrder(
    private val productId: Int,
    private val psyId: Int
) {
    suspend operator fun invoke(): RespDataJsonObj {
        return try {
            val productParam = JsonObject()
            productParam.addProperty("userId", UserInfoStore.userId.get())
            productParam.addProperty("brandId", AppInfoStore.jointMallBrandId.get())
            productParam.addProperty("productId", productId)
            productParam.addProperty("psyId", psyId)
            // The two channel codes and useCredit=false are fixed for every order built here,
            // whatever the product.
            productParam.addProperty("channelCode", "APP")
            productParam.addProperty("secChannelCode", "MENTALITY_QUESTIONNAIRE")
            productParam.addProperty("appId", AppConfig.instance.wxAppKeyRelease)
            productParam.addProperty("useCredit", false)
            productParam.addProperty("telNumber", UserInfoStore.phone.get())
            val service = ServiceFactory.create(PsyEvaluationOrderApi::class.java)
            service.createPsyEvaluationOrder(productParam)
        } catch (e: Exception) {
            // Failures are reported through the same return type as success, so callers check the
            // response rather than catch.
            RespDataJsonObjError(
                AppGlobals.application.getString(R.string.bf_pay_fail)
            )
        }
    }
}
