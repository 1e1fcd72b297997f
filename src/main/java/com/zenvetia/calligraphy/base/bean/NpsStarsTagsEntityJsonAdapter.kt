/*
 * Reads and writes NpsStarsTagsEntity as a JSON object with keys "id" and "tagName", using one
 * Moshi adapter per field. Keys may come in any order, and unknown ones are skipped. A missing key
 * leaves its field null. Output always contains both names.
 */
package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NpsStarsTagsEntityJsonAdapter(moshi: Moshi) : JsonAdapter<NpsStarsTagsEntity>() {

    /**
     * The index of each name here matches the branch numbers used in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "tagName")
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "id")
    private val tagNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "tagName")

    override fun fromJson(reader: JsonReader): NpsStarsTagsEntity {
        var id: Int? = null
        var tagName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> id = idAdapter.fromJson(reader)
                1 -> tagName = tagNameAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input such as {"tagName":"a"} yields id null and tagName "a".
        return NpsStarsTagsEntity(
            id,
            tagName
        )
    }

    override fun toJson(writer: JsonWriter, value_: NpsStarsTagsEntity?) {
        // Writing a null entity throws instead of emitting a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("tagName")
        tagNameAdapter.toJson(writer, value_.tagName)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NpsStarsTagsEntity").append(')') }

}
