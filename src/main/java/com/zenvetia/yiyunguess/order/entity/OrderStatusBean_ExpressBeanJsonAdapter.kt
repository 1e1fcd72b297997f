/*
 * Converts OrderStatusBean.ExpressBean to and from a JSON object with the keys expressCompany and
 * expressNo. fromJson reads both through one shared nullable-string adapter and skips any other
 * key. It copies onto a new ExpressBean only the keys that appeared. toJson writes both keys back
 * in the same order.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderStatusBean_ExpressBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderStatusBean.ExpressBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expressCompany",
            "expressNo")

    /**
     * Both properties use this one adapter, because neither has qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "expressCompany")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("OrderStatusBean.ExpressBean").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderStatusBean.ExpressBean {
        var expressCompany: String? = null
        var expressCompanySet = false
        var expressNo: String? = null
        var expressNoSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 and 1 follow the order of names in options; -1 means the key is not in the list.
            when (reader.selectName(this.options)) {
                0 -> {
                    expressCompany = this.stringAdapter.fromJson(reader)
                    expressCompanySet = true
                }
                1 -> {
                    expressNo = this.stringAdapter.fromJson(reader)
                    expressNoSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Set flags let {"expressNo":null} clear expressNo, while a missing key keeps the
        // constructor's value.
        val result = OrderStatusBean.ExpressBean()
        if (expressCompanySet) result.expressCompany = expressCompany
        if (expressNoSet) result.expressNo = expressNo
        return result
    }

    override fun toJson(writer: JsonWriter, value: OrderStatusBean.ExpressBean?) {
        // Throws for a null bean instead of writing a JSON null; wrap with nullSafe() to allow
        // that.
        var nonnull_value: OrderStatusBean.ExpressBean = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("expressCompany")
        this.stringAdapter.toJson(writer, nonnull_value.expressCompany)
        writer.name("expressNo")
        this.stringAdapter.toJson(writer, nonnull_value.expressNo)
        writer.endObject()
    }
}
