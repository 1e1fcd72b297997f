/*
 * Loads one page of the evaluation list for a question type, adding the stored user id and joint
 * mall brand id. Exceptions are printed and wrapped in RespDataJavaBeanError with a localized
 * message, so invoke does not throw them.
 */
package com.zenvetia.yiyunguess.evaluation

import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationListEntity
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import network.ServiceFactory as ServiceRegistry

class EvaluateListRequest(
    private val questionType: Int,
    private val viewModel: HealthEvaluationViewModel
) {

    suspend operator fun invoke(): RespDataJavaBean<EvaluationListEntity> {
        return try {
            val psyEvaluationApi = ServiceRegistry.create(PsyEvaluationApi::class.java)
            // Page number and page size are read from the view model when invoke runs, not at
            // construction, so the view model must already be on the intended page; calling twice
            // without advancing it fetches the same page again.
            psyEvaluationApi.queryEvaluateList(
                UserInfoStore.userId.get(),
                questionType,
                1,
                viewModel.getCurrentPage(),
                viewModel.pageSize,
                AppInfoStore.jointMallBrandId.get()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBeanError(
                AppGlobals.application
                    .getString(StringResourceIds.al_evaluation_list_query_failed)
            )
        }
    }
}
