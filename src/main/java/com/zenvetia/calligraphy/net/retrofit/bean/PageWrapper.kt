/*
 * One page of a paged result: page counters, a last-page flag and a payload of type Q, all
 * nullable.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PageWrapper<Q>(
    val pageNum: Int?,
    val pageSize: Int?,
    val size: Int?,
    val total: Int?,
    val isLastPage: Boolean?,
    val list: Q?,
) : IKeepEntity
