/*
 * Carries four nullable strings, originId, pagePath, imUserId and nickname. A generated Moshi
 * adapter decodes it from JSON, and it implements Parcelable so it can pass between Android
 * components.
 */
package com.zenvetia.yiyunguess.vip.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class LinkTeacherBean(
    val originId:String?,
    val pagePath:String?,
    val imUserId: String?,
    val nickname:String?
): IKeepEntity, Parcelable {

    /**
     * Reads the strings in the same order writeToParcel writes them; changing either order alone
     * would shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originId)
        parcel.writeString(pagePath)
        parcel.writeString(imUserId)
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkTeacherBean> {
        override fun createFromParcel(parcel: Parcel): LinkTeacherBean {
            return LinkTeacherBean(parcel)
        }

        override fun newArray(size: Int): Array<LinkTeacherBean?> {
            return arrayOfNulls(size)
        }
    }
}
