/*
 * Bridges Gson's JsonArray and org.json's JSONArray into Moshi: each adapter takes the next JSON
 * value as raw UTF-8 text and parses it with the other library, then writes the array's toString()
 * back as raw JSON.
 */
package app.json

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.json.JSONArray

object JsonArrayAdapter : JsonAdapter<JsonArray>() {

    /**
     * Throws IllegalStateException when the value is valid JSON but not an array, such as an
     * object.
     */
    override fun fromJson(reader: JsonReader): JsonArray =
        reader.nextSource().use { JsonParser.parseString(it.readUtf8()).asJsonArray }

    override fun toJson(writer: JsonWriter, array: JsonArray?) {
        writer.valueSink().use { it.writeUtf8(array?.toString() ?: error("Required value was null.")) }
    }
}

object JSONArrayAdapter : JsonAdapter<JSONArray>() {

    override fun fromJson(reader: JsonReader): JSONArray =
        reader.nextSource().use { JSONArray(it.readUtf8()) }

    override fun toJson(writer: JsonWriter, array: JSONArray?) {
        writer.valueSink().use { it.writeUtf8(array?.toString() ?: error("Required value was null.")) }
    }
}
