/*
 * Bridges Gson and org.json arrays in both directions. Reading turns the Gson element back into
 * JSON text and parses that text as a JSONArray. Writing walks the JSONArray by index and has the
 * Gson context serialize each element into a new JsonArray. Null input gives null either way.
 */
package com.zenvetia.calligraphy.net.retrofit

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException

object JSONArrayAdapter : JsonSerializer<JSONArray>, JsonDeserializer<JSONArray> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): JSONArray? {
        return try {
            if (json == null) null else JSONArray(json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            // The stack trace is logged, then the failure is rethrown as Gson's own exception type
            // so Gson callers see a JsonParseException.
            throw JsonParseException(e)
        }
    }

    override fun serialize(
        src: JSONArray?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement? {
        src ?: return null
        val jsonArray = JsonArray()
        for (i in 0 until src.length()) {
            val o = src.opt(i)
            jsonArray.add(context?.serialize(o, o.javaClass))
        }
        return jsonArray
    }
}
