/*
 * Carries VIP display settings as a Moshi JSON model and an Android Parcelable. The nullable
 * Boolean flag goes into the parcel as a presence int, then its value.
 */
package com.zenvetia.calligraphy.mmkv.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class VipSetting(
    val vipIconUrl: String?,
    val nonVipIconUrl: String?,
    val skuId: Int,
    val memberName: String?,
    val isConfigVipProduct: Boolean?
) : Parcelable, IKeepEntity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vipIconUrl)
        parcel.writeString(nonVipIconUrl)
        parcel.writeInt(skuId)
        parcel.writeString(memberName)
        // The argument is evaluated before the outer writeInt. A non-null flag writes 1 and then
        // its value (true gives 1, 1), while null writes a single 0.
        parcel.writeInt(if (isConfigVipProduct == null) 0 else {
            parcel.writeInt(1)
            if (isConfigVipProduct) 1 else 0
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipSetting> {
        override fun createFromParcel(parcel: Parcel): VipSetting {
            // A second int is read as the flag only when the presence int is non-zero; otherwise
            // the flag is null.
            return VipSetting(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<VipSetting?> {
            return arrayOfNulls(size)
        }
    }
}
