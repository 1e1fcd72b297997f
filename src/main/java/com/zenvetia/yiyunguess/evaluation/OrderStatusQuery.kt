/*
 * Asks the server for the status of an order for one product, then either runs the callback or
 * shows a failure toast. execute runs the request on the IO dispatcher and decides back in the
 * caller's coroutine context. Only response code 20000 counts as success. The inner request
 * catches exceptions and returns a RespDataJsonObjError carrying the failure text instead, so
 * execute has no try block of its own.
 */
package com.zenvetia.yiyunguess.evaluation

import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.order.PsyEvaluationOrderApi
import network.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queries the order status, runs the callback on success and shows a toast otherwise.
 */
class OrderStatusQuery(
    private val callBack: () -> Unit,
    private val viewModel: HealthEvaluationViewModel,
    private val productId: Int
) {

    suspend fun execute() {
        val response = withContext(Dispatchers.IO) {
            OrderStatusRequest(productId).execute()
        }

        // Any other code, including one from the caught-error response, leads to the toast.
        if (response.code == 20000) {
            callBack()
        } else {
            ToastUtils.showToast(
                viewModel.getApplication(),
                AppGlobals.application.getString(R.string.al_pay_status_query_failed)
            )
        }
    }

    private class OrderStatusRequest(private val productId: Int) {

        suspend fun execute(): RespDataJsonObj {
            return try {
                val paramsJson = JsonObject().apply {
                    // Shadows the field with the same value so it reads alongside the other
                    // locals.
                    val productId = productId
                    val userId = UserInfoStore.userId.get()
                    val brandId = AppInfoStore.apiMallBrandId.get()

                    addProperty("userId", userId)
                    // The product id is sent under the key productSkuId, with appId fixed to
                    // "APP".
                    addProperty("productSkuId", productId)
                    addProperty("appId", "APP")
                    addProperty("brandId", brandId)
                }

                ServiceFactory.create(PsyEvaluationOrderApi::class.java)
                    .getExternalOrderInfo(paramsJson)
            } catch (e: Exception) {
                RespDataJsonObjError(
                    AppGlobals.application.getString(R.string.al_pay_status_query_failed)
                )
            }
        }
    }
}
