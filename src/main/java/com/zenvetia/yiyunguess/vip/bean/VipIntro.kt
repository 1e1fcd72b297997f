/*
 * Immutable record of an image URL, an optional target URL and target type, and an integer image
 * type; Moshi builds it through its generated adapter, and it travels between Android components
 * as a Parcelable.
 */
package com.zenvetia.yiyunguess.vip.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class VipIntro(
    val imageUrl: String,
    val targetUrl: String?,
    val targetType: String?,
    val imageType: Int
) :
    IKeepEntity, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(targetUrl)
        parcel.writeString(targetType)
        parcel.writeInt(imageType)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<VipIntro> {
        /**
         * Reads the fields in the exact order writeToParcel wrote them; the !! matches the
         * non-null imageUrl written there.
         */
        override fun createFromParcel(parcel: Parcel) = VipIntro(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<VipIntro?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipIntro> = ParcelCreator()
    }
}
