/*
 * Holds a user's VIP state and icon URLs as a Moshi JSON model and an Android Parcelable.
 * writeToParcel and CREATOR handle the same six fields in declaration order, so a field change
 * must be made in both, and in the JSON adapter.
 */
package com.zenvetia.calligraphy.mmkv.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * If skuId is omitted it falls back to -2, and each nullable string falls back to null; vipStatus
 * has no default and must be supplied.
 */
@JsonClass(generateAdapter = true)
data class UserVip(
    var vipStatus: Int,
    val skuId: Int = -2,
    val expireDate: String? = null,
    var vipIconUrl: String? = null,
    var nonVipIconUrl: String? = null,
    val memberName: String? = null,
) : Parcelable, IKeepEntity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vipStatus)
        parcel.writeInt(skuId)
        parcel.writeString(expireDate)
        parcel.writeString(vipIconUrl)
        parcel.writeString(nonVipIconUrl)
        parcel.writeString(memberName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserVip> = object : Parcelable.Creator<UserVip> {
            // Reads back in the exact order writeToParcel wrote: two ints, then four nullable
            // strings.
            override fun createFromParcel(parcel: Parcel): UserVip {
                return UserVip(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UserVip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
