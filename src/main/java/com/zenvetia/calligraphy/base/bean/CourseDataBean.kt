/*
 * Holds a course package and round record, which Moshi maps to JSON and which is written to and
 * read from Android Parcels by hand. writeToParcel and CREATOR.createFromParcel must stay in step.
 * Each nullable Int goes out as a 0/1 presence flag, followed by the value only when present,
 * while Strings are written directly, and the fields go in declaration order.
 */
package com.zenvetia.calligraphy.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * Marks the class for Moshi, which serializes it through CourseDataBeanJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class CourseDataBean(
    var productPackageId: Int? = null,

    var productPackageName: String? = null,

    var productPackagePic: String? = null,

    var roundId: Int? = null,

    var roundName: String? = null,

    var materialNum: Int? = null,
): IKeepEntity, Parcelable {

    /**
     * A null count is treated as -1, so the result is true only for a present, non-negative value;
     * e.g. 0 gives true, while null or -2 give false.
     */
    fun isMaterialNum(): Boolean {
        return (materialNum ?: -1) >= 0;
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The presence flag is needed because a Parcel int cannot hold null; reading must check the
     * flag before reading the value.
     */
    override fun writeToParcel(dest: Parcel, p1: Int) {
        if (productPackageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productPackageId!!)
        }
        dest.writeString(productPackageName)
        dest.writeString(productPackagePic)


        if (roundId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(roundId!!)
        }

        dest.writeString(roundName)

        if (materialNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(materialNum!!)
        }

    }

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<CourseDataBean> {
        override fun createFromParcel(parcel: Parcel): CourseDataBean {
            // Arguments are evaluated left to right, so each read takes the parcel in the order
            // writeToParcel wrote it; a flag of 0 gives null without reading a value.
            return CourseDataBean(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<CourseDataBean?> {
            return arrayOfNulls(size)
        }
    }

}
