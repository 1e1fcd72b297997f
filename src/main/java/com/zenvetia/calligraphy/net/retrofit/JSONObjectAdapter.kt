/*
 * Lets Moshi read and write org.json JSONObject values. Reading wraps the next value only if it is
 * a JSON object; anything else gives null, and a map that JSONObject rejects gives an empty
 * object. Writing embeds the object's text as raw JSON, or writes null.
 */
package com.zenvetia.calligraphy.net.retrofit

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

object JSONObjectAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? {

        // The safe cast turns arrays, primitives and JSON null into a null map, so result stays
        // null.
        val map = reader.readJsonValue() as? Map<*, *>
        var result: JSONObject? = null
        try {
            map?.let {
                result = JSONObject(it)
            }
        } catch (e: JSONException) {
            result = JSONObject()
        }
        return result
    }

    @ToJson
    fun toJson(writer: JsonWriter, jsonObject: JSONObject?) {
        jsonObject?.let {
            val buff = Buffer()
            writer.value(buff.writeUtf8(it.toString()))
        } ?: writer.nullValue()
    }
}
