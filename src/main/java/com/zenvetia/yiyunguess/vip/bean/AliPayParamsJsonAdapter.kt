/*
 * Converts AliPayParams to and from a JSON object with the single key orderString. fromJson
 * matches names against a prebuilt options table and skips unknown keys, and toJson always writes
 * that one key.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AliPayParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AliPayParams>() {
  /**
   * selectName returns index 0 for orderString and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderString")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderString")

  override fun fromJson(reader: JsonReader): AliPayParams {
    reader.beginObject()
    var orderString: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws rather than being stored.
        0 -> orderString = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("orderString", "orderString", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AliPayParams().apply {
      // A missing key leaves the local null, so the empty default survives; e.g. {"other":1}
      // yields orderString "".
      this.orderString = orderString ?: this.orderString
    }
  }

  override fun toJson(writer: JsonWriter, value_: AliPayParams?): Unit {
    // Null input is rejected; callers that need nulls wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderString")
    stringAdapter.toJson(writer, value_.orderString)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("AliPayParams").append(')')
  }
}
