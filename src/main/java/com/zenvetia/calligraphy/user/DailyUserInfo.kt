/*
 * Carries a daily user's account and profile data as one value, including identifiers, phones,
 * display details, location, chosen age bracket, tags and session token. Moshi builds it from
 * JSON, and Parcelize lets it pass between Android components.
 */
package com.zenvetia.calligraphy.user

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and none has a default, so each must be given when the class is built
 * in code. Only phone and loginPhone are var and can be reassigned later.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class DailyUserInfo (
    /**
     * 日常用户id
     */
    val userId: Int?,

    /**
     * 品牌code
     */
    val brandId: Int?,

    /**
     * 手机号
     */
    var phone: String?,

    /**
     * 登录手机号
     */
    var loginPhone: String?,

    /**
     * 用户名
     */
    val userName: String?,

    /**
     * 昵称
     */
    val nickName: String?,

    /**
     * 头像url
     */
    val headImgUrl: String?,

    val extUserId:Int?,

    /**
     * 性别
     */
    val gender:Int?,

    /**
     * 生日 时间戳
     */
    val birthday:Long?,

    /**
     * 微信绑定状态
     */
    val wechatBindStatus: Boolean?,

    /**
     * 城市名
     */
    val cityName: String?,

    /**
     * 城市code
     */
    val cityCode: String?,

    /**
     * 所选年龄段名称
     */
    val ageAreaName: String?,

    /**
     * 所选年龄段code
     */
    val ageAreaCode: String?,

    /**
     * 用户标签
     */
    val tagList: List<TagInfo>?,

    /**
     * 国家码
     */
    val nationalCode: String?,

    /**
     * 日常用户token
     */
    val userToken: String?,

    /**
     * 绑定类型
     */
    val userBindType: Int?,
) : IKeepEntity, Parcelable
