/*
 * Holds one complaint option, an id and its display text, either of which may be null.
 */
package com.zenvetia.yiyunguess.mine.complaint

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class ComplaintItemEntity(
    val id: Int?,
    val problem: String?
) : IKeepEntity
