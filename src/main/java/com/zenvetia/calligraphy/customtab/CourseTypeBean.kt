/*
 * Holds a course type as an integer code and a name, which can be turned into JSON through a
 * generated Moshi adapter and passed between Android components as a Parcelable. The parcel stores
 * the code and then the name, and the creator reads them back in that same order.
 */
package com.zenvetia.calligraphy.customtab

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class CourseTypeBean(val code: Int, val name: String) : IKeepEntity, Parcelable {

    override fun toString(): String {
        return "CourseTypeBean(code=$code, name='$name')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseTypeBean> {
        override fun createFromParcel(parcel: Parcel): CourseTypeBean {
            // The `!!` throws if the parcel held a null name, because name is non-null.
            return CourseTypeBean(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CourseTypeBean?> {
            return arrayOfNulls(size)
        }
    }
}
