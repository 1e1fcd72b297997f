/*
 * Holds a VIP benefit coupon that Moshi can build from JSON and Android can parcel. writeToParcel
 * writes benefitId as a plain int, writes couponName with writeString, and puts an int presence
 * flag before every other nullable number. CREATOR reads the same sequence back, so the two must
 * keep one field order.
 */
package com.zenvetia.yiyunguess.vip.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class VipCouponBean(
    val benefitId: Int,
    val couponId: Int?,
    val couponName: String?,
    var couponAmount: Double?,
    val couponDiscount: Double?,
    val benefitsType: Int?,
    var userReceive: Int?
) : IKeepEntity, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(benefitId)

        // Example: couponId = 12 writes 1 then 12, and null writes a single 0.
        couponId?.let {
            parcel.writeInt(1)
            parcel.writeInt(couponId)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(couponName)

        // couponAmount is a var, so the compiler cannot smart-cast it inside let, and the value is
        // taken with !!.
        couponAmount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(couponAmount!!)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        couponDiscount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(couponDiscount)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        benefitsType?.let {
            parcel.writeInt(1)
            parcel.writeInt(benefitsType)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        userReceive?.let {
            parcel.writeInt(1)
            parcel.writeInt(userReceive!!)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipCouponBean> = object : Parcelable.Creator<VipCouponBean> {
            override fun createFromParcel(parcel: Parcel): VipCouponBean {
                // These locals stay null and serve only as the value returned when a presence flag
                // is 0.
                var couponId: Int? = null
                var couponAmount: Double? = null
                var couponDiscount: Double? = null
                var benefitsType: Int? = null
                var userReceive: Int? = null
                return VipCouponBean(
                    parcel.readInt(), run {
                        val anInt = parcel.readInt()
                        // A zero flag means nothing else was written for this field, so no further
                        // value is read.
                        if (anInt == 0) return@run couponId else parcel.readInt()
                    }, parcel.readString(), run {
                        val anInt = parcel.readInt()
                        if (anInt == 0) return@run couponAmount else parcel.readDouble()
                    }, run {
                        val anInt = parcel.readInt()
                        if (anInt == 0) return@run couponDiscount else parcel.readDouble()
                    }, run {
                        val anInt = parcel.readInt()
                        if (anInt == 0) return@run benefitsType else parcel.readInt()
                    }, run {
                        val anInt = parcel.readInt()
                        if (anInt == 0) return@run userReceive else parcel.readInt()
                    })
            }

            override fun newArray(size: Int): Array<VipCouponBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
