/*
 * Converts VipCouponWrapBean to and from JSON. Each of the four fields goes to its own Moshi
 * adapter, and the coupon list goes to a List<VipCouponBean> adapter that in turn resolves the
 * VipCouponBean adapter. Every field is nullable, so fromJson never rejects a missing or null key
 * and simply leaves that field null. toJson names the four keys in a fixed order, whatever the
 * order of the input.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VipCouponWrapBeanJsonAdapter(moshi: Moshi) : JsonAdapter<VipCouponWrapBean>() {
    /**
     * Positions 0 to 3 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "signCoin", "systemTime", "benefitList")
    private val userIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "userId")
    private val signCoinAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "signCoin")
    private val systemTimeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "systemTime")
    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter for
     * VipCouponBean rather than an untyped one.
     */
    private val benefitListAdapter: JsonAdapter<List<VipCouponBean>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VipCouponBean::class.java), emptySet(), "benefitList")

    override fun fromJson(reader: JsonReader): VipCouponWrapBean {
        reader.beginObject()
        var userId: Int? = null
        var signCoin: Double? = null
        var systemTime: Long? = null
        var benefitList: List<VipCouponBean>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped along with their values, so a payload that gains
                    // extra fields still parses.
                    reader.skipValue()
                }
                0 -> userId = userIdAdapter.fromJson(reader)
                1 -> signCoin = signCoinAdapter.fromJson(reader)
                2 -> systemTime = systemTimeAdapter.fromJson(reader)
                3 -> benefitList = benefitListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // There are no required-field checks: {} yields a bean whose four values are all null, and
        // a repeated key keeps its last value.
        return VipCouponWrapBean(
            userId,
            signCoin,
            systemTime,
            benefitList
        )
    }

    override fun toJson(writer: JsonWriter, value_: VipCouponWrapBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value_.userId)

        writer.name("signCoin")
        signCoinAdapter.toJson(writer, value_.signCoin)

        writer.name("systemTime")
        systemTimeAdapter.toJson(writer, value_.systemTime)

        writer.name("benefitList")
        benefitListAdapter.toJson(writer, value_.benefitList)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(")
        sb.append("VipCouponWrapBean")
        sb.append(')')
        return sb.toString()
    }
}
