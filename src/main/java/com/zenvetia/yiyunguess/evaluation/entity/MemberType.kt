/*
 * Pairs an integer code with a description and makes it Parcelable by hand: writeToParcel writes
 * code then des, and the creator reads them back in that order.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
class MemberType(
    var code: Int,
    var des: String
) : Parcelable, IKeepEntity {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(des)
    }

    class MemberTypeCreator: Parcelable.Creator<MemberType> {
        override fun createFromParcel(source: Parcel): MemberType {
            // Reads must follow the write order; a null string read for des throws
            // NullPointerException through !!.
            return MemberType(source.readInt(), source.readString()!!)
        }

        override fun newArray(size: Int): Array<MemberType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberType> = MemberTypeCreator()
    }
}
