/*
 * Carries membership details plus lists of products and service descriptions, with a
 * Moshi-generated JSON adapter and a hand-written Parcelable form. The Parcel layout is
 * expireDate, memberName, the vipList count and items, then the vipService count and items.
 * createFromParcel reads them back in exactly that order.
 */
package com.zenvetia.yiyunguess.vip.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class VipInfo(
    val expireDate: String?,
    val memberName: String?,
    val vipList: List<VipProd>,
    val vipService: List<VipIntro>
) : IKeepEntity, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel string writes accept null and readString returns it as null, so these two fields
        // need no presence flag.
        parcel.writeString(expireDate)
        parcel.writeString(memberName)

        // Both lists are non-null, so only a count comes before the items; an empty list writes
        // just 0.
        parcel.writeInt(vipList.size)
        vipList.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(vipService.size)
        vipService.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VipInfo> {
            override fun createFromParcel(parcel: Parcel): VipInfo {
                val expireDate = parcel.readString()
                val memberName = parcel.readString()
                val vipListSize = parcel.readInt()
                val vipList = ArrayList<VipProd>(vipListSize)
                repeat(vipListSize) {
                    vipList.add(VipProd.CREATOR.createFromParcel(parcel))
                }
                val vipServiceSize = parcel.readInt()
                val vipService = ArrayList<VipIntro>(vipServiceSize)
                repeat(vipServiceSize) {
                    vipService.add(VipIntro.CREATOR.createFromParcel(parcel))
                }
                return VipInfo(expireDate, memberName, vipList, vipService)
            }

            override fun newArray(size: Int): Array<VipInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
