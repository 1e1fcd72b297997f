/*
 * Carries a payment request's order, method, amount, term and coupon fields, plus nested business
 * data, so they can pass between components as Parcelables. Each class writes its fields in
 * writeToParcel and reads them back in its Parcel constructor in the same order. The CREATOR
 * objects let the platform rebuild instances from a Parcel.
 */
package com.zenvetia.calligraphy.utils.pay

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

data class PayReqParam(
    //订单编号
    var orderNumber: String? = null,
    //支付方式
    var payMethodCode: String? = null,
    var payAmountInput: String? = null,
    var termType: String? = null,
    // 支付业务扩展字段 PayBizContent
    var payBizContent: PayBizContent? = null,
    //优惠券编码
    var newLoanCouponCode: String? = null
) : IKeepEntity, Parcelable {

    /**
     * Reads must follow the write order in writeToParcel exactly; adding or moving a field means
     * changing both, or each later field is read from the wrong slot.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable(PayBizContent::class.java.classLoader),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderNumber)
        writeString(payMethodCode)
        writeString(payAmountInput)
        writeString(termType)
        writeParcelable(payBizContent, 0)
        writeString(newLoanCouponCode)
    }

    override fun describeContents() = 0

    /**
     * 支付业务扩展字段
     */
    data class PayBizContent(
        var userIp: String? = null,
        var appId: String? = "",
        val loanCode: String? = null,
        /**
         * 本次支付还款分期数
         */
        val epayDivideCount: Int? = null,
        // 回调页面
        val callBackUrl: String? = null
    ) : IKeepEntity, Parcelable {

        constructor(source: Parcel) : this(
            source.readString(),
            source.readString() ?: "",
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(userIp)
            writeString(appId)
            writeString(loanCode)
            writeValue(epayDivideCount)
            writeString(callBackUrl)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PayBizContent> = object : Parcelable.Creator<PayBizContent> {
                override fun createFromParcel(source: Parcel): PayBizContent = PayBizContent(source)
                override fun newArray(size: Int): Array<PayBizContent?> = arrayOfNulls(size)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayReqParam> = object : Parcelable.Creator<PayReqParam> {
            override fun createFromParcel(source: Parcel): PayReqParam = PayReqParam(source)
            override fun newArray(size: Int): Array<PayReqParam?> = arrayOfNulls(size)
        }
    }
}
