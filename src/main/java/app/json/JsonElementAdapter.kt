/*
 * Lets Moshi read any JSON value into a Gson JsonElement by parsing its raw text, and write one
 * back as its toString() output; a null element throws.
 */
package app.json

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

object JsonElementAdapter : JsonAdapter<JsonElement>() {

    override fun fromJson(reader: JsonReader): JsonElement =
        reader.nextSource().use { JsonParser.parseString(it.readUtf8()) }

    override fun toJson(writer: JsonWriter, element: JsonElement?) {
        writer.valueSink().use { it.writeUtf8(element?.toString() ?: error("Required value was null.")) }
    }
}
