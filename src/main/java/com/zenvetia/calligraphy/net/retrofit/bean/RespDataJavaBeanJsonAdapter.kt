/*
 * Moshi adapter for the generic RespDataJavaBean, reading and writing code, msg, data and
 * msgDetail. The single type argument passed in decides how data is parsed. code, msg and data go
 * straight into the constructor, so any of them missing from the JSON becomes null. msgDetail is
 * assigned after construction, and only when its key appeared.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class RespDataJavaBeanJsonAdapter<T>(
    moshi: Moshi,
    types: Array<java.lang.reflect.Type>
) : JsonAdapter<RespDataJavaBean<T>>() {
    init {
        // Exactly one type argument is required, because types[0] supplies the adapter for T.
        require(types.size == 1) {
            buildString {
                append("TypeVariable mismatch: Expecting ")
                append(1)
                append(" type for generic type variables [")
                append("T")
                append("], but received ")
                append(types.size)
            }
        }
    }

    /**
     * Order matters: selectName returns the index in this list, and fromJson branches on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data", "msgDetail")
    private val codeAdapter: JsonAdapter<kotlin.Int?> =
        moshi.adapter<kotlin.Int?>(kotlin.Int::class.javaObjectType, emptySet(), "code")
    private val msgAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "msg")
    /**
     * This adapter is built from the caller's type argument, so RespDataJavaBean<List<X>> parses
     * data as a list of X.
     */
    private val dataAdapter: JsonAdapter<T?> = moshi.adapter<T?>(types[0], emptySet(), "data")

    @kotlin.Suppress("UNCHECKED_CAST", "UncheckedCast", "LocalVariableName")
    override fun toString(): kotlin.String = buildString {
        append("GeneratedJsonAdapter(").append("RespDataJavaBean").append(')')
    }

    override fun fromJson(reader: JsonReader): RespDataJavaBean<T> {
        var code: kotlin.Int? = null
        var msg: kotlin.String? = null
        var data: T? = null
        var msgDetail: kotlin.String? = null
        var msgDetailSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> code = this@RespDataJavaBeanJsonAdapter.codeAdapter.fromJson(reader)
                1 -> msg = this@RespDataJavaBeanJsonAdapter.msgAdapter.fromJson(reader)
                2 -> data = this@RespDataJavaBeanJsonAdapter.dataAdapter.fromJson(reader)
                3 -> {
                    msgDetail = this@RespDataJavaBeanJsonAdapter.msgAdapter.fromJson(reader)
                    msgDetailSet = true
                }
                -1 -> {
                    // For unrecognised keys, both the name and the value are consumed, so reading
                    // continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RespDataJavaBean(
            code = code,
            msg = msg,
            data = data
        )
        // Skipping the assignment when the key is absent keeps the object's own msgDetail instead
        // of setting it to null.
        if (msgDetailSet) {
            result.msgDetail = msgDetail
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RespDataJavaBean<T>?) {
        // Throws on null; nullSafe() is needed to write null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.codeAdapter.toJson(writer, value_.code)
        writer.name("msg")
        this.msgAdapter.toJson(writer, value_.msg)
        writer.name("data")
        this.dataAdapter.toJson(writer, value_.data)
        writer.name("msgDetail")
        this.msgAdapter.toJson(writer, value_.msgDetail)
        writer.endObject()
    }
}
