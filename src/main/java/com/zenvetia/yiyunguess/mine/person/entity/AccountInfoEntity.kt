/*
 * Holds one account profile as all-nullable values, so a field missing from the JSON stays null
 * instead of failing parsing.
 */
package com.zenvetia.yiyunguess.mine.person.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * With generateAdapter set, Moshi looks up AccountInfoEntityJsonAdapter for this type rather than
 * reflecting over it.
 */
@JsonClass(generateAdapter = true)
data class AccountInfoEntity(
    val brandId: Int?,
    val extUserId: Int?,
    val userId: Int?,
    val headImgUrl: String?,
    val birthday: Long?,
    val nickName: String?,
    val gender : Int?,
    val phone: String?,
    val userName: String?,
    val userToken: String?,
    val isBindPhone: Int?,
    val openId: String?,
    val isNewUser: Int?
) : IKeepEntity
