/*
 * Maps RespDataJsonObj to and from a JSON object with the keys code, data and msgDetail. fromJson
 * reads each known key through its own Moshi adapter and skips unknown keys. It passes code and
 * data to the constructor and sets msgDetail afterwards, and toJson writes all three keys back in
 * that order.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.json.JSONObject

class RespDataJsonObjJsonAdapter(moshi: Moshi) : JsonAdapter<RespDataJsonObj>() {
  /**
   * selectName returns 0, 1 and 2 in this key order and -1 for unknown names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "msgDetail")

  /**
   * Uses the boxed Integer type, so a JSON null code is read as null instead of failing.
   */
  private val codeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  private val dataAdapter: JsonAdapter<JSONObject?> = moshi.adapter(JSONObject::class.java,
      emptySet(), "data")

  private val msgDetailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msgDetail")

  override fun fromJson(reader: JsonReader): RespDataJsonObj {
    var code: Int? = null
    var data: JSONObject? = null
    var msgDetail: String? = null
    var msgDetail_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader)
        1 -> data = dataAdapter.fromJson(reader)
        2 -> {
          msgDetail = msgDetailAdapter.fromJson(reader)
          msgDetail_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No defaults mask is needed, because both constructor arguments are nullable and are passed
    // as null when their keys are absent.
    val result = RespDataJsonObj(
        code = code,
        data = data
    )
    // Assigned only when the key appeared, so an absent msgDetail keeps its value from
    // construction.
    if (msgDetail_set) {
      result.msgDetail = msgDetail
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RespDataJsonObj?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("msgDetail")
    msgDetailAdapter.toJson(writer, value_.msgDetail)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RespDataJsonObj)"
}
