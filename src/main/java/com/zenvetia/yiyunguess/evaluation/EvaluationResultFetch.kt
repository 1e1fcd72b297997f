/*
 * Fetches the stored result of one evaluation for the current user. It can be scoped to a family
 * member and an order. Exceptions are printed and replaced by a response with code 50000, the
 * result-failure message and a null value.
 */
package com.zenvetia.yiyunguess.evaluation

import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationResultEntity
import network.ServiceFactory

internal class EvaluationResultFetch(
    private val psyId : Int,
    private val familyMemberId : Int?,
    private val orderId : String
) {
    suspend operator fun invoke() : RespDataJavaBean<EvaluationResultEntity> {
        return try {
            val service = ServiceFactory.create(PsyEvaluationApi::class.java)
            // familyMemberId is passed through even when it is null, and the user id is read from
            // UserInfoStore at call time.
            service.queryEvaluationResult(psyId, UserInfoStore.userId.get(), familyMemberId, orderId)
        } catch (e : Exception){
            e.printStackTrace()
            RespDataJavaBean(50000,AppGlobals.application.getString(R.string.al_evaluation_result_failed),null)
        }
    }
}
