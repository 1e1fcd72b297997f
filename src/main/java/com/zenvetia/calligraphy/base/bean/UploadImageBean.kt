/*
 * Describes an uploaded image's size, dimensions, link and ratio. Only linkUrl is non-nullable,
 * and it has no default.
 */
package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class UploadImageBean(
    val height: Int?,
    val linkType: String?,
    val linkUrl: String,
    val name: String?,
    val ratio: Double?,
    val size: Int?,
    val width: Int?
) : IKeepEntity
