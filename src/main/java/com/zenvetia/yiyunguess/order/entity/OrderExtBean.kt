/*
 * Holds four optional order extras, each nullable, and lets Android pass them across a Parcel by
 * writing and reading the fields in one fixed order: courseId, courseType, psyId, siteId.
 */
package com.zenvetia.yiyunguess.order.entity

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class OrderExtBean(
    val courseId: String? = null,
    val courseType: Int? = null,
    val psyId: Int? = null,
    val siteId: Int? = null
) : IKeepEntity, Parcelable {

    /**
     * Each nullable Int is written as a presence flag: 0 for null, or 1 followed by the value. So
     * courseType = 5 takes two ints and a null courseType takes one, and createFromParcel must
     * read in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseId)
        if (courseType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(courseType)
        }
        if (psyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(psyId)
        }
        if (siteId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(siteId)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a static field named CREATOR, which this named companion provides.
     */
    companion object CREATOR : Parcelable.Creator<OrderExtBean> {
        override fun createFromParcel(parcel: Parcel): OrderExtBean = OrderExtBean(
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
        )

        override fun newArray(size: Int): Array<OrderExtBean?> = arrayOfNulls(size)
    }
}
