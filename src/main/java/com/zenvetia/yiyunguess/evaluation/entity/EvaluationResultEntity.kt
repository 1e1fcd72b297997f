/*
 * Holds one evaluation result read from JSON; every field is nullable except suggestionList, which
 * defaults to empty and, being var, can be replaced later.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class EvaluationResultEntity(
    val appEvaluateContent:String?,
    val briefIntroduce:String?,
    val coverUrl:String?,
    val evaluateContent:String?,
    val evaluateScore:Int?,
    val evaluateStatus:Int?,
    val examSum:Int?,
    val psyId:Int?,
    val qrCode:String?,
    val title:String?,
    val userId:Int?,
    val isBuy:Int?,
    var suggestionList:List<EvaluationSuggestionsEntity> = emptyList()
):IKeepEntity
