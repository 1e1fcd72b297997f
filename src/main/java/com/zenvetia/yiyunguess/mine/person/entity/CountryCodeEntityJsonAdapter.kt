/*
 * Converts CountryCodeEntity to and from JSON for Moshi and enforces that none of its three fields
 * is null. fromJson skips unknown keys and throws when a field arrives as JSON null. After the
 * object closes, it also throws when any field never appeared. toJson writes short, name and tel
 * in that order.
 */
package com.zenvetia.yiyunguess.mine.person.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryCodeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CountryCodeEntity>() {
    /**
     * Indices 0, 1 and 2 returned by selectName route to short, name and tel in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("short", "name", "tel")

    /**
     * One adapter reads all three fields; a JSON null can still come back from it, which the
     * checks after each read catch.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "short")

    override fun fromJson(reader: JsonReader): CountryCodeEntity {
        // Kept nullable so an absent key can be told apart from a read value until the object
        // ends.
        var short: String? = null
        var name: String? = null
        var tel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    short = stringAdapter.fromJson(reader)
                    // A key present with a null value, such as {"short":null}, fails here with the
                    // key name in the error.
                    if (short == null) {
                        throw Util.unexpectedNull("short", "short", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    tel = stringAdapter.fromJson(reader)
                    if (tel == null) {
                        throw Util.unexpectedNull("tel", "tel", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here; for {"short":"a","name":"b"} the tel check throws
        // missingProperty.
        var result = CountryCodeEntity(
            short = short ?: throw Util.missingProperty("short", "short", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            tel = tel ?: throw Util.missingProperty("tel", "tel", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, entity: CountryCodeEntity?) {
        // A null entity is rejected, as in the other adapter; wrap with nullSafe() to write null.
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("short")
        stringAdapter.toJson(writer, entity.short)
        writer.name("name")
        stringAdapter.toJson(writer, entity.name)
        writer.name("tel")
        stringAdapter.toJson(writer, entity.tel)
        writer.endObject()
    }

    /**
     * The result "GeneratedJsonAdapter(CountryCodeEntity)" is 21 + 17 + 1 = 39 characters,
     * matching the capacity.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CountryCodeEntity").append(')')
    }
}
