/*
 * Converts NpsStarsEntity to and from JSON by handing each field to a Moshi adapter that is looked
 * up once, when this adapter is built. fromJson accepts the keys in any order and drops unknown
 * keys. Fields whose key is missing stay null. toJson writes all three names every time, including
 * for null values, and rejects a null entity itself.
 */
package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NpsStarsEntityJsonAdapter(moshi: Moshi) : JsonAdapter<NpsStarsEntity>() {
    /**
     * The position of each name here is the index that selectName returns, so the branches 0, 1
     * and 2 in fromJson depend on this order.
     */
    private val options = JsonReader.Options.of("starsNum", "starsName", "details")
    /**
     * The boxed Integer type is used so that the field can hold a null value.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "starsNum")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "starsName")
    /**
     * The list type is built as List<NpsStarsDetailEntity>, so each element is converted by
     * whatever adapter Moshi has for NpsStarsDetailEntity.
     */
    private val nullableListOfNpsStarsDetailEntityAdapter: JsonAdapter<MutableList<NpsStarsDetailEntity>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NpsStarsDetailEntity::class.java), emptySet(), "details")
    override fun fromJson(reader: JsonReader): NpsStarsEntity {
        var `starsNum`: Int? = null
        var `starsName`: String? = null
        var `details`: MutableList<NpsStarsDetailEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    `starsNum` = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    `starsName` = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    `details` = nullableListOfNpsStarsDetailEntityAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key is discarded together with its whole value, so
                    // {"extra":[1,2]} leaves the result unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its field null, so {"starsNum":4} yields starsName and
        // details as null.
        return NpsStarsEntity(
            `starsNum`,
            `starsName`,
            `details`
        )
    }

    override fun toJson(writer: JsonWriter, value_: NpsStarsEntity?) {
        // A null entity is an error here rather than a JSON null. Callers who need nulls must wrap
        // the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("starsNum")
        nullableIntAdapter.toJson(writer, value_.starsNum)
        writer.name("starsName")
        nullableStringAdapter.toJson(writer, value_.starsName)
        writer.name("details")
        nullableListOfNpsStarsDetailEntityAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("NpsStarsEntity").append(')') }
}
