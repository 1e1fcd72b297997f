/*
 * Mutable result of an order request, holding optional AliPayParams and WxPayParams objects plus
 * an order number and pay type that default to empty strings. Its JSON form is handled by
 * VipOrderInfoJsonAdapter, which creates an instance with these defaults and then assigns the
 * fields read from the response.
 */
package com.zenvetia.yiyunguess.vip.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
class VipOrderInfo : IKeepEntity, Parcelable {
    var aliPayResponse: AliPayParams? = null
    var wxPayResponse: WxPayParams? = null
    var orderNo: String = ""
    var payType: String = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<VipOrderInfo> {
        override fun createFromParcel(parcel: Parcel): VipOrderInfo {
            parcel.readInt()
            return VipOrderInfo()
        }

        override fun newArray(size: Int): Array<VipOrderInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipOrderInfo> = ParcelCreator()
    }
}
