/*
 * Reads and writes a Province as a JSON object with the keys code, name and children. One String
 * adapter serves both text fields, and a List<City> adapter reads the children. fromJson loops
 * over the keys and keeps the last value seen for each. It builds the Province only after the
 * object closes. toJson writes the three keys in a fixed order.
 */
package com.zenvetia.yiyunguess.address.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProvinceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Province>() {
    override fun fromJson(reader: JsonReader): Province {
        reader.beginObject()
        var code: String? = null
        var name: String? = null
        var children: List<City>? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 code, 1 name, 2 children), or -1 for
            // any other key. A known key holding an explicit JSON null throws at once.
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> children = childrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
                -1 -> {
                    // The name and value of an unknown key are both skipped, so extra fields in
                    // the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local at null. A missing code, name or children
        // therefore throws here, so no partial Province is built.
        return Province(code ?: throw Util.missingProperty("code", "code", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            children ?: throw Util.missingProperty("children", "children", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Province?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("children")
        childrenAdapter.toJson(writer, value_.children)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Province)"

    private val options = JsonReader.Options.of("code", "name", "children")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "code")
    /**
     * The children array is read through the City adapter, which reads its areas in turn.
     */
    private val childrenAdapter = moshi.adapter<List<City>>(Types.newParameterizedType(List::class.java,
        City::class.java), emptySet(), "children")

}
