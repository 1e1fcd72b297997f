/*
 * Queries the user's credit through PsyEvaluationOrderApi and returns the raw JSON-object
 * response. An exception becomes RespDataJsonObjError with a localized message, and its stack
 * trace is not printed.
 */
package com.zenvetia.yiyunguess.evaluation

import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.order.PsyEvaluationOrderApi
import network.ServiceFactory as ServiceRegistry

class GoldCoinNumRequest {

    suspend operator fun invoke(): RespDataJsonObj {
        return try {
            val orderApi = ServiceRegistry.create(PsyEvaluationOrderApi::class.java)
            // The current time in milliseconds is passed on each call, so no two calls made at
            // different milliseconds send the same value.
            orderApi.getUserCredit(System.currentTimeMillis())
        } catch (e: Exception) {
            RespDataJsonObjError(
                AppGlobals.application
                    .getString(StringResourceIds.al_query_gold_coin_num_failed)
            )
        }
    }
}
