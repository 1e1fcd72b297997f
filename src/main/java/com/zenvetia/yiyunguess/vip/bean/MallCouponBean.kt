/*
 * Describes a coupon: an optional amount, an id, text fields, a validity window, a status and a
 * mutable reqStatus. A generated Moshi adapter decodes it from JSON. It is parceled field by
 * field, and a presence flag guards the nullable amount.
 */
package com.zenvetia.yiyunguess.vip.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class MallCouponBean(
    val couponAmount: Float?,
    val couponId: Int,
    val couponUsage: String?,
    val couponName: String?,
    val couponContent: String?,//优惠明细
    val validStartTime: String?,
    val validEndTime: String?,
    val couponStatus: Int,//优惠券状态
    var reqStatus: Int = 1,//是否领取
) : IKeepEntity, Parcelable {
    /**
     * Reads in writeToParcel's order: a flag int where 0 means a null amount and any other value
     * means a float follows, then couponId, five strings, couponStatus and reqStatus.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no nullable float, so a 0 or 1 marker comes first; e.g. amount 5.0 writes 1
        // then 5.0, and a null amount writes only 0.
        if (couponAmount == null)
            parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(couponAmount)
        }
        parcel.writeInt(couponId)
        parcel.writeString(couponUsage)
        parcel.writeString(couponName)
        parcel.writeString(couponContent)
        parcel.writeString(validStartTime)
        parcel.writeString(validEndTime)
        parcel.writeInt(couponStatus)
        // reqStatus is a var with default 1, so it can change after construction, and its current
        // value is the one parceled.
        parcel.writeInt(reqStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MallCouponBean> {
        override fun createFromParcel(parcel: Parcel): MallCouponBean {
            return MallCouponBean(parcel)
        }

        override fun newArray(size: Int): Array<MallCouponBean?> {
            return arrayOfNulls(size)
        }
    }
}
