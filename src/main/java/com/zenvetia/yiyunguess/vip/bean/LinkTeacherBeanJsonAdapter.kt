/*
 * Reads and writes LinkTeacherBean as a JSON object keyed originId, pagePath, imUserId and
 * nickname. fromJson maps each name to its index in the options table, keeps the string in a local
 * and skips unknown keys, then builds the bean. toJson writes all four keys in that fixed order.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkTeacherBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkTeacherBean>() {
  /**
   * Indices 0 to 3 follow this order and must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("originId", "pagePath", "imUserId",
      "nickname")

  /**
   * One String adapter serves all four fields; its nullable result is stored unchecked, so a JSON
   * null and a missing key both leave a field null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "originId")

  override fun fromJson(reader: JsonReader): LinkTeacherBean {
    reader.beginObject()
    var originId: String? = null
    var pagePath: String? = null
    var imUserId: String? = null
    var nickname: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> originId = stringAdapter.fromJson(reader)
        1 -> pagePath = stringAdapter.fromJson(reader)
        2 -> imUserId = stringAdapter.fromJson(reader)
        3 -> nickname = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"nickname":"a","x":1} gives nickname "a" and the other three null, and x is
    // skipped.
    return LinkTeacherBean(
        originId = originId,
        pagePath = pagePath,
        imUserId = imUserId,
        nickname = nickname
    )
  }

  override fun toJson(writer: JsonWriter, value_: LinkTeacherBean?): Unit {
    // A null bean is rejected; wrap the adapter with nullSafe() to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("originId")
    stringAdapter.toJson(writer, value_.originId)
    writer.name("pagePath")
    stringAdapter.toJson(writer, value_.pagePath)
    writer.name("imUserId")
    stringAdapter.toJson(writer, value_.imUserId)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("LinkTeacherBean").append(')')
  }
}
