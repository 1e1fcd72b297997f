/*
 * Reads and writes RespJavaBeanError<T> with the keys errorStr, myException and msgDetail.
 * fromJson tracks in a bit mask which constructor arguments appeared. It builds the object
 * directly when both did, and otherwise through a reflected defaults constructor cached in
 * constructorRef. msgDetail is assigned afterwards. toJson writes the same three keys, and T plays
 * no part in reading or writing.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class RespJavaBeanErrorJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<RespJavaBeanError<T>>() {
  /**
   * Moshi passes the type arguments of the requested type; exactly one, for T, is accepted, though
   * no adapter is built from it.
   */
  init {
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"}
  }

  /**
   * selectName returns 0, 1 or 2 in this key order, and -1 for other names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorStr", "myException",
      "msgDetail")

  private val errorStrAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "errorStr")

  private val myExceptionAdapter: JsonAdapter<Exception?> = moshi.adapter(Exception::class.java,
      emptySet(), "myException")

  /**
   * Reflected on first use and cached; volatile so the cached value is visible across threads, and
   * a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RespJavaBeanError<T>>? = null

  override fun fromJson(reader: JsonReader): RespJavaBeanError<T> {
    var errorStr: String? = null
    var myException: Exception? = null
    var msgDetail: String? = null
    var msgDetail_set = false

    reader.beginObject()
    // All bits start set. Reading errorStr clears bit 0 and reading myException clears bit 1; a
    // bit left set tells the defaults constructor to use that parameter's default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // errorStr
          errorStr = errorStrAdapter.fromJson(reader)
          // No null check here, since errorStr is nullable in RespJavaBeanError.
          mask = mask and (0xffffffff - (1 shl 0)).toInt()
        }
        1 -> {
          // myException
          myException = myExceptionAdapter.fromJson(reader)
          mask = mask and (0xffffffff - (1 shl 1)).toInt()
        }
        2 -> {
          // msgDetail
          msgDetail = errorStrAdapter.fromJson(reader)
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

    // -4 means bits 0 and 1 are both cleared, so named arguments suffice. With only myException
    // present, mask is -3, and bit 0 makes errorStr take its default.
    val result = when (mask) {
      -4 -> RespJavaBeanError<T>(
          errorStr = errorStr,
          myException = myException
      )
      else -> {
        // Reflecting on the raw class yields an untyped constructor, hence the unchecked cast to
        // the T-specific type.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RespJavaBeanError<T>> = this.constructorRef
            ?: (RespJavaBeanError::class.java.getDeclaredConstructor(String::class.java, Exception::class.java,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
        ) as Constructor<RespJavaBeanError<T>>).also { constructorRef = it }
        localConstructor.newInstance(
            errorStr,
            myException,
            mask,
            null
        )
      }

    }
    // Set only when the key was present, so a missing key keeps the value from construction.
    if (msgDetail_set) {
      result.msgDetail = msgDetail
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RespJavaBeanError<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("errorStr")
    errorStrAdapter.toJson(writer, value_.errorStr)
    writer.name("myException")
    myExceptionAdapter.toJson(writer, value_.myException)
    writer.name("msgDetail")
    errorStrAdapter.toJson(writer, value_.msgDetail)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RespJavaBeanError)"
}
