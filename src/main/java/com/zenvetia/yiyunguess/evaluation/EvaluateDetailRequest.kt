/*
 * Fetches the detail of one evaluation through PsyEvaluationApi, combining the constructor's three
 * ids with the stored user id and joint mall brand id. Callers invoke an instance like a suspend
 * function, and any thrown exception comes back as an ordinary response value instead of
 * propagating.
 */
package com.zenvetia.yiyunguess.evaluation

import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationDetailEntity
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import network.ServiceFactory as ServiceRegistry

class EvaluateDetailRequest(
    private val psyId: Int,
    private val questionType: Int,
    private val productId: Int
) {

    suspend operator fun invoke(): RespDataJavaBean<EvaluationDetailEntity> {
        return try {
            val psyEvaluationApi = ServiceRegistry.create(PsyEvaluationApi::class.java)
            psyEvaluationApi.queryEvaluateDetail(
                psyId,
                UserInfoStore.userId.get(),
                questionType,
                productId,
                AppInfoStore.jointMallBrandId.get()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Failure is returned as code 50000 with a localized message and null data, so callers
            // must check the code before reading data.
            RespDataJavaBean(
                code = 50000,
                msg = AppGlobals.application
                    .getString(StringResourceIds.al_evaluation_detail_failed),
                data = null
            )
        }

    }
}
