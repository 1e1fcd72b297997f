/*
 * Builds a JSON body for paying an existing order and sends it through PsyEvaluationOrderApi,
 * expecting WxPayParams back. Any exception while building or sending becomes
 * RespDataJavaBeanError with a generic interface-exception message, and the stack trace is not
 * printed. The body is created on each call.
 */
package com.zenvetia.yiyunguess.evaluation

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.order.PsyEvaluationOrderApi
import com.zenvetia.yiyunguess.vip.bean.WxPayParams
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import network.ServiceFactory as ServiceRegistry

class PayInfoRequest(
    private val orderNo: String
) {

    suspend operator fun invoke(): RespDataJavaBean<WxPayParams> {
        return try {
            // The server reads these fields by their key strings, so renaming a key changes the
            // request. User id and brand id are read from the stores when invoke runs, so they
            // reflect the state at payment time rather than at construction.
            val params = JsonObject().apply {
                addProperty("orderNo", orderNo)
                addProperty("userId", UserInfoStore.userId.get())
                addProperty("brandId", AppInfoStore.jointMallBrandId.get())
                addProperty("openId", "")
                addProperty("appId", AppConfig.APP_ID)
            }
            val orderApi = ServiceRegistry.create(PsyEvaluationOrderApi::class.java)
            orderApi.payPsyEvaluationOrder(params)
        } catch (e: Exception) {
            RespDataJavaBeanError(
                AppGlobals.application.getString(StringResourceIds.al_Interface_exception)
            )
        }
    }
}
