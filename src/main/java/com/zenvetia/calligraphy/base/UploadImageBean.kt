/*
 * Image record in which only linkUrl is required; every other field is nullable and may be missing
 * from JSON.
 */
package com.zenvetia.calligraphy.base

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadImageBean(
    val height: Int?,
    val linkType: String?,
    val linkUrl: String,
    val name: String?,
    val ratio: Double?,
    val size: Int?,
    val width: Int?,
) : IKeepEntity
