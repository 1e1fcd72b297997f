/*
 * Converts MemberType to and from a JSON object with the keys "code" and "des", and both must be
 * present and non-null. fromJson reads the keys in any order into locals, skips unknown keys, then
 * builds the object, while toJson always writes both keys in a fixed order.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see com.zenvetia.yiyunguess.evaluation.entity.MemberType
 **/
class MemberTypeJsonAdapter(moshi: Moshi) : JsonAdapter<MemberType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "des")

  private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val desAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "des")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): MemberType {
    var code: Int? = null
    var des: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the matching name in options (0 for "code", 1 for "des") or
      // -1 for any other key.
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> des = desAdapter.fromJson(reader) ?: throw Util.unexpectedNull("des", "des", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is reported here, after the whole object has been consumed; an
    // explicit JSON null was already rejected inside the loop.
    return MemberType(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        des = des ?: throw Util.missingProperty("des", "des", reader)
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: MemberType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("des")
    desAdapter.toJson(writer, value_.des)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("MemberType").append(')')
  }
}
