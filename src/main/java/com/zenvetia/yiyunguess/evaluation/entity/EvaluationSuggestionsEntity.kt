/*
 * Holds one titled suggestion whose secList nests further suggestions of the same type, so a JSON
 * tree of any depth maps onto it.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class EvaluationSuggestionsEntity(
    val title: String?,
    val content: String?,
    val secList: List<EvaluationSuggestionsEntity>?
) : IKeepEntity
