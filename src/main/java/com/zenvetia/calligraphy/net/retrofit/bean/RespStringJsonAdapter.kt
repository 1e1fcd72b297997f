/*
 * Converts between RespString and a JSON object with the keys rs, rsdesp, resultMessage and
 * msgDetail, using Moshi. fromJson reads the object key by key, matches each name against options,
 * and hands the value to the adapter for its type. msgDetail is assigned after construction, and
 * only when its key appeared. toJson writes all four keys in a fixed order.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.google.gson.JsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RespStringJsonAdapter(moshi: Moshi) : JsonAdapter<RespString>() {

  /**
   * The position of each name here is the index that selectName returns, so the order must match
   * the 0 to 3 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rs", "rsdesp", "resultMessage", "msgDetail")

  /**
   * javaObjectType asks for a boxed Integer adapter, so a JSON null can be read into an Int?
   * value.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "rs")

  /**
   * The same String adapter serves both rsdesp and msgDetail.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "rsdesp")

  private val jsonElementAdapter: JsonAdapter<JsonElement?> = moshi.adapter(JsonElement::class.java, kotlin.collections.emptySet(), "resultMessage")

  override fun toString(): String = "GeneratedJsonAdapter(" + "RespString" + ")"

  override fun fromJson(reader: JsonReader): RespString {
    var rs: Int? = null
    var rsdesp: String? = null
    var resultMessage: JsonElement? = null
    var msgDetail: String? = null
    // Separates a missing msgDetail key from one that is present with a null value.
    var msgDetailSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown name gives -1. If a key repeats, its last value wins.
      when (reader.selectName(options)) {
        0 -> rs = intAdapter.fromJson(reader)
        1 -> rsdesp = stringAdapter.fromJson(reader)
        2 -> resultMessage = jsonElementAdapter.fromJson(reader)
        3 -> {
          msgDetail = stringAdapter.fromJson(reader)
          msgDetailSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RespString(
        rs = rs,
        rsdesp = rsdesp,
        resultMessage = resultMessage
    ).apply {
      // Without this flag, a missing key would overwrite whatever msgDetail the RespString already
      // holds with null.
      if (msgDetailSet) {
        this.msgDetail = msgDetail
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: RespString?) {
    // Wrapping this adapter in nullSafe() handles null values before this check is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("rs")
    intAdapter.toJson(writer, value_.rs)

    writer.name("rsdesp")
    stringAdapter.toJson(writer, value_.rsdesp)

    writer.name("resultMessage")
    jsonElementAdapter.toJson(writer, value_.resultMessage)

    writer.name("msgDetail")
    stringAdapter.toJson(writer, value_.msgDetail)

    writer.endObject()
  }
}
