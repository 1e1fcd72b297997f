/*
 * Holds one page of evaluation items with its paging counters; the item list may be null.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class EvaluationListEntity(
  val isLastPage: Boolean,
  val pageNum: Int,
  val pageSize: Int,
  val total: Int,
  val list: List<EvaluationItemEntity>?,
) : IKeepEntity
