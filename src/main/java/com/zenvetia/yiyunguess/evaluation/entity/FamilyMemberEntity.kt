package com.zenvetia.yiyunguess.evaluation.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

/**
 * A family member the questionnaires are answered for. gender: 0 woman, 1 man; birth is a
 * timestamp, updateBirthDay the formatted date sent back as "birth"; sport is the 1-based activity
 * level. Travels as the "bundleData" extra and result of AddMembersActivity.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FamilyMemberEntity(
    var id: Int? = null,
    var userId: String? = null,
    var name: String? = null,
    var memberType: Int? = null,
    var gender: Int? = null,
    var birth: Long? = null,
    var height: Float? = null,
    var weight: Float? = null,
    var brandId: Int? = null,
    var photo: String? = null,
    var sport: Int? = null,
    var bmi: Float? = null,
    var updateBirthDay: String? = null,
    var updateTime: Long? = null,
    var isCheck: Boolean = false
) : IKeepEntity, Parcelable
