/*
 * Holds painting parameters as a Moshi-serializable class with mutable fields that default to
 * empty strings and version 0.
 */
package com.zenvetia.calligraphy.base

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaintingParamsDataObject(
    var mouldName: String = "",
    var skuType: String = "",
    var courseType: String = "",
    var source: String = "",
    var version: Int = 0,
) : IKeepEntity
