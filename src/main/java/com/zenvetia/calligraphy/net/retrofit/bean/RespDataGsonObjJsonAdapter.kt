/*
 * Reads and writes RespDataGsonObj as a JSON object with the keys code, data, msg and msgDetail.
 * Each value is handled by an adapter taken from the Moshi instance when this adapter is built.
 * fromJson accepts the keys in any order and builds the object from code, data and msg. It then
 * sets msgDetail only if that key appeared. toJson always writes all four keys.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.google.gson.JsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class RespDataGsonObjJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RespDataGsonObj>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "msg", "msgDetail")
    private val codeAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "code")

    private val dataAdapter: JsonAdapter<JsonElement?> = moshi.adapter<JsonElement?>(JsonElement::class.java,
        emptySet(), "data")

    /**
     * This adapter is also used for msgDetail, since both are nullable strings.
     */
    private val msgAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "msg")

    override fun fromJson(reader: JsonReader): RespDataGsonObj {
        var code: Int? = null
        var data: JsonElement? = null
        var msg: String? = null
        var msgDetail: String? = null
        var msgDetailSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> code = this.codeAdapter.fromJson(reader)
                1 -> data = this.dataAdapter.fromJson(reader)
                2 -> msg = this.msgAdapter.fromJson(reader)
                3 -> {
                    msgDetail = this.msgAdapter.fromJson(reader)
                    msgDetailSet = true
                }
                -1 -> {
                    // Keys not in options are consumed along with their values and ignored, so the
                    // reader stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RespDataGsonObj(
            code = code,
            data = data,
            msg = msg
        )
        // When there is no msgDetail key, the new object keeps whatever msgDetail it started with
        // instead of having it overwritten with null.
        if (msgDetailSet) {
            result.msgDetail = msgDetail
        }
        return result
    }

    /**
     * Null is rejected here; callers must wrap the adapter with nullSafe() to serialise null.
     */
    override fun toJson(writer: JsonWriter, value_: RespDataGsonObj?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.codeAdapter.toJson(writer, value_.code)
        writer.name("data")
        this.dataAdapter.toJson(writer, value_.data)
        writer.name("msg")
        this.msgAdapter.toJson(writer, value_.msg)
        writer.name("msgDetail")
        this.msgAdapter.toJson(writer, value_.msgDetail)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("RespDataGsonObj")
            append(')')
        }
    }
}
