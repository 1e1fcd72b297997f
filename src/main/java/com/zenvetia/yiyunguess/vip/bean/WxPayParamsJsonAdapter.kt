/*
 * Converts WxPayParams to and from a JSON object with seven string keys, all handled by one String
 * adapter. fromJson reads each known key into a nullable local, throws on explicit JSON nulls and
 * skips unknown keys. It then creates a WxPayParams with its no-argument constructor and
 * overwrites only the fields that were present, so absent keys keep the empty-string defaults.
 * toJson always writes all seven keys, in the same alphabetical order as the options table.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WxPayParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WxPayParams>() {
  /**
   * Each name's position is the branch number in fromJson, so adding a key means adding a branch
   * with the matching index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "nonceStr",
      "packageValue", "partnerId", "prepayId", "sign", "timeStamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appId")

  public override fun fromJson(reader: JsonReader): WxPayParams {
    // Null in these locals means the key was not seen; a JSON null value throws instead of
    // reaching them.
    var appId: String? = null
    var nonceStr: String? = null
    var packageValue: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var sign: String? = null
    var timeStamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value replaces the earlier one.
        0 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId",
            reader)
        1 -> nonceStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonceStr",
            "nonceStr", reader)
        2 -> packageValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageValue",
            "packageValue", reader)
        3 -> partnerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerId",
            "partnerId", reader)
        4 -> prepayId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prepayId",
            "prepayId", reader)
        5 -> sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign", "sign",
            reader)
        6 -> timeStamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp",
            "timeStamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips nested objects or arrays, so unexpected structures under unknown
          // keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // WxPayParams takes no constructor arguments, so values are assigned to its mutable fields
    // after construction.
    return WxPayParams().apply() {
      // The Elvis fallback keeps the default for missing keys; for example, input {"appId":"a"}
      // yields appId "a" and the other six fields as "".
      this.appId = appId ?: this.appId
      this.nonceStr = nonceStr ?: this.nonceStr
      this.packageValue = packageValue ?: this.packageValue
      this.partnerId = partnerId ?: this.partnerId
      this.prepayId = prepayId ?: this.prepayId
      this.sign = sign ?: this.sign
      this.timeStamp = timeStamp ?: this.timeStamp
    }
  }

  /**
   * Writing a null instance throws; callers that need null output must use nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: WxPayParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("nonceStr")
    stringAdapter.toJson(writer, value_.nonceStr)
    writer.name("packageValue")
    stringAdapter.toJson(writer, value_.packageValue)
    writer.name("partnerId")
    stringAdapter.toJson(writer, value_.partnerId)
    writer.name("prepayId")
    stringAdapter.toJson(writer, value_.prepayId)
    writer.name("sign")
    stringAdapter.toJson(writer, value_.sign)
    writer.name("timeStamp")
    stringAdapter.toJson(writer, value_.timeStamp)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("WxPayParams").append(')')
    }
}
