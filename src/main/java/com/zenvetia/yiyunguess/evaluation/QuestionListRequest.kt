/*
 * Loads the question list for one evaluation, keyed by evaluation id, family member id, optional
 * order id and SKU, together with the stored user id. Exceptions are printed and returned as code
 * 50000 with a localized message and null data.
 */
package com.zenvetia.yiyunguess.evaluation

import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationQuestionListEntity
import app.prefs.UserInfoStore
import network.ServiceFactory as ServiceRegistry

class QuestionListRequest(
    private val psyId: Int,
    private val familyMemberId: Int,
    private val orderId: String?,
    private val skuId: Int
) {

    suspend operator fun invoke(): RespDataJavaBean<EvaluationQuestionListEntity> {
        return try {
            val psyEvaluationApi = ServiceRegistry.create(PsyEvaluationApi::class.java)
            // A null orderId is sent as an empty string, so this call never passes null for it.
            psyEvaluationApi.queryQuestionList(
                psyId,
                UserInfoStore.userId.get(),
                familyMemberId,
                orderId ?: "",
                skuId
            )
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBean(
                code = 50000,
                msg = AppGlobals.application
                    .getString(StringResourceIds.al_evaluation_info_failed),
                data = null
            )
        }

    }
}
