/*
 * Retrieves the current user's own evaluations for one question type, with no paging parameters.
 * Exceptions are printed and wrapped in RespDataJavaBeanError with a localized message instead of
 * being thrown.
 */
package com.zenvetia.yiyunguess.evaluation

import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity
import app.prefs.UserInfoStore
import network.ServiceFactory as ServiceRegistry

class MyEvaluationListRequest(
    private val questionType: Int
) {

    /**
     * The data type is a nullable list, so even a successful response may carry null instead of a
     * list; callers must handle both null and empty.
     */
    suspend operator fun invoke(): RespDataJavaBean<List<EvaluationItemEntity>?> {
        return try {
            val psyEvaluationApi = ServiceRegistry.create(PsyEvaluationApi::class.java)
            psyEvaluationApi.queryMyselfList(
                UserInfoStore.userId.get(),
                questionType
            )
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBeanError(
                AppGlobals.application
                    .getString(StringResourceIds.al_my_evaluation_list_query_failed)
            )
        }
    }
}
