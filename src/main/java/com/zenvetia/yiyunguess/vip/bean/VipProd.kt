/*
 * Holds one VIP package offer: price, selection state, payment flag and optional coupon data.
 * Moshi reads it from JSON, and it travels between Android components as a Parcelable.
 * writeToParcel and ParcelCreator.createFromParcel must handle the fields in exactly the same
 * order. Each nullable number is preceded by an int flag, 0 for null and 1 for present. Strings
 * are written without a flag because Parcel stores null strings itself.
 */
package com.zenvetia.yiyunguess.vip.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class VipProd(
    /**
     * VIP套餐名称
     */
    val vipName: String,
    /**
     * 售价
     */
    val salePrice: Float,
    /**
     * 原价
     */
    val marketPrice: Float?,
    /**
     * 产品ID
     */
    val productSkuId: Int,
    /**
     * 标识当前用户是否勾选该套餐
     */
    val isSelect: Int,
    /**
     * 标题
     */
    val copyWriting: String?,
    /**
     * 支付宝ZQ产品标识，取值见 ALI_PAY_ZQ_ACTION_TYPE
     */
    val alipayZqFlag: Int = 0,
    /**
     * 优惠券ID
     */
    val couponId: Int?,
    /**
     * 优惠券用户ID
     */
    val couponUserId: Int?,
    /**
     * 优惠券折扣
     */
    val discount: Double?,
    /**
     * 优惠券金额
     */
    val couponAmount: Double?,
    /**
     * 优惠券名称
     */
    val couponName: String?,
    /**
     * 已支付金额
     */
    val paidAmount: Double?,
) : IKeepEntity, Parcelable {
    companion object {
        /**
         * alipayZqFlag defaults to 0, which equals this constant.
         */
        const val WX_PAY_ACTION_TYPE = 0

        const val ALI_PAY_ZQ_ACTION_TYPE = 1

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<VipProd> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<VipProd> {
        override fun createFromParcel(parcel: Parcel): VipProd {
            return VipProd(
                vipName = parcel.readString()!!,
                salePrice = parcel.readFloat(),
                marketPrice = if (parcel.readInt() == 0) null else parcel.readFloat(),
                productSkuId = parcel.readInt(),
                isSelect = parcel.readInt(),
                copyWriting = parcel.readString(),
                alipayZqFlag = parcel.readInt(),
                couponId = if (parcel.readInt() == 0) null else parcel.readInt(),
                couponUserId = if (parcel.readInt() == 0) null else parcel.readInt(),
                discount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                couponAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                couponName = parcel.readString(),
                paidAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<VipProd?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vipName)
        out.writeFloat(salePrice)
        // For example, marketPrice 29.9 writes 1 then 29.9, while null writes just 0, so the
        // reader must check the flag before reading a float.
        if (marketPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(marketPrice)
        }
        out.writeInt(productSkuId)
        out.writeInt(isSelect)
        // copyWriting needs no flag, since writeString accepts null and readString returns it.
        out.writeString(copyWriting)
        out.writeInt(alipayZqFlag)
        if (couponId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(couponId)
        }
        if (couponUserId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(couponUserId)
        }
        if (discount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(discount)
        }
        if (couponAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(couponAmount)
        }
        out.writeString(couponName)
        if (paidAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(paidAmount)
        }
    }
}
