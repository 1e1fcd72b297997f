/*
 * Converts OrderStatusBean.ExpressList to and from a JSON object with Moshi. The object holds an
 * expressList array along with the same order fields as AddressBean. fromJson matches each key
 * against the options table by index and reads its value through a delegate adapter, then copies
 * the values onto a new ExpressList. The list, canUseCredit and status are nullable and
 * flag-tracked, so a JSON null is stored. The other fields reject null and keep the constructor's
 * value when absent. toJson writes all eleven keys in a fixed order.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OrderStatusBean_ExpressListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderStatusBean.ExpressList>() {
    /**
     * The branch numbers in fromJson are positions in this list, so expressList is 0 and type is
     * 10; any reorder must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expressList", "canUseCredit",
            "creditDeductionAmount", "haveCoupon", "offerAmount", "orderNo", "productAmount",
            "receivableAmount", "status", "totalAmount", "type")

    /**
     * Resolved from the parameterized List<ExpressBean> type, so the whole array is read or
     * written in one call.
     */
    private val expressListAdapter: JsonAdapter<List<OrderStatusBean.ExpressBean>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OrderStatusBean.ExpressBean::class.java),
            emptySet(), "expressList")

    private val canUseCreditAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canUseCredit")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "creditDeductionAmount")

    private val haveCouponAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "haveCoupon")

    private val orderNoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "orderNo")

    /**
     * Has the same type as orderNoAdapter, but status stays nullable because its branch stores
     * whatever this returns without a null check.
     */
    private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    private val typeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "type")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("OrderStatusBean.ExpressList").append(')')
    }

    /**
     * Unknown keys are skipped, duplicate keys let the last value win, and the reader must start
     * at an object or beginObject throws.
     */
    override fun fromJson(reader: JsonReader): OrderStatusBean.ExpressList {
        var expressList: List<OrderStatusBean.ExpressBean>? = null
        var expressListSet = false
        var canUseCredit: Boolean? = null
        var canUseCreditSet = false
        var creditDeductionAmount: Double? = null
        var haveCoupon: Boolean? = null
        var offerAmount: Double? = null
        var orderNo: String? = null
        var productAmount: Double? = null
        var receivableAmount: Double? = null
        var status: String? = null
        var statusSet = false
        var totalAmount: Double? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(this.options)) {
                0 -> {
                    // If the adapter returns null, expressListSet still becomes true, so
                    // expressList is set to null instead of keeping its default.
                    expressList = this.expressListAdapter.fromJson(reader)
                    expressListSet = true
                }
                1 -> {
                    canUseCredit = this.canUseCreditAdapter.fromJson(reader)
                    canUseCreditSet = true
                }
                // For {"creditDeductionAmount":null}, this throws with the property name and the
                // reader's path, and no ExpressList is returned.
                2 -> creditDeductionAmount = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditDeductionAmount", "creditDeductionAmount", reader)
                3 -> haveCoupon = this.haveCouponAdapter.fromJson(reader) ?: throw Util.unexpectedNull("haveCoupon", "haveCoupon", reader)
                4 -> offerAmount = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerAmount", "offerAmount", reader)
                5 -> orderNo = this.orderNoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo", "orderNo", reader)
                6 -> productAmount = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productAmount", "productAmount", reader)
                7 -> receivableAmount = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivableAmount", "receivableAmount", reader)
                8 -> {
                    status = this.statusAdapter.fromJson(reader)
                    statusSet = true
                }
                9 -> totalAmount = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount", "totalAmount", reader)
                // type is stored as a non-null Int; a null read aborts parsing just like the
                // amount fields.
                10 -> type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // The unknown key's value must be skipped too, or it would be read as the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor's values stand as defaults for every key the JSON left out.
        val result = OrderStatusBean.ExpressList()
        if (expressListSet) result.expressList = expressList
        if (canUseCreditSet) result.canUseCredit = canUseCredit
        // Keeps the default when the key was absent; for example, {"type":2} changes only type and
        // leaves every amount as constructed.
        result.creditDeductionAmount = creditDeductionAmount ?: result.creditDeductionAmount
        result.haveCoupon = haveCoupon ?: result.haveCoupon
        result.offerAmount = offerAmount ?: result.offerAmount
        result.orderNo = orderNo ?: result.orderNo
        result.productAmount = productAmount ?: result.productAmount
        result.receivableAmount = receivableAmount ?: result.receivableAmount
        if (statusSet) result.status = status
        result.totalAmount = totalAmount ?: result.totalAmount
        result.type = type ?: result.type
        return result
    }

    override fun toJson(writer: JsonWriter, value: OrderStatusBean.ExpressList?) {
        // A null bean fails here rather than being written as a JSON null.
        var nonnull_value: OrderStatusBean.ExpressList = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("expressList")
        // Delegates the whole array to the list adapter; a null list is written as a JSON null,
        // subject to the writer's serializeNulls setting.
        this.expressListAdapter.toJson(writer, nonnull_value.expressList)
        writer.name("canUseCredit")
        this.canUseCreditAdapter.toJson(writer, nonnull_value.canUseCredit)
        writer.name("creditDeductionAmount")
        this.doubleAdapter.toJson(writer, nonnull_value.creditDeductionAmount)
        writer.name("haveCoupon")
        this.haveCouponAdapter.toJson(writer, nonnull_value.haveCoupon)
        writer.name("offerAmount")
        this.doubleAdapter.toJson(writer, nonnull_value.offerAmount)
        writer.name("orderNo")
        this.orderNoAdapter.toJson(writer, nonnull_value.orderNo)
        writer.name("productAmount")
        this.doubleAdapter.toJson(writer, nonnull_value.productAmount)
        writer.name("receivableAmount")
        this.doubleAdapter.toJson(writer, nonnull_value.receivableAmount)
        writer.name("status")
        this.statusAdapter.toJson(writer, nonnull_value.status)
        writer.name("totalAmount")
        this.doubleAdapter.toJson(writer, nonnull_value.totalAmount)
        writer.name("type")
        // Boxes the primitive type value so it can pass through the Int adapter.
        this.typeAdapter.toJson(writer, Integer.valueOf(nonnull_value.type))
        writer.endObject()
    }
}
