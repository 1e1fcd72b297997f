/*
 * Moshi JsonAdapter that reads and writes CommonStatus as a JSON object keyed by field name.
 * fromJson collects each known key into a nullable local, then builds a fresh CommonStatus and
 * overwrites only the fields that were present; unknown keys are skipped. Non-null fields reject a
 * JSON null with an exception, while canUseCredit and status accept null and track presence with
 * separate flags, so an explicit null replaces the default. toJson writes all ten fields in a
 * fixed order.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommonStatusJsonAdapter(moshi: Moshi) : JsonAdapter<CommonStatus>() {
    /**
     * Option indices match the when branches in fromJson, from 0 for canUseCredit to 9 for type;
     * reordering the names requires reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canUseCredit", "creditDeductionAmount", "haveCoupon", "offerAmount", "orderNo", "productAmount", "receivableAmount", "status", "totalAmount", "type")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canUseCredit")
    /**
     * One doubleAdapter serves all five Double fields.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "creditDeductionAmount")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "haveCoupon")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderNo")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "type")
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CommonStatus" + ")"
    }

    override fun fromJson(reader: JsonReader): CommonStatus {
        // A null local means the key was not seen; status starts at "" but is only copied when
        // _status is set.
        var canUseCredit: Boolean? = null
        var creditDeductionAmount: Double? = null
        var haveCoupon: Boolean? = null
        var offerAmount: Double? = null
        var orderNo: String? = null
        var productAmount: Double? = null
        var receivableAmount: Double? = null
        var status: String? = ""
        var totalAmount: Double? = null
        var type: Int? = null
        // The two nullable fields need presence flags because, for them, null is a real value and
        // cannot also mean "absent".
        var _canUseCredit = false
        var _status = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // Null is accepted here, and the flag is set whatever the value.
                    canUseCredit = nullableBooleanAdapter.fromJson(reader)
                    _canUseCredit = true
                }
                1 -> {
                    // A JSON null for a non-null field throws JsonDataException from
                    // Util.unexpectedNull, naming the field and the reader's path.
                    creditDeductionAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditDeductionAmount",
                        "creditDeductionAmount", reader)
                }
                2 -> {
                    haveCoupon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("haveCoupon",
                        "haveCoupon", reader)
                }
                3 -> {
                    offerAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerAmount",
                        "offerAmount", reader)
                }
                4 -> {
                    orderNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo", "orderNo", reader)
                }
                5 -> {
                    productAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productAmount",
                        "productAmount", reader)
                }
                6 -> {
                    receivableAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivableAmount",
                        "receivableAmount", reader)
                }
                7 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    _status = true
                }
                8 -> {
                    totalAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount",
                        "totalAmount", reader)
                }
                9 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value after the name keeps the reader on the next key, so
                    // unknown keys are ignored, not rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object starts from its property defaults. Example: {"orderNo":"A1"} yields orderNo
        // "A1", every amount 0.00, type 0 and status "".
        val obj = CommonStatus()
        // Only a present key, even one holding null, replaces the default false.
        // {"canUseCredit":null} gives null, while a missing key keeps false.
        if (_canUseCredit) {
            obj.canUseCredit = canUseCredit
        }
        // The Elvis keeps the default when the key was absent; a JSON null never gets here because
        // it already threw.
        obj.creditDeductionAmount = creditDeductionAmount ?: obj.creditDeductionAmount
        obj.haveCoupon = haveCoupon ?: obj.haveCoupon
        obj.offerAmount = offerAmount ?: obj.offerAmount
        obj.orderNo = orderNo ?: obj.orderNo
        obj.productAmount = productAmount ?: obj.productAmount
        obj.receivableAmount = receivableAmount ?: obj.receivableAmount
        if (_status) {
            obj.status = status
        }
        obj.totalAmount = totalAmount ?: obj.totalAmount
        obj.type = type ?: obj.type
        return obj
    }

    /**
     * A null CommonStatus is refused; callers must wrap the adapter with nullSafe, as the message
     * says.
     */
    override fun toJson(writer: JsonWriter, value_: CommonStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written on every call, in the order of the options list; the two nullable
        // fields are passed to their adapters even when null.
        writer.name("canUseCredit")
        nullableBooleanAdapter.toJson(writer, value_.canUseCredit)
        writer.name("creditDeductionAmount")
        doubleAdapter.toJson(writer, value_.creditDeductionAmount)
        writer.name("haveCoupon")
        booleanAdapter.toJson(writer, value_.haveCoupon)
        writer.name("offerAmount")
        doubleAdapter.toJson(writer, value_.offerAmount)
        writer.name("orderNo")
        stringAdapter.toJson(writer, value_.orderNo)
        writer.name("productAmount")
        doubleAdapter.toJson(writer, value_.productAmount)
        writer.name("receivableAmount")
        doubleAdapter.toJson(writer, value_.receivableAmount)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("totalAmount")
        doubleAdapter.toJson(writer, value_.totalAmount)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
