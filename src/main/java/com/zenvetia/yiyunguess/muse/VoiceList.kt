/*
 * Holds one voice course entry read from JSON. Every property is nullable with a null default, so
 * absent keys stay null, and Parcelize lets an entry be written to a Parcel.
 */
package com.zenvetia.yiyunguess.muse

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class VoiceList(
    var backgroundImg: String? = null,
    var type: Int? = null,
    var briefIntroduction: String? = null,
    var courseAmount: Int? = null,
    var courseId: Int? = null,
    var title: String? = null,
    var totalDuration: String? = null,
    var viewTotal: Int? = null
) : IKeepEntity, Parcelable
