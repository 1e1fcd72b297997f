/*
 * Holds the result of signing up for an experience course, and can be parsed by Moshi or passed
 * between Android components as a Parcelable.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class SignExperienceCourseDataObject(
    var orderNo: String? = "",
    var userName: String? = "",
    var wxChatCode:String? = "",
    var wxChatId:String? = ""
): IKeepEntity, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them back by
        // position, so the two must change together.
        parcel.writeString(orderNo)
        parcel.writeString(userName)
        parcel.writeString(wxChatCode)
        parcel.writeString(wxChatId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignExperienceCourseDataObject> {
        override fun createFromParcel(parcel: Parcel): SignExperienceCourseDataObject {
            // readString may return null, so a restored field can be null rather than the
            // empty-string default.
            return SignExperienceCourseDataObject(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SignExperienceCourseDataObject?> {
            return arrayOfNulls(size)
        }
    }
}
