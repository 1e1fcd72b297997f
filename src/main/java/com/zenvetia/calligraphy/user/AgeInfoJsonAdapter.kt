/*
 * Converts AgeInfo to and from a JSON object with the keys label, value and defaultValue. Reading
 * fills three locals and uses a bitmask to track whether defaultValue appeared. It then builds the
 * object either directly or through the reflective defaults constructor. Writing emits all three
 * keys in a fixed order.
 */
package com.zenvetia.calligraphy.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@Suppress("DuplicatedCode", "unused")
class AgeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AgeInfo>() {

    /**
     * The order of these names sets the indices that selectName returns below, so 0, 1 and 2 must
     * stay matched to label, value and defaultValue.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value", "defaultValue")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<AgeInfo>? = null

    override fun fromJson(reader: JsonReader): AgeInfo {
        var label: String? = null
        var value: String? = null
        var defaultValue: String? = null

        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> {
                    defaultValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the JSON do
                    // not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only defaultValue has a Kotlin default, so this mask means it was present and the plain
        // constructor can take all three values.
        if (mask0 == 0xfffffffb.toInt()) {
            return AgeInfo(label, value, defaultValue)
        } else {
            val localConstructor: Constructor<AgeInfo> = this.constructorRef ?:
                AgeInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it
                }
            // When defaultValue is absent, the mask stays -1 and bit 2 stays set, so the synthetic
            // constructor applies the default null. The trailing null fills the marker parameter.
            return localConstructor.newInstance(label, value, defaultValue, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AgeInfo?) {
        if (value == null) {
            // A null AgeInfo is rejected here; wrapping the adapter with nullSafe() writes JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)

        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)

        writer.name("defaultValue")
        nullableStringAdapter.toJson(writer, value.defaultValue)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 29 equals the length of GeneratedJsonAdapter(AgeInfo).
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("AgeInfo").append(')')
        }
    }
}
