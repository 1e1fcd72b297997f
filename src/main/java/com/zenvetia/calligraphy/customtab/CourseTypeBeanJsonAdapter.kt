/*
 * Converts a CourseTypeBean to and from a JSON object with the keys "code" and "name", handing
 * each value to an adapter taken from the Moshi instance. Reading matches keys against a prebuilt
 * options table, skips unknown keys, and requires both fields to be present and non-null. Writing
 * always emits both keys in the same order.
 */
package com.zenvetia.calligraphy.customtab

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CourseTypeBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CourseTypeBean>() {
  /**
   * selectName returns an index into this table: 0 for code, 1 for name, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

  private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "code")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CourseTypeBean").append(')') }

  override fun fromJson(reader: JsonReader): CourseTypeBean {
    var code: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice in the object, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> name = nameAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the JSON leaves its local variable null, which raises a missing-property
    // error here, since neither parameter has a default.
    return CourseTypeBean(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: CourseTypeBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key order written here matches the options order, code then name.
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
