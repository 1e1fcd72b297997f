/*
 * Reads and writes RespDataJsonObjError as a JSON object with the keys errorStr, myException and
 * msgDetail, using one Moshi adapter per key. fromJson collects the values and records in a bit
 * mask which constructor arguments it saw. It then builds the object either directly or through a
 * reflected defaults constructor cached in constructorRef. msgDetail is set as a property after
 * construction, and toJson writes the three keys back in a fixed order.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RespDataJsonObjErrorJsonAdapter(moshi: Moshi) : JsonAdapter<RespDataJsonObjError>() {
  /**
   * The key order sets the indexes selectName returns: 0 for errorStr, 1 for myException, 2 for
   * msgDetail, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorStr", "myException",
      "msgDetail")

  private val errorStrAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorStr")

  private val myExceptionAdapter: JsonAdapter<Exception> = moshi.adapter(Exception::class.java,
      emptySet(), "myException")

  private val msgDetailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msgDetail")

  /**
   * Looked up by reflection on first use and then reused; volatile so other threads see the stored
   * value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RespDataJsonObjError>? = null

  override fun fromJson(reader: JsonReader): RespDataJsonObjError? {
    var errorStr: String? = null
    var myException: Exception? = null
    var msgDetail: String? = null
    var msgDetail_set = false

    reader.beginObject()
    // Starts with every bit set. Bit 0 is cleared when errorStr is read and bit 1 when myException
    // is read, so a bit still set marks an argument the constructor must fill with its default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // errorStr
          errorStr = errorStrAdapter.fromJson(reader)
          // A present errorStr may not be JSON null, but an absent one is left to the constructor
          // default through the mask.
          if (errorStr == null) {
            throw Util.unexpectedNull("errorStr", "errorStr", reader)
          }
          mask = mask and (0xffffffff - (1 shl 0)).toInt()
        }
        1 -> {
          // myException
          myException = myExceptionAdapter.fromJson(reader)
          mask = mask and (0xffffffff - (1 shl 1)).toInt()
        }
        2 -> {
          // msgDetail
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

    // -4 is -1 with bits 0 and 1 cleared, meaning both arguments were read, so the cast of
    // errorStr cannot meet null here. If only errorStr came, mask is -2, and the defaults
    // constructor fills myException.
    val result = when (mask) {
      -4 -> RespDataJsonObjError(errorStr as String, myException)
      else -> {
        val localConstructor: Constructor<RespDataJsonObjError> = this.constructorRef
            ?: RespDataJsonObjError::class.java.getDeclaredConstructor(String::class.java,
            Exception::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
          this.constructorRef = it
        }
        localConstructor.newInstance(errorStr, myException,
            mask, null)
      }
       }
    // Only a present key overwrites msgDetail, so a missing key keeps the value from construction
    // while an explicit null clears it.
    if (msgDetail_set) {
      result.msgDetail = msgDetail
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RespDataJsonObjError?) {
    // Null values are rejected here; a caller wraps this adapter with nullSafe() to allow them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("errorStr")
    errorStrAdapter.toJson(writer, value_.errorStr)
    writer.name("myException")
    myExceptionAdapter.toJson(writer, value_.myException)
    writer.name("msgDetail")
    msgDetailAdapter.toJson(writer, value_.msgDetail)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RespDataJsonObjError)"
}
