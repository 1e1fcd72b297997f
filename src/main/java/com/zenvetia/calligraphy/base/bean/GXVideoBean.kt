/*
 * Holds one video entry that Moshi can read from JSON and that can be passed between Android
 * components as a Parcelable. Its accessor methods return their fields unchanged, and when no
 * avatar list is passed, three placeholder avatars are used.
 */
package com.zenvetia.calligraphy.base.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.base.view.AvatarOverlayView
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class GXVideoBean(
    val coverPic: String?,
    val title: String?,
    val hots: Float?,
    val id: Int,
    val isLivePro: Int,
    val liveId: Int,
    val tags: String?,
    val videoType: Int,
    val signUpCount: Int?,
    val views: Int?,
    // 头像列表
    val watchAvatarList: List<String> = AvatarOverlayView.placeholderAvatars(3)
) : IKeepEntity, Parcelable {

    /**
     * 热度
     */
    fun hotNum(): Float? {
        // This returns the raw hots value with no formatting, so null passes through.
        return hots
    }

    /**
     * 观看
     */
    fun watchNum(): Int? {
        return views
    }

    /**
     * 标签
     */
    fun videoLabel(): String? = tags

    /**
     * 标题
     */
    fun videoTitle(): String? = title

    /**
     * 图片
     */
    fun videoPreview(): String? = coverPic

    /**
     * This function and the watchAvatarList property can share a name because the property's
     * getter is exposed under a different method name.
     */
    fun watchAvatarList() : List<String> = watchAvatarList
}
