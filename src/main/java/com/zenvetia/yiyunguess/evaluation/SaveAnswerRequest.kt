/*
 * Saves the chosen options of one evaluation for the current user and selected family member in a
 * single request. The JSON body holds user, evaluation id, member id, order number, the isEnd flag
 * as given, and one entry per option. Any failure, including building the JSON, is caught and
 * returned as a RespDataJsonObjError with the save-failed text.
 */
package com.zenvetia.yiyunguess.evaluation

import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity
import com.zenvetia.yiyunguess.evaluation.entity.OptionEntity
import network.ServiceFactory
import org.json.JSONArray
import org.json.JSONObject

class SaveAnswerRequest(
    private val evaluationItemEntity: EvaluationItemEntity,
    private val isEnd: Boolean,
    private val optionList: List<OptionEntity>
) {
    suspend fun execute(): RespDataJsonObj {
        return try {
            val jsonObject = JSONObject().apply {
                put("userId", UserInfoStore.userId.get())
                // A missing evaluation id is sent as 0 and a missing order id as an empty string.
                put("psyId", evaluationItemEntity.id ?: 0)
                put("familyMemberId", evaluationItemEntity.selectMemberId)
                put("orderNo", evaluationItemEntity.orderId ?: "")
                put("isEnd", isEnd)
                put("list", JSONArray().apply {
                    // Each entry repeats the evaluation's psyId beside the option's own key, id
                    // and question id; an empty optionList sends an empty array.
                    optionList.forEach {
                        put(JSONObject().apply {
                            put("optionKey", it.optionKey)
                            put("psyId", evaluationItemEntity.id ?: 0)
                            put("id", it.id)
                            put("questionId", it.questionId)
                        })
                    }
                })
            }
            ServiceFactory.create(PsyEvaluationApi::class.java).saveQuestion(jsonObject)
        } catch (e: Exception) {
            // The stack trace is printed before the error response replaces the exception.
            e.printStackTrace()
            RespDataJsonObjError(
                AppGlobals.application.getString(R.string.al_save_answer_failed)
            )
        }
    }
}
