/*
 * Maps RespJsonObj to and from a JSON object with the keys rs, rsdesp, resultMessage and
 * msgDetail. resultMessage passes through a Moshi adapter for Gson's JsonElement. fromJson
 * collects the known keys, skips unknown ones, constructs the object and then sets msgDetail if it
 * appeared. toJson writes the four keys in the same order.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.google.gson.JsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RespJsonObjJsonAdapter(moshi: Moshi) :
    JsonAdapter<RespJsonObj>() {
  /**
   * selectName returns 0 through 3 for these keys in order and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rs", "rsdesp", "resultMessage",
      "msgDetail")

  private val rsAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rs")

  private val rsdespAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rsdesp")

  /**
   * The Moshi instance must be able to supply an adapter for JsonElement, otherwise this property
   * initialiser fails when the adapter is created.
   */
  private val resultMessageAdapter: JsonAdapter<JsonElement?> =
      moshi.adapter(JsonElement::class.java, emptySet(), "resultMessage")

  override fun fromJson(reader: JsonReader): RespJsonObj {
    var rs: Int? = null
    var rsdesp: String? = null
    var resultMessage: JsonElement? = null
    var msgDetail: String? = null
    var msgDetail_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rs = rsAdapter.fromJson(reader)
        1 -> rsdesp = rsdespAdapter.fromJson(reader)
        2 -> resultMessage = resultMessageAdapter.fromJson(reader)
        3 -> {
          // msgDetail is read with the same String adapter as rsdesp.
          msgDetail = rsdespAdapter.fromJson(reader)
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
    // All three arguments are nullable, so absent keys simply arrive as null and no defaults mask
    // is needed.
    val result = RespJsonObj(
        rs = rs,
        rsdesp = rsdesp,
        resultMessage = resultMessage
    )
    // Only a present msgDetail key replaces the value from construction.
    if (msgDetail_set) {
      result.msgDetail = msgDetail
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RespJsonObj?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("rs")
    rsAdapter.toJson(writer, value_.rs)
    writer.name("rsdesp")
    rsdespAdapter.toJson(writer, value_.rsdesp)
    writer.name("resultMessage")
    resultMessageAdapter.toJson(writer, value_.resultMessage)
    writer.name("msgDetail")
    rsdespAdapter.toJson(writer, value_.msgDetail)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RespJsonObj)"
}
