/*
 * A Moshi adapter that reads and writes SigninUnlockDialog.SigninUserGoldInfo as a JSON object
 * with three nullable integer fields. One Int? adapter serves all three fields. fromJson matches
 * each name against the prebuilt options, leaves missing or null fields as null, and skips unknown
 * names. toJson writes the three fields in a fixed order and throws on a null value.
 */
package com.zenvetia.calligraphy.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SigninUnlockDialog_SigninUserGoldInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SigninUnlockDialog.SigninUserGoldInfo>() {
  /**
   * The index of each name here is the branch number used by selectName in fromJson, so this order
   * and the when cases must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goldNum", "todayGetNum", "todayDrawNum")

  /**
   * Asking for the boxed Integer type gives a null-safe adapter, so a JSON null reads as null
   * instead of failing.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "goldNum")

  override fun fromJson(reader: JsonReader): SigninUnlockDialog.SigninUserGoldInfo {
    reader.beginObject()
    var goldNum: Int? = null
    var todayGetNum: Int? = null
    var todayDrawNum: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> goldNum = intAdapter.fromJson(reader)
        1 -> todayGetNum = intAdapter.fromJson(reader)
        2 -> todayDrawNum = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SigninUnlockDialog.SigninUserGoldInfo(
        goldNum = goldNum,
        todayGetNum = todayGetNum,
        todayDrawNum = todayDrawNum
    )
  }

  override fun toJson(writer: JsonWriter, value: SigninUnlockDialog.SigninUserGoldInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goldNum")
    intAdapter.toJson(writer, value.goldNum)
    writer.name("todayGetNum")
    intAdapter.toJson(writer, value.todayGetNum)
    writer.name("todayDrawNum")
    intAdapter.toJson(writer, value.todayDrawNum)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("SigninUnlockDialog.SigninUserGoldInfo").append(')') }
}
