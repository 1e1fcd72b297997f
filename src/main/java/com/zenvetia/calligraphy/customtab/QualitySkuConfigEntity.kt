/*
 * Holds a quality SKU configuration made of an optional name, id and skuId, where id and skuId
 * default to 0 rather than null. It can be turned into JSON through a generated Moshi adapter and
 * sent as a Parcelable. It is a plain class, not a data class, so equals compares identity. The
 * parcel stores the name, then a presence flag and value for id, then the same for skuId.
 */
package com.zenvetia.calligraphy.customtab

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
class QualitySkuConfigEntity(
    var name: String? = null,
    var id: Int? = 0,
    var skuId: Int? = 0
) : IKeepEntity, Parcelable {

    /**
     * skuId is left out of this string.
     */
    override fun toString(): String {
        return "QualitySkuConfigEntity(name=$name, id=$id)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Flag 0 marks null, and flag 1 comes before the value, so id 5 writes 1 then 5.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        if (skuId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skuId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QualitySkuConfigEntity> {
        override fun createFromParcel(parcel: Parcel): QualitySkuConfigEntity {
            // Reads follow the write order: name, then the id flag and value, then the skuId flag
            // and value. A 0 flag yields null, not the default of 0.
            return QualitySkuConfigEntity(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        val id = parcel.readInt()
                        id
                    },
                    if (parcel.readInt() == 0) null else {
                        val skuId = parcel.readInt()
                        skuId
                    }
            )
        }

        override fun newArray(size: Int): Array<QualitySkuConfigEntity?> {
            return arrayOfNulls(size)
        }
    }
}
