/*
 * Moshi adapter for VipOrderInfo that reads a JSON object into locals, then creates a default
 * VipOrderInfo and copies over only the values the JSON supplied. A bit mask records which
 * nullable payment fields had keys, while missing string fields fall back to the class defaults.
 * toJson writes every property under a fixed name.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VipOrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VipOrderInfo>() {
    /**
     * Indices 0 to 3 follow this alphabetical order, not the property order in VipOrderInfo, and
     * each when branch below matches one index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aliPayResponse", "orderNo", "payType", "wxPayResponse")
    private val nullableAliPayParamsAdapter: JsonAdapter<AliPayParams?> = moshi.adapter(
        AliPayParams::class.java,
        emptySet(),
        "aliPayResponse"
    )
    /**
     * One String adapter serves both orderNo and payType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderNo")
    private val nullableWxPayParamsAdapter: JsonAdapter<WxPayParams?> = moshi.adapter(
        WxPayParams::class.java,
        emptySet(),
        "wxPayResponse"
    )

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "VipOrderInfo" + ')'.toString())
    }

    override fun fromJson(reader: JsonReader): VipOrderInfo {
        reader.beginObject()

        // Bit 0x1 marks that aliPayResponse appeared and 0x8 that wxPayResponse appeared, so a key
        // present with a null value can be told apart from an absent key.
        var mask = 0;
        var aliPayResponse: AliPayParams? = null
        var orderNo: String? = null
        var payType: String? = null
        var wxPayResponse: WxPayParams? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                0 -> {
                    aliPayResponse = this.nullableAliPayParamsAdapter.fromJson(reader)
                    mask = mask or 0x1
                    continue@loop
                }
                1 -> {
                    orderNo = stringAdapter.fromJson(reader)
                    // orderNo and payType may be omitted, yet an explicit null throws because
                    // those properties are non-null.
                    if (orderNo == null) {
                        throw Util.unexpectedNull(
                            "orderNo",
                            "orderNo",
                            reader
                        )
                    }
                    continue@loop
                }
                2 -> {
                    payType = stringAdapter.fromJson(reader)
                    if (payType == null) {
                        throw Util.unexpectedNull(
                            "payType",
                            "payType",
                            reader
                        )
                    }
                    continue@loop
                }
                3 -> {
                    wxPayResponse = nullableWxPayParamsAdapter.fromJson(reader)
                    mask = mask or 0x8
                    continue@loop
                }
            }
        }
        reader.endObject()

        // VipOrderInfo has only a no-argument constructor, so the values are assigned after
        // construction.
        val vipOrderInfo = VipOrderInfo()

        // Nullable properties are only assigned when their key was present in the JSON
        if ((mask and 0x1) != 0) {
            vipOrderInfo.aliPayResponse = aliPayResponse
        }
        // An absent string keeps the default: {"orderNo":"A1","wxPayResponse":null} yields orderNo
        // A1, payType "", mask 0x8 and wxPayResponse set to null.
        vipOrderInfo.orderNo = orderNo ?: vipOrderInfo.orderNo
        vipOrderInfo.payType = payType ?: vipOrderInfo.payType

        if ((mask and 0x8) != 0) {
            vipOrderInfo.wxPayResponse = wxPayResponse
        }

        return vipOrderInfo
    }

    override fun toJson(writer: JsonWriter, value_: VipOrderInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aliPayResponse")
        nullableAliPayParamsAdapter.toJson(writer, value_.aliPayResponse)
        writer.name("orderNo")
        stringAdapter.toJson(writer, value_.orderNo)
        writer.name("payType")
        stringAdapter.toJson(writer, value_.payType)
        writer.name("wxPayResponse")
        nullableWxPayParamsAdapter.toJson(writer, value_.wxPayResponse)
        writer.endObject()
    }
}
