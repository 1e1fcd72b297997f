package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * An IM contact: a group (the group fields) or a user (bfUserId to helloId), with its unread
 * count and last message, plus list-row state (checked, showDivider).
 */
@JsonClass(generateAdapter = true)
data class ContactBean(
    var type: Int? = null,

    var bfGroupId: String? = null,

    var createTime: Long? = null,

    var groupNotification: String? = null,

    var imGroupAvatar: String? = null,

    var imGroupId: String? = null,

    var imGroupName: String? = null,

    var imGroupType: String? = null,

    var imGroupUserNum: Int? = null,

    var tagList: List<String>? = null,

    var cityName: String? = null,

    var avatar: String? = null,

    var bfUserId: Int? = null,

    var imUserId: String? = null,

    var nickname: String? = null,

    var helloId: Int? = null,

    var unread: Int = 0,

    var showDisturb: Boolean = false,

    var lastMsg: String? = null,

    var lasMsgTime: Long? = null,

    var joinStatus: Int = 0,

    var needAddFriend: Boolean = false,

    var checked: Boolean = false,

    var showDivider: Boolean = false,
) : IKeepEntity
