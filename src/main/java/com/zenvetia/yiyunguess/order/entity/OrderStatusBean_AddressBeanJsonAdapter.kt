/*
 * Converts the AddressBean nested in OrderStatusBean to and from a JSON object with Moshi.
 * fromJson reads each key once and matches it by index against the options table. It reads each
 * value through a delegate adapter held as a field, then copies the collected values onto a newly
 * constructed AddressBean. Nullable properties carry a Set flag, so an explicit JSON null can
 * overwrite the constructor's value. Non-null properties treat a null read as an error and keep
 * the constructor's value when the key is absent. toJson writes all seventeen properties back in
 * one fixed order.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class OrderStatusBean_AddressBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderStatusBean.AddressBean>() {
    /**
     * selectName returns a name's position in this list, and the branches in fromJson are numbered
     * by it; inserting or reordering a name shifts every later case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cityName", "countyName",
            "detailInfo", "id", "provinceName", "telNumber", "userName", "canUseCredit",
            "creditDeductionAmount", "haveCoupon", "offerAmount", "orderNo", "productAmount",
            "receivableAmount", "status", "totalAmount", "type")

    /**
     * One nullable-string adapter serves cityName, countyName, detailInfo, provinceName,
     * telNumber, userName and status, since none of them carries qualifier annotations; the last
     * argument is the property name used in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "cityName")

    /**
     * Built from the boxed Integer class, so id is read and written as a nullable value.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val canUseCreditAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canUseCredit")

    /**
     * Shared by all six amount fields; each call site in fromJson turns a null result into an
     * error instead of storing it.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "creditDeductionAmount")

    private val haveCouponAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "haveCoupon")

    private val orderNoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "orderNo")

    /**
     * Declared with the primitive int type, so toJson has to box result.type before passing it in.
     */
    private val typeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "type")

    /**
     * 49 is only the builder's starting capacity, not a limit on the text.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("OrderStatusBean.AddressBean").append(')')
    }

    /**
     * Requires the reader to be positioned at an object; if a key repeats, the later value
     * overwrites the earlier one, because every branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): OrderStatusBean.AddressBean {
        // A nullable local cannot tell "key absent" from "JSON null", so each of these gets a
        // separate Set flag that is raised only when its key is read.
        var cityName: String? = null
        var cityNameSet = false
        var countyName: String? = null
        var countyNameSet = false
        var detailInfo: String? = null
        var detailInfoSet = false
        var id: Int? = null
        var idSet = false
        var provinceName: String? = null
        var provinceNameSet = false
        var telNumber: String? = null
        var telNumberSet = false
        var userName: String? = null
        var userNameSet = false
        var canUseCredit: Boolean? = null
        var canUseCreditSet = false
        // These have no flag: a null read throws, so null here can only mean the key never
        // appeared.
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
            when (reader.selectName(this.options)) {
                0 -> {
                    cityName = this.stringAdapter.fromJson(reader)
                    cityNameSet = true
                }
                1 -> {
                    countyName = this.stringAdapter.fromJson(reader)
                    countyNameSet = true
                }
                2 -> {
                    detailInfo = this.stringAdapter.fromJson(reader)
                    detailInfoSet = true
                }
                3 -> {
                    // For {"id":null}, id stays null but idSet becomes true, so result.id is later
                    // cleared to null rather than left at its default.
                    id = this.integerAdapter.fromJson(reader)
                    idSet = true
                }
                4 -> {
                    provinceName = this.stringAdapter.fromJson(reader)
                    provinceNameSet = true
                }
                5 -> {
                    telNumber = this.stringAdapter.fromJson(reader)
                    telNumberSet = true
                }
                6 -> {
                    userName = this.stringAdapter.fromJson(reader)
                    userNameSet = true
                }
                7 -> {
                    canUseCredit = this.canUseCreditAdapter.fromJson(reader)
                    canUseCreditSet = true
                }
                // For {"creditDeductionAmount":null}, unexpectedNull builds an exception naming
                // the property and the reader's path, and parsing stops there.
                8 -> creditDeductionAmount = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditDeductionAmount", "creditDeductionAmount", reader)
                9 -> haveCoupon = this.haveCouponAdapter.fromJson(reader) ?: throw Util.unexpectedNull("haveCoupon", "haveCoupon", reader)
                10 -> offerAmount = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerAmount", "offerAmount", reader)
                // orderNo goes through its own adapter and, unlike the nullable string properties,
                // must not be null.
                11 -> orderNo = this.orderNoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo", "orderNo", reader)
                12 -> productAmount = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productAmount", "productAmount", reader)
                13 -> receivableAmount = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivableAmount", "receivableAmount", reader)
                14 -> {
                    status = this.stringAdapter.fromJson(reader)
                    statusSet = true
                }
                15 -> totalAmount = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount", "totalAmount", reader)
                16 -> type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Both calls are needed: skipping only the name would leave the unknown value
                    // to be read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left just after this object for whoever
        // called fromJson.
        reader.endObject()
        // The constructor supplies the defaults that the assignments below keep for every key that
        // was absent.
        val result = OrderStatusBean.AddressBean()
        // Assigning only when the flag is set leaves the default in place for a missing key but
        // stores an explicit null.
        if (cityNameSet) result.cityName = cityName
        if (countyNameSet) result.countyName = countyName
        if (detailInfoSet) result.detailInfo = detailInfo
        if (idSet) result.id = id
        if (provinceNameSet) result.provinceName = provinceName
        if (telNumberSet) result.telNumber = telNumber
        if (userNameSet) result.userName = userName
        if (canUseCreditSet) result.canUseCredit = canUseCredit
        // With the elvis fallback, reading {"totalAmount":12.5} sets only totalAmount, and each of
        // the other amounts keeps whatever the constructor gave it.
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

    override fun toJson(writer: JsonWriter, value: OrderStatusBean.AddressBean?) {
        // A null bean is rejected here; callers that need to write null must wrap the adapter with
        // nullSafe().
        var nonnull_value: OrderStatusBean.AddressBean = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every property is written, nulls included; whether a null entry appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("cityName")
        this.stringAdapter.toJson(writer, nonnull_value.cityName)
        writer.name("countyName")
        this.stringAdapter.toJson(writer, nonnull_value.countyName)
        writer.name("detailInfo")
        this.stringAdapter.toJson(writer, nonnull_value.detailInfo)
        writer.name("id")
        this.integerAdapter.toJson(writer, nonnull_value.id)
        writer.name("provinceName")
        this.stringAdapter.toJson(writer, nonnull_value.provinceName)
        writer.name("telNumber")
        this.stringAdapter.toJson(writer, nonnull_value.telNumber)
        writer.name("userName")
        this.stringAdapter.toJson(writer, nonnull_value.userName)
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
        this.stringAdapter.toJson(writer, nonnull_value.status)
        writer.name("totalAmount")
        this.doubleAdapter.toJson(writer, nonnull_value.totalAmount)
        writer.name("type")
        // Boxes the primitive type value for the adapter declared with the primitive int type.
        this.typeAdapter.toJson(writer, Integer.valueOf(nonnull_value.type))
        writer.endObject()
    }
}
