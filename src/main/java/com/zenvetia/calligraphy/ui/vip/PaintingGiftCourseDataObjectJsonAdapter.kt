/*
 * Converts PaintingGiftCourseDataObject to and from JSON by matching four field names through a
 * prebuilt options table. Each value goes to a shared String adapter or a boxed Int adapter from
 * the given Moshi. Reading accepts missing and extra keys, and writing emits all four names in
 * declaration order.
 */
package com.zenvetia.calligraphy.ui.vip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaintingGiftCourseDataObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaintingGiftCourseDataObject>() {
    /**
     * The positions here are the indices that selectName returns, so they must line up with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coverPic", "itemName", "id", "signUpCount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "coverPic")

    /**
     * The boxed Int type keeps id and signUpCount nullable.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "id")

    override fun fromJson(reader: JsonReader): PaintingGiftCourseDataObject {
        // Any key missing from the object leaves its field null in the result.
        var coverPic: String? = null
        var itemName: String? = null
        var id: Int? = null
        var signUpCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coverPic = stringAdapter.fromJson(reader)
                1 -> itemName = stringAdapter.fromJson(reader)
                2 -> id = integerAdapter.fromJson(reader)
                3 -> signUpCount = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are not rejected, so the last value read for a name wins.
        return PaintingGiftCourseDataObject(
            coverPic = coverPic,
            itemName = itemName,
            id = id,
            signUpCount = signUpCount)
    }

    override fun toJson(writer: JsonWriter, value_: PaintingGiftCourseDataObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coverPic")
        stringAdapter.toJson(writer, value_.coverPic)
        writer.name("itemName")
        stringAdapter.toJson(writer, value_.itemName)
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("signUpCount")
        integerAdapter.toJson(writer, value_.signUpCount)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PaintingGiftCourseDataObject").append(')')
    }
}
