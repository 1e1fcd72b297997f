/*
 * Holds one evaluation detail record read from JSON by EvaluationDetailEntityJsonAdapter. Every
 * property is nullable, so a key missing from the input leaves its property null instead of
 * failing the parse.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class EvaluationDetailEntity(
    val briefIntroduce: String?,
    val coverUrl: String?,
    val creditDeductionAmount: Double?,
    val crossPrice: Double?,
    val delFlag: Int?,
    val evaltionNum: Int?,
    val evaluateStatus: Int?,
    val examSum: Int?,
    val exclusiveVip: Int?,
    val id: Int?,
    val introduce: String?,
    val isBuy: Int?,
    val itemNo: String?,
    val orderId: String?,
    val price: Double?,
    val productId: Int?,
    val title: String?
) : IKeepEntity
