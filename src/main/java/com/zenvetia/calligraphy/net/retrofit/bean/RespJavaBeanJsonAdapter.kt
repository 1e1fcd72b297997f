/*
 * Maps RespJavaBean<T> to and from a JSON object with the keys rs, rsdesp, resultMessage and
 * msgDetail. The payload adapter comes from the single type argument Moshi supplies for T.
 * fromJson passes rs, rsdesp and resultMessage to the constructor, skips unknown keys and sets
 * msgDetail only when it appeared. toJson writes the four keys in that order.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class RespJavaBeanJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<RespJavaBean<T>>() {
  /**
   * Exactly one type argument, for T, is accepted; types[0] drives the payload adapter below.
   */
  init {
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"}
  }

  /**
   * selectName maps these keys to 0 through 3 and unknown names to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rs", "rsdesp", "resultMessage",
      "msgDetail")

  private val rsAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rs")

  private val rsdespAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rsdesp")

  /**
   * resultMessage is decoded and encoded as T through this adapter.
   */
  private val resultMessageAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(),
      "resultMessage")

  override fun fromJson(reader: JsonReader): RespJavaBean<T> {
    var rs: Int? = null
    var rsdesp: String? = null
    var resultMessage: T? = null
    var msgDetail: String? = null
    var msgDetail_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rs = rsAdapter.fromJson(reader)
        1 -> rsdesp = rsdespAdapter.fromJson(reader)
        2 -> resultMessage = resultMessageAdapter.fromJson(reader)
        3 -> {
          // msgDetail shares the String adapter built for rsdesp.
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
    // Absent keys give null arguments; the cast to T is unchecked because T is erased at runtime.
    val result = RespJavaBean<T>(
        rs = rs,
        rsdesp = rsdesp,
        resultMessage = resultMessage as T
    )
    // Assigned only when the key was present, so an absent key keeps the value from construction.
    if (msgDetail_set) {
      result.msgDetail = msgDetail
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RespJavaBean<T>?) {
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

  override fun toString(): String = "GeneratedJsonAdapter(RespJavaBean)"
}
