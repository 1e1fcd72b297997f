/*
 * Holds a user's coupon summary and flattens it into an Android Parcel field by field; @JsonClass
 * tells Moshi to use the generated JSON adapter. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order with the same types, because a Parcel carries no field
 * names. Each nested coupon is written by its own writeToParcel and rebuilt through
 * VipCouponBean.CREATOR.
 */
package com.zenvetia.yiyunguess.vip.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class VipCouponWrapBean(
    val userId: Int?,
    val signCoin: Double?,
    val systemTime: Long?,
    val benefitList: List<VipCouponBean>?
) : IKeepEntity,
    Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }

        if (signCoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(signCoin)
        }

        if (systemTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(systemTime)
        }

        if (benefitList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The layout is flag 1, then the count, then each coupon's record. A two-item list
            // writes 1, 2 and two records. An empty list writes 1, 0, so it reads back as empty
            // rather than null.
            parcel.writeInt(benefitList.size)
            benefitList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        // Zero declares that the contents hold no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VipCouponWrapBean> {
            override fun createFromParcel(parcel: Parcel): VipCouponWrapBean {
                val userId = if (parcel.readInt() == 0) null else parcel.readInt()
                val signCoin = if (parcel.readInt() == 0) null else parcel.readDouble()
                val systemTime = if (parcel.readInt() == 0) null else parcel.readLong()
                var benefitList: ArrayList<VipCouponBean>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    benefitList = ArrayList(size)
                    repeat(size) {
                        benefitList.add(VipCouponBean.CREATOR.createFromParcel(parcel))
                    }
                }
                return VipCouponWrapBean(userId, signCoin, systemTime, benefitList)
            }

            override fun newArray(size: Int): Array<VipCouponWrapBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
