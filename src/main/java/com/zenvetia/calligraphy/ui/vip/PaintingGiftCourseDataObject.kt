/*
 * Carries a gifted painting course both from JSON and across a Parcel, writing and reading its
 * four fields in one fixed order.
 */
package com.zenvetia.calligraphy.ui.vip

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * 赠送的绘画课程数据
 */
@JsonClass(generateAdapter = true)
data class PaintingGiftCourseDataObject(
    var coverPic: String?,
    var itemName: String?,
    var id: Int?,
    var signUpCount: Int?
) : IKeepEntity, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaintingGiftCourseDataObject> {
            // Reads in exactly the order writeToParcel writes: two strings, then for each Int a
            // presence flag, followed by the value only when that flag is non-zero.
            override fun createFromParcel(source: Parcel) = PaintingGiftCourseDataObject(
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0)  source.readInt() else null
            )

            override fun newArray(size: Int): Array<PaintingGiftCourseDataObject?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(coverPic)
        dest.writeString(itemName)
        // A null id writes only 0, while id 7 writes 1 then 7, so the reader can tell null apart
        // from any real value, including 0.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        if (signUpCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(signUpCount!!)
        }
    }

}
