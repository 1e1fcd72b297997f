/*
 * Converts OrderStatusBean to and from a JSON object with Moshi, keeping one delegate adapter per
 * property type. fromJson matches each key against a fixed table of names and parses the value
 * into a local variable. Afterwards it copies into a new bean only the properties whose keys
 * appeared, tracked in a bitmask. toJson writes every property under the same names. orderNo and
 * orderStatus are the only properties that reject a JSON null.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OrderStatusBeanJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatusBean>() {
    /**
     * selectName returns a key's position in this list, for example "orderNo" gives 9, and the
     * when branches in fromJson rely on that order. Reordering the names here without renumbering
     * those branches would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "addressCheckRule",
            "createTime", "creditDeductionAmount", "currentTime", "expiredTime", "expressAmount",
            "expressList", "offerAmount", "orderNo", "orderStatus", "paidTime", "productAmount",
            "receivableAmount", "splitProductList", "totalAmount", "totalOfferAmount")

    private val addressBeanAdapter: JsonAdapter<OrderStatusBean.AddressBean> =
            moshi.adapter<OrderStatusBean.AddressBean>(OrderStatusBean.AddressBean::class.java,
            emptySet(), "address")

    /**
     * This and stringAdapter are the same String adapter and accept JSON null alike; only
     * fromJson's checks for orderNo and orderStatus make null an error.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "addressCheckRule")

    /**
     * javaObjectType asks for the boxed Long adapter, so a JSON null becomes a null value that
     * suits the nullable timestamp properties; doubleAdapter does the same for Double.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaObjectType,
            emptySet(), "createTime")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter<Double>(Double::class.javaObjectType, emptySet(),
            "creditDeductionAmount")

    private val listOfExpressBeanAdapter: JsonAdapter<List<OrderStatusBean.ExpressBean>> =
            moshi.adapter<List<OrderStatusBean.ExpressBean>>(Types.newParameterizedType(List::class.java,
            OrderStatusBean.ExpressBean::class.java), emptySet(), "expressList")

    private val stringAdapter : JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "orderNo")

    private val listOfSplitProductListBeanAdapter:
            JsonAdapter<List<OrderStatusBean.SplitProductListBean>> =
            moshi.adapter<List<OrderStatusBean.SplitProductListBean>>(Types.newParameterizedType(List::class.java,
            OrderStatusBean.SplitProductListBean::class.java), emptySet(),
            "splitProductList")

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(OrderStatusBean)", which is 21 + 15 + 1
     * characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("OrderStatusBean").append(')')
    }

    /**
     * Reads all values first and builds the bean only after endObject, so key order does not
     * matter. If a key appears twice, its later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): OrderStatusBean {
        var address: OrderStatusBean.AddressBean? = null
        var addressCheckRule: String? = null
        var createTime: Long? = null
        var creditDeductionAmount: Double? = null
        var currentTime: Long? = null
        var expiredTime: Long? = null
        var expressAmount: Double? = null
        var expressList: List<OrderStatusBean.ExpressBean>? = null
        var offerAmount: Double? = null
        var orderNo: String? = null
        var orderStatus: String? = null
        var paidTime: Long? = null
        var productAmount: Double? = null
        var receivableAmount: Double? = null
        var splitProductList: List<OrderStatusBean.SplitProductListBean>? = null
        var totalAmount: Double? = null
        var totalOfferAmount: Double? = null
        // Bit n is set when the key at options index n was read, even when its value was null.
        // This lets an explicit null be assigned while an absent key keeps the bean's default.
        var seen0: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1, and their name and value are skipped so the reader stays
            // aligned on the next key.
            when (reader.selectName(options)) {
                0 -> {
                    address = addressBeanAdapter.fromJson(reader)
                    seen0 = seen0.or(0x1)
                }
                1 -> {
                    addressCheckRule = nullableStringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x2
                }
                2 -> {
                    createTime = longAdapter.fromJson(reader)
                    seen0 = seen0.or(0x4)
                }
                3 -> {
                    creditDeductionAmount = doubleAdapter.fromJson(reader)
                    seen0 = seen0 or 0x8
                }
                4 -> {
                    currentTime = longAdapter.fromJson(reader)
                    seen0 = seen0 or 0x10
                }
                5 -> {
                    expiredTime = longAdapter.fromJson(reader)
                    seen0 = seen0 or 0x20
                }
                6 -> {
                    expressAmount = doubleAdapter.fromJson(reader)
                    seen0 = seen0 or 0x40
                }
                7 -> {
                    expressList = listOfExpressBeanAdapter.fromJson(reader)
                    seen0 = seen0 or 0x80
                }
                8 -> {
                    offerAmount = doubleAdapter.fromJson(reader)
                    seen0 = seen0 or 0x100
                }
                9 -> {
                    // Bit 0x200 is never set for this key. Its presence is instead shown by
                    // orderNo being non-null, because a JSON null throws a JsonDataException here.
                    orderNo = stringAdapter.fromJson(reader)
                    if (orderNo == null) {
                        throw Util.unexpectedNull("orderNo", "orderNo", reader)
                    }
                }
                10 -> {
                    // Uses the same scheme as orderNo, so bit 0x400 also stays unused.
                    orderStatus = stringAdapter.fromJson(reader)
                    if (orderStatus == null) {
                        throw Util.unexpectedNull("orderStatus", "orderStatus",
                                reader)
                    }
                }
                11 -> {
                    paidTime = longAdapter.fromJson(reader)
                    seen0 = seen0 or 0x800
                }
                12 -> {
                    productAmount = doubleAdapter.fromJson(reader)
                    seen0 = seen0 or 0x1000
                }
                13 -> {
                    receivableAmount = doubleAdapter.fromJson(reader)
                    seen0 = seen0 or 0x2000
                }
                14 -> {
                    splitProductList = listOfSplitProductListBeanAdapter.fromJson(reader)
                    seen0 = seen0 or 0x4000
                }
                15 -> {
                    totalAmount = doubleAdapter.fromJson(reader)
                    seen0 = seen0 or 0x8000
                }
                16 -> {
                    totalOfferAmount = doubleAdapter.fromJson(reader)
                    // totalOfferAmount is index 16, and 1 shl 16 gives 0x1_0000, the bit tested
                    // before assigning it below.
                    seen0 = seen0 or 0x1_0000
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Uses the no-argument constructor, so properties not set below keep the initial values
        // declared in OrderStatusBean.
        val result = OrderStatusBean()
        // Only properties present in the JSON overwrite the defaults
        if (seen0 and 0x1 != 0) {
            result.address = address
        }
        if (seen0 and 0x2 != 0) {
            result.addressCheckRule = addressCheckRule
        }
        if (seen0 and 0x4 != 0) {
            result.createTime = createTime
        }
        if (seen0 and 0x8 != 0) {
            result.creditDeductionAmount = creditDeductionAmount
        }
        if (seen0 and 0x10 != 0) {
            result.currentTime = currentTime
        }
        if (seen0 and 0x20 != 0) {
            result.expiredTime = expiredTime
        }
        if (seen0 and 0x40 != 0) {
            result.expressAmount = expressAmount
        }
        if (seen0 and 0x80 != 0) {
            result.expressList = expressList
        }
        if (seen0 and 0x100 != 0) {
            result.offerAmount = offerAmount
        }
        // Null here can only mean the key was absent, since a JSON null already threw. In that
        // case the constructor's default is kept.
        result.orderNo = orderNo ?: result.orderNo
        result.orderStatus = orderStatus ?: result.orderStatus
        if (seen0 and 0x800 != 0) {
            result.paidTime = paidTime
        }
        if (seen0 and 0x1000 != 0) {
            result.productAmount = productAmount
        }
        if (seen0 and 0x2000 != 0) {
            result.receivableAmount = receivableAmount
        }
        if (seen0 and 0x4000 != 0) {
            result.splitProductList = splitProductList
        }
        if (seen0 and 0x8000 != 0) {
            result.totalAmount = totalAmount
        }
        if (seen0 and 0x10000 != 0) {
            result.totalOfferAmount = totalOfferAmount
        }
        return result
    }

    /**
     * Only a non-null bean is accepted; wrapping this adapter with nullSafe() makes a null bean
     * write as JSON null instead of throwing.
     */
    override fun toJson(writer: JsonWriter, value: OrderStatusBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property name is written, including those whose values are null. The writer's
        // serializeNulls setting decides whether null-valued pairs appear in the output.
        writer.name("address")
        addressBeanAdapter.toJson(writer, value.address)
        writer.name("addressCheckRule")
        nullableStringAdapter.toJson(writer, value.addressCheckRule)
        writer.name("createTime")
        longAdapter.toJson(writer, value.createTime)
        writer.name("creditDeductionAmount")
        doubleAdapter.toJson(writer, value.creditDeductionAmount)
        writer.name("currentTime")
        longAdapter.toJson(writer, value.currentTime)
        writer.name("expiredTime")
        longAdapter.toJson(writer, value.expiredTime)
        writer.name("expressAmount")
        doubleAdapter.toJson(writer, value.expressAmount)
        writer.name("expressList")
        listOfExpressBeanAdapter.toJson(writer, value.expressList)
        writer.name("offerAmount")
        doubleAdapter.toJson(writer, value.offerAmount)
        writer.name("orderNo")
        stringAdapter.toJson(writer, value.orderNo)
        writer.name("orderStatus")
        stringAdapter.toJson(writer, value.orderStatus)
        writer.name("paidTime")
        longAdapter.toJson(writer, value.paidTime)
        writer.name("productAmount")
        doubleAdapter.toJson(writer, value.productAmount)
        writer.name("receivableAmount")
        doubleAdapter.toJson(writer, value.receivableAmount)
        writer.name("splitProductList")
        // Each nested value is passed to its own delegate adapter, so the JSON shape of product
        // groups, courier entries and the address depends on those adapters.
        listOfSplitProductListBeanAdapter.toJson(writer, value.splitProductList)
        writer.name("totalAmount")
        doubleAdapter.toJson(writer, value.totalAmount)
        writer.name("totalOfferAmount")
        doubleAdapter.toJson(writer, value.totalOfferAmount)
        writer.endObject()
    }
}
