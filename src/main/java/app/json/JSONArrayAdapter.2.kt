package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.json.JSONArray

object JSONArrayAdapter : JsonAdapter<JSONArray>() {

    /**
     * Parses the next value's raw bytes; the JSONArray constructor throws JSONException if they
     * are not an array.
     */
    override fun fromJson(reader: JsonReader): JSONArray =
        reader.nextSource().use { JSONArray(it.readUtf8()) }

    override fun toJson(writer: JsonWriter, array: JSONArray?) {
        // A null array throws IllegalStateException instead of writing JSON null.
        writer.valueSink().use { it.writeUtf8(array?.toString() ?: error("Required value was null.")) }
    }
}
