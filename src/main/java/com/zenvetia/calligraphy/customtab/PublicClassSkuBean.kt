/*
 * Holds an optional SKU id and SKU name, both defaulting to null, which can be turned into JSON
 * through a generated Moshi adapter and sent as a Parcelable. The parcel writes a presence flag
 * before the id so that a null id can be told apart from a real value.
 */
package com.zenvetia.calligraphy.customtab

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PublicClassSkuBean(
    var skuId: Int? = null,
    var skuName: String? = null
) : IKeepEntity, Parcelable {

    override fun toString(): String {
        return "PublicClassSkuBean(skuId=$skuId, skuName=$skuName)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means null and 1 means an int follows. For example, skuId 7 writes 1 then 7,
        // while null writes only 0.
        if (skuId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skuId!!)
        }
        parcel.writeString(skuName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PublicClassSkuBean> {
        override fun createFromParcel(parcel: Parcel): PublicClassSkuBean {
            // Arguments are evaluated left to right, so the flag, the optional id and then the
            // name are read in the order writeToParcel wrote them.
            return PublicClassSkuBean(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PublicClassSkuBean?> {
            return arrayOfNulls(size)
        }
    }
}
