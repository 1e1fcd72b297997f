/*
 * Fetches the recommended evaluation list for the current user, question type and psyId, passing 1
 * and 4 and the joint mall brand id as fixed arguments.
 */
package com.zenvetia.yiyunguess.evaluation

import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationListEntity
import network.ServiceFactory

class RecommendListRequest(private val questionType: Int, private val psyId: Int) {
    suspend fun execute(): RespDataJavaBean<EvaluationListEntity> {
        return try {
            ServiceFactory.create(PsyEvaluationApi::class.java).queryRecommendList(
                UserInfoStore.userId.get(),
                questionType,
                1,
                4,
                psyId,
                AppInfoStore.jointMallBrandId.get()
            )
        } catch (e: Exception) {
            // Any exception becomes a response with code 50000, the list-failed message and null
            // data, so callers check the code instead of catching.
            e.printStackTrace()
            RespDataJavaBean(
                50000,
                AppGlobals.application
                    .getString(R.string.al_evaluation_result_more_list_failed),
                null
            )
        }
    }
}
