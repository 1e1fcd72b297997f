/*
 * Converts ComplaintItemEntity to and from JSON objects with the keys id and problem, delegating
 * each value to an adapter obtained from the given Moshi instance. fromJson matches each name
 * against a prebuilt options table, skips unknown keys and leaves missing keys null. toJson always
 * writes both keys in the same order.
 */
package com.zenvetia.yiyunguess.mine.complaint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ComplaintItemEntityJsonAdapter (
  moshi: Moshi
) : JsonAdapter<ComplaintItemEntity>() {
  /**
   * The indexes here match the branches in fromJson: 0 is id and 1 is problem.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "problem")

  /**
   * Uses the boxed Integer type so that a JSON null reads as a null id.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "problem")

  override fun fromJson(reader: JsonReader): ComplaintItemEntity {
    var id: Int? = null
    var problem: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a matched name but leaves an unmatched one in place, which is why the
      // -1 branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
        1 -> problem = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no required-field check, so absent keys produce null fields.
    return ComplaintItemEntity(
        id = id,
        problem = problem
    )
  }

  override fun toJson(writer: JsonWriter, value: ComplaintItemEntity?) {
    // A null entity cannot be written as an object, so this fails instead of writing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("problem")
    stringAdapter.toJson(writer, value.problem)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ComplaintItemEntity").append(')')
    }
}
