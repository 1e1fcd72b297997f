/*
 * Lets Moshi read a value into a Gson JsonObject by parsing its raw text, and write one back
 * as-is; input that is not an object, or a null object, throws IllegalStateException.
 */
package app.json

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

object JsonObjectAdapter : JsonAdapter<JsonObject>() {

    override fun fromJson(reader: JsonReader): JsonObject =
        reader.nextSource().use { JsonParser.parseString(it.readUtf8()).asJsonObject }

    override fun toJson(writer: JsonWriter, obj: JsonObject?) {
        writer.valueSink().use { it.writeUtf8(obj?.toString() ?: error("Required value was null.")) }
    }
}
