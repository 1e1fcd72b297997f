/*
 * An advertisement record of nullable ints, strings and one JSONObject that can cross process or
 * screen boundaries two ways: as JSON through the Moshi adapter in the other file, and as a Parcel
 * through writeToParcel and CREATOR. The Parcel path has no field names, so both sides must walk
 * the twelve properties in the same fixed order. Each nullable Int goes out as a presence flag, 0
 * or 1, followed by the value only when the flag is 1. Equality and hashing look only at id.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import org.json.JSONObject
import parceler.JsonObjectParcelHelper

/**
 * The default values below apply only when a JSON key is absent; an explicit JSON null still
 * yields null.
 */
@JsonClass(generateAdapter = true)
data class AdvertiseDataObject(
    var directType: Int? = 0,
    var experienceCourseId: Int? = 0,
    var h5Url: String? = "",
    var id: Int? = 0,
    var pageParam: JSONObject? = null,
    var pagePath: String? = "",
    var positionPic: String? = "",
    val style: Int? = 1,
    val signType: Int? = null,
    val flowBuyPlanId: Int? = null,
    val flowSalePlanId: Int? = null,
    val productSkuId: Int?= null
):IKeepEntity, Parcelable {

    companion object CREATOR : Parcelable.Creator<AdvertiseDataObject> {
        override fun createFromParcel(parcel: Parcel): AdvertiseDataObject {
            // Each Int reads a flag and then a value only if the flag is non-zero, so flag 0 gives
            // null rather than the constructor default. For example, a style written as null comes
            // back null, not 1, while the pair 1, 42 comes back as 42.
            return AdvertiseDataObject(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                JsonObjectParcelHelper.read(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<AdvertiseDataObject?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is directType, experienceCourseId, h5Url, id, pageParam, pagePath, positionPic,
     * style, signType, flowBuyPlanId, flowSalePlanId, productSkuId. Adding or moving a property
     * here needs the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (directType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Mutable properties cannot be smart-cast after the null check, hence the !! here and
            // on the other var fields.
            out.writeInt(directType!!)
        }
        if (experienceCourseId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(experienceCourseId!!)
        }
        out.writeString(h5Url)
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id!!)
        }
        // pageParam takes the slot between id and pagePath, and createFromParcel reads it back
        // with JsonObjectParcelHelper.read at that same slot.
        JsonObjectParcelHelper.write(pageParam, out, flags)
        out.writeString(pagePath)
        out.writeString(positionPic)
        if (style == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(style!!)
        }
        if (signType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(signType!!)
        }
        if (flowBuyPlanId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(flowBuyPlanId!!)
        }
        if (flowSalePlanId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(flowSalePlanId!!)
        }
        if (productSkuId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productSkuId!!)
        }
    }

    // Two advertisements are considered equal when their ids match
    override fun equals(other: Any?): Boolean {
        // A non-AdvertiseDataObject casts to null and compares unequal, while two ads whose ids
        // are both null count as equal.
        val target = other as? AdvertiseDataObject
        return target != null && this.id == target.id
    }

    // Only id, as equals compares only id, so equal ads give equal hash codes.
    override fun hashCode(): Int {
        // For a null id, hashCode on the nullable Int returns 0.
        return id.hashCode()
    }
}
