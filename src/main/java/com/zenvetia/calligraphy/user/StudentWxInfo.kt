/*
 * Carries five nullable strings and flattens them into an Android Parcel and back, in a fixed
 * order that both directions must share. StUserInfo calls these methods for each element of its
 * nested list.
 */
package com.zenvetia.calligraphy.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class StudentWxInfo(
        val openId: String?,
        val unionId: String?,
        val wxHeadImg: String?,
        val wxNikeName: String?,
        val wxNumStatus: String?
) : IKeepEntity, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flags are needed, since writeString accepts null and readString returns it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(openId)
        writeString(unionId)
        writeString(wxHeadImg)
        writeString(wxNikeName)
        writeString(wxNumStatus)
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them, so any change to one side must
     * be mirrored on the other.
     */
    companion object CREATOR : Parcelable.Creator<StudentWxInfo> {
        override fun createFromParcel(parcel: Parcel): StudentWxInfo {
            return StudentWxInfo(
                    openId = parcel.readString(),
                    unionId = parcel.readString(),
                    wxHeadImg = parcel.readString(),
                    wxNikeName = parcel.readString(),
                    wxNumStatus = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StudentWxInfo?> {
            return arrayOfNulls(size)
        }
    }
}
