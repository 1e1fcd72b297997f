/*
 * Converts MultiOrderBean<T> to and from a JSON object with the keys "type" and "data", for one
 * concrete T the caller passes in types. The payload goes through the adapter Moshi supplies for
 * types[0]. fromJson builds the bean from type and then assigns data.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class MultiOrderBeanJsonAdapter<T : CommonStatus>(
    moshi: Moshi, types: Array<Type>
) : JsonAdapter<MultiOrderBean<T>>() {

    /**
     * Exactly one type argument, T, is required; an empty array fails here before any adapter is
     * looked up.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

    override fun fromJson(reader: JsonReader): MultiOrderBean<T> = reader.run {
        var type: Int? = null
        var data_: T? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                0 -> type = integerAdapter.fromJson(this) ?: throw Util.unexpectedNull("type",
                        "type", this)
                1 -> data_ = dataAdapter.fromJson(this) ?: throw Util.unexpectedNull("data_",
                        "data", this)
            }
        }
        endObject()
        // type is the only constructor argument, so a missing "type" key is reported through
        // missingProperty.
        return MultiOrderBean<T>(type = type ?: throw Util.missingProperty("type", "type",
                this)).apply {
            // When "data" never appeared, the fallback reads the unassigned lateinit property,
            // which throws, so data is required in practice.
            this.data = data_ ?: this.data
        }
    }

    override fun toJson(writer: JsonWriter, value_: MultiOrderBean<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("type")
            integerAdapter.toJson(this, value_.type)
            name("data")
            dataAdapter.toJson(this, value_.data)
            endObject()
        }
    }

    /**
     * 36 is the exact length: 21 for "GeneratedJsonAdapter(", 14 for "MultiOrderBean" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("MultiOrderBean").append(')') }
}
