/*
 * Holds one age bracket, with its label and code plus an optional default code, readable from JSON
 * through Moshi and passable as a Parcelable.
 */
package com.zenvetia.calligraphy.user

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AgeInfo(
    /**
     * 年龄段名称
     */
    val label: String?,

    /**
     * 年龄段编码
     */
    val value: String?,

    /**
     * 默认年龄段编码
     */
    val defaultValue: String? = null,
) : IKeepEntity, Parcelable
