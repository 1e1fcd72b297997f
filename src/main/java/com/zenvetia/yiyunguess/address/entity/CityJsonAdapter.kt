/*
 * Reads and writes City as a JSON object whose keys code, name and children are all required. The
 * children array is passed to a List<Area> adapter, which hands each element to Moshi's adapter
 * for Area, so a bad Area inside the array fails the whole City. A null value throws as soon as it
 * is read. A key still absent after the object is consumed throws when the City is built. Unknown
 * keys are skipped.
 */
package com.zenvetia.yiyunguess.address.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CityJsonAdapter(moshi: Moshi) : JsonAdapter<City>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "children")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * The List<Area> type is built at runtime because a plain Java class object cannot carry the
   * element type.
   */
  private val areaListAdapter: JsonAdapter<List<Area>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Area::class.java), emptySet(),
          "children")

  override fun fromJson(reader: JsonReader): City {
    var code: String? = null
    var name: String? = null
    var children: List<Area>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> {
          // An empty array is accepted and yields an empty list; only a null or absent children
          // key fails.
          children = areaListAdapter.fromJson(reader)
          if (children == null) {
            throw Util.unexpectedNull("children", "children", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return City(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        children = children ?: throw Util.missingProperty("children", "children", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: City?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("children")
    areaListAdapter.toJson(writer, value_.children)
    writer.endObject()
  }

  /**
   * The capacity of 26 is 21 for the prefix, 4 for "City" and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("City").append(')')
  }
}
