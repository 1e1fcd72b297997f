/*
 * Holds one analytics record: user, network, location, device, app and action fields. Every field
 * is nullable and starts as null, so callers fill in only what they know. @Parcelize generates the
 * Parcelable code from the 15 constructor properties, and the data class derives equals, hashCode
 * and copy from them too.
 */
package com.zenvetia.calligraphy.utils

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

/**
 * 统计实体，包含统计所需要的字段
 */
@Parcelize
data class StatisticsEntity(
        var userId : String? = null,
        var userState: Int? = null,
        var netType: Int? = null,
        var province: String? = null,
        var city: String? = null,
        var deviceModel: String? = null,
        var osVersion: String? = null,
        var appVersion: String? = null,
        var appSource: String? = null,
        var actionId: String? = null,
        var actionTime: String? = null,
        var actionKey: String? = null,
        var pageKey: String? = null,
        var channelCode: String? = null,
        var deviceOS: String? = null
) : IKeepEntity, Parcelable {

    /**
     * Lists 13 of the 15 properties; channelCode and deviceOS are left out of the text, though
     * equals and hashCode still use them.
     */
    override fun toString(): String {
        return "StatisticsEntity(userId=$userId, userState=$userState, netType=$netType, province=$province, city=$city, deviceModel=$deviceModel, osVersion=$osVersion, appVersion=$appVersion, appSource=$appSource, actionId=$actionId, actionTime=$actionTime, actionKey=$actionKey, pageKey=$pageKey)"
    }
}
