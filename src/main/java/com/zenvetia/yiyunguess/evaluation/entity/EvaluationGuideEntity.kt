/*
 * Carries four nullable string properties read from JSON; a key missing from the input leaves its
 * property null.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class EvaluationGuideEntity(
    val title: String?,
    val content: String?,
    val coverUrl: String?,
    val button: String?
) : IKeepEntity
