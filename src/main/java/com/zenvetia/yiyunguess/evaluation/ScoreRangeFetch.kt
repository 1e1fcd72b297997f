/*
 * Loads the score intervals defined for one evaluation. Any exception is printed and turned into a
 * response with code 50000, the score-failure message and no list.
 */
package com.zenvetia.yiyunguess.evaluation

import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationResultScoreEntity
import network.ServiceFactory

internal class ScoreRangeFetch(private val psyId : Int) {
    suspend operator fun invoke() : RespDataJavaBean<List<EvaluationResultScoreEntity>>{
        return try {
            val service = ServiceFactory.create(PsyEvaluationApi::class.java)
            service.getScoreIntervals(psyId)
        }catch (e : Exception){
            e.printStackTrace()
            RespDataJavaBean(50000,AppGlobals.application.getString(R.string.al_evaluation_result_score_failed),null)
        }
    }
}
