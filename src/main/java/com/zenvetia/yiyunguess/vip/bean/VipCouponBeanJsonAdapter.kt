/*
 * Converts VipCouponBean to and from a JSON object with seven keys, using one Moshi adapter per
 * value type. fromJson matches each key against options by index and keeps the values in local
 * variables. It builds the bean only after endObject, so key order in the input does not matter.
 * toJson names all seven keys in a fixed order. benefitId is the only required field; the other
 * six may be null or absent.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VipCouponBeanJsonAdapter(moshi: Moshi) : JsonAdapter<VipCouponBean>() {
    /**
     * These indexes are the branch numbers in fromJson's when, so reordering or inserting a name
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("benefitId", "couponId", "couponName", "couponAmount", "couponDiscount", "benefitsType", "userReceive")
    private val benefitIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "benefitId")
    /**
     * This boxed Int adapter is shared by couponId, benefitsType and userReceive, and
     * couponAmountAdapter is likewise shared with couponDiscount.
     */
    private val couponIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "couponId")
    private val couponNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "couponName")
    private val couponAmountAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "couponAmount")

    override fun fromJson(reader: JsonReader): VipCouponBean {
        reader.beginObject()
        var benefitId: Int? = null
        var couponId: Int? = null
        var couponName: String? = null
        var couponAmount: Double? = null
        var couponDiscount: Double? = null
        var benefitsType: Int? = null
        var userReceive: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for an unrecognised name, so both the name and its
                    // value must be consumed; otherwise the reader would stop in the middle of the
                    // pair.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for benefitId fails here, while an absent key fails later at
                // construction. If the key repeats, the last value wins.
                0 -> benefitId = benefitIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("benefitId", "benefitId", reader)
                1 -> couponId = couponIdAdapter.fromJson(reader)
                2 -> couponName = couponNameAdapter.fromJson(reader)
                3 -> couponAmount = couponAmountAdapter.fromJson(reader)
                4 -> couponDiscount = couponAmountAdapter.fromJson(reader)
                5 -> benefitsType = couponIdAdapter.fromJson(reader)
                6 -> userReceive = couponIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // missingProperty fires when benefitId never appeared. For example, input {"couponId":5}
        // reaches this point with benefitId still null.
        return VipCouponBean(
            benefitId
                ?: throw Util.missingProperty("benefitId", "benefitId", reader),
            couponId,
            couponName,
            couponAmount,
            couponDiscount,
            benefitsType,
            userReceive
        )
    }

    override fun toJson(writer: JsonWriter, value_: VipCouponBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("benefitId")
        benefitIdAdapter.toJson(writer, value_.benefitId)

        writer.name("couponId")
        couponIdAdapter.toJson(writer, value_.couponId)

        writer.name("couponName")
        couponNameAdapter.toJson(writer, value_.couponName)

        writer.name("couponAmount")
        couponAmountAdapter.toJson(writer, value_.couponAmount)

        writer.name("couponDiscount")
        couponAmountAdapter.toJson(writer, value_.couponDiscount)

        writer.name("benefitsType")
        couponIdAdapter.toJson(writer, value_.benefitsType)

        writer.name("userReceive")
        couponIdAdapter.toJson(writer, value_.userReceive)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 35 is the exact length of "GeneratedJsonAdapter(VipCouponBean)": 21 + 13
        // + 1.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(")
        sb.append("VipCouponBean")
        sb.append(')')
        return sb.toString()
    }
}
