/*
 * Converts OrderListBean to and from JSON with Moshi. fromJson reads each known key into a local
 * and records, with a set flag, whether a nullable field was present. It then builds a new
 * OrderListBean with its no-argument constructor and copies over only the values that were read,
 * so absent keys keep the class defaults. toJson names all fifteen fields in alphabetical key
 * order. Adapters are fetched from Moshi once, at construction, and shared by every field of the
 * same type.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class OrderListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<OrderListBean>() {
    /**
     * Key order fixes the indexes that selectName returns, and the when branches in fromJson
     * depend on them; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("completeTime", "createTime", "discountRule",
        "expiredTime", "expressAmount", "maxDiscountRate", "offerAmount", "orderNo",
        "orderStatus", "paidTime", "productList", "receivableAmount", "stockExpiredTime",
        "totalAmount", "totalOfferAmount")

    /**
     * One Long adapter serves completeTime, createTime, expiredTime, paidTime and
     * stockExpiredTime; the name passed is only the first of them.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "completeTime")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "discountRule")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "expressAmount")

    /**
     * Kept apart from stringAdapter because orderNo is non-null; fromJson turns a JSON null read
     * here into an error rather than storing it.
     */
    private val orderNoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderNo")

    /**
     * Built for a List of GoodsItemEntity, so each element goes through whatever adapter Moshi has
     * for GoodsItemEntity.
     */
    private val productListAdapter: JsonAdapter<List<GoodsItemEntity>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        GoodsItemEntity::class.java), emptySet(), "productList")

    /**
     * Used for receivableAmount and totalAmount, the two non-null Double fields; a JSON null read
     * through it is rejected in fromJson.
     */
    private val primitiveDoubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "receivableAmount")

    override fun fromJson(reader: JsonReader): OrderListBean {
        var completeTime: Long? = null
        var createTime: Long? = null
        var discountRule: String? = null
        var expiredTime: Long? = null
        var expressAmount: Double? = null
        var maxDiscountRate: Double? = null
        var offerAmount: Double? = null
        var orderNo: String? = null
        var orderStatus: String? = null
        var paidTime: Long? = null
        var productList: List<GoodsItemEntity>? = null
        var receivableAmount: Double? = null
        var stockExpiredTime: Long? = null
        var totalAmount: Double? = null
        var totalOfferAmount: Double? = null
        // Flags exist only for nullable fields. orderNo, receivableAmount and totalAmount need
        // none, because their locals stay null exactly when the key was absent.
        var set0 = 0; var set1 = 0; var set2 = 0; var set3 = 0; var set4 = 0
        var set5 = 0; var set6 = 0; var set8 = 0; var set9 = 0
        var set10 = 0; var set12 = 0; var set14 = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { completeTime = longAdapter.fromJson(reader); set0 = 1 }
                1 -> { createTime = longAdapter.fromJson(reader); set1 = 1 }
                2 -> { discountRule = stringAdapter.fromJson(reader); set2 = 1 }
                3 -> { expiredTime = longAdapter.fromJson(reader); set3 = 1 }
                4 -> { expressAmount = doubleAdapter.fromJson(reader); set4 = 1 }
                5 -> { maxDiscountRate = doubleAdapter.fromJson(reader); set5 = 1 }
                6 -> { offerAmount = doubleAdapter.fromJson(reader); set6 = 1 }
                // An explicit null throws, naming the field and the reader path, instead of
                // replacing the empty-string default.
                7 -> { orderNo = orderNoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo", "orderNo", reader) }
                8 -> { orderStatus = stringAdapter.fromJson(reader); set8 = 1 }
                9 -> { paidTime = longAdapter.fromJson(reader); set9 = 1 }
                10 -> { productList = productListAdapter.fromJson(reader); set10 = 1 }
                11 -> { receivableAmount = primitiveDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivableAmount", "receivableAmount", reader) }
                12 -> { stockExpiredTime = longAdapter.fromJson(reader); set12 = 1 }
                13 -> { totalAmount = primitiveDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount", "totalAmount", reader) }
                14 -> { totalOfferAmount = doubleAdapter.fromJson(reader); set14 = 1 }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Absent keys leave the instance defaults in place. For example, JSON holding only orderNo
        // and totalAmount 12.5 yields receivableAmount 0.0, productList null, and those two values
        // set.
        return OrderListBean().apply {
            if (set0 == 1) this.completeTime = completeTime
            if (set1 == 1) this.createTime = createTime
            if (set2 == 1) this.discountRule = discountRule
            if (set3 == 1) this.expiredTime = expiredTime
            if (set4 == 1) this.expressAmount = expressAmount
            if (set5 == 1) this.maxDiscountRate = maxDiscountRate
            if (set6 == 1) this.offerAmount = offerAmount
            // Null here can only mean the key was missing, because a JSON null already threw
            // above, so the default empty string is kept.
            this.orderNo = orderNo ?: this.orderNo
            if (set8 == 1) this.orderStatus = orderStatus
            if (set9 == 1) this.paidTime = paidTime
            if (set10 == 1) this.productList = productList
            this.receivableAmount = receivableAmount ?: this.receivableAmount
            if (set12 == 1) this.stockExpiredTime = stockExpiredTime
            this.totalAmount = totalAmount ?: this.totalAmount
            if (set14 == 1) this.totalOfferAmount = totalOfferAmount
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderListBean?) {
        // Writing a null bean directly is refused; callers that need null output must wrap this
        // adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("completeTime"); longAdapter.toJson(writer, value_.completeTime)
        writer.name("createTime"); longAdapter.toJson(writer, value_.createTime)
        writer.name("discountRule"); stringAdapter.toJson(writer, value_.discountRule)
        writer.name("expiredTime"); longAdapter.toJson(writer, value_.expiredTime)
        writer.name("expressAmount"); doubleAdapter.toJson(writer, value_.expressAmount)
        writer.name("maxDiscountRate"); doubleAdapter.toJson(writer, value_.maxDiscountRate)
        writer.name("offerAmount"); doubleAdapter.toJson(writer, value_.offerAmount)
        writer.name("orderNo"); orderNoAdapter.toJson(writer, value_.orderNo)
        writer.name("orderStatus"); stringAdapter.toJson(writer, value_.orderStatus)
        writer.name("paidTime"); longAdapter.toJson(writer, value_.paidTime)
        writer.name("productList"); productListAdapter.toJson(writer, value_.productList)
        writer.name("receivableAmount"); primitiveDoubleAdapter.toJson(writer, value_.receivableAmount)
        writer.name("stockExpiredTime"); longAdapter.toJson(writer, value_.stockExpiredTime)
        writer.name("totalAmount"); primitiveDoubleAdapter.toJson(writer, value_.totalAmount)
        writer.name("totalOfferAmount"); doubleAdapter.toJson(writer, value_.totalOfferAmount)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of GeneratedJsonAdapter(OrderListBean).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OrderListBean").append(')')
    }
}
