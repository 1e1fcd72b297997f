/*
 * Pairs startNum and endNum, each defaulting to 0, with required non-null desc and conclusion
 * strings.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class EvaluationResultScoreEntity(
    val startNum:Int = 0,
    val endNum:Int = 0,
    val desc:String,
    val conclusion:String
):IKeepEntity
