/*
 * Moshi adapter for PayTypeEntity that reads the three keys in options by position and writes them
 * back in the same order. Every field is nullable, so fromJson builds the bean directly from
 * whatever it found, with no required-field checks and no default-argument path.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
public class PayTypeEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayTypeEntity>() {
    /**
     * selectName returns indexes in this order, which the when branches must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payType", "checked", "icon")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "payType")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "checked")

    /**
     * 35 is the exact length of GeneratedJsonAdapter(PayTypeEntity).
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("PayTypeEntity").append(')')
        }


    public override fun fromJson(reader: JsonReader): PayTypeEntity {
        var payType: String? = null
        var checked: Int? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> payType = stringAdapter.fromJson(reader)
                // A missing or null checked key leaves the field null.
                1 -> checked = intAdapter.fromJson(reader)
                2 -> icon = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PayTypeEntity(
            payType = payType,
            checked = checked,
            icon = icon
        )
    }

    public override fun toJson(writer: JsonWriter, value: PayTypeEntity?) {
        // Only the bean itself must be non-null; its fields may still be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payType")
        stringAdapter.toJson(writer, value.payType)
        writer.name("checked")
        intAdapter.toJson(writer, value.checked)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }
}
