/*
 * Converts CustomerInfo to and from a JSON object with Moshi, using one String adapter for both
 * keys. fromJson matches each name against the options table and collects the values, then builds
 * the object only after the whole JSON object is read. toJson writes both keys in a fixed order.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CustomerInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("wxChatCode", "wxChatId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "wxChatCode")

    override fun fromJson(reader: JsonReader): CustomerInfo {
        var wxChatCode: String? = null
        var wxChatId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options: 0 for wxChatCode, 1 for wxChatId, or -1
            // for any other key, which is skipped along with its value. A repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> wxChatCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("wxChatCode",
                    "wxChatCode", reader)
                1 -> wxChatId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("wxChatId",
                    "wxChatId", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // A key absent from the input leaves its local variable null, so construction throws
        // missingProperty rather than falling back to a default. A key present with a JSON null
        // value throws unexpectedNull instead.
        return CustomerInfo(
            wxChatCode = wxChatCode ?: throw missingProperty("wxChatCode", "wxChatCode", reader),
            wxChatId = wxChatId ?: throw missingProperty("wxChatId", "wxChatId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomerInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wxChatCode")
        stringAdapter.toJson(writer, value_.wxChatCode)

        writer.name("wxChatId")
        stringAdapter.toJson(writer, value_.wxChatId)

        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CustomerInfo").append(')')
    }
}
