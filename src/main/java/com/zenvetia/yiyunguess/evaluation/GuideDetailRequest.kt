/*
 * Fetches the guide page for one evaluation id and question type, adding the stored user id,
 * through PsyEvaluationApi. Exceptions are printed and mapped to a response rather than thrown, so
 * callers tell success from failure only by the response code.
 */
package com.zenvetia.yiyunguess.evaluation

import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationGuideEntity
import app.prefs.UserInfoStore
import network.ServiceFactory as ServiceRegistry

class GuideDetailRequest(
    private val id: Int,
    private val questionType: Int
) {

    suspend operator fun invoke(): RespDataJavaBean<EvaluationGuideEntity> {
        return try {
            // An API instance is requested from ServiceRegistry on every call instead of being
            // kept in a field.
            val psyEvaluationApi = ServiceRegistry.create(PsyEvaluationApi::class.java)
            psyEvaluationApi.queryGuidePage(
                id,
                UserInfoStore.userId.get(),
                questionType
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure response uses code 50000, a localized message and null data.
            RespDataJavaBean(
                code = 50000,
                msg = AppGlobals.application
                    .getString(StringResourceIds.al_query_guide_failed),
                data = null
            )
        }

    }
}
