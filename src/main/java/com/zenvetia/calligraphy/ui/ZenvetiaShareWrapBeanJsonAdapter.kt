/*
 * A Moshi adapter for ZenvetiaShareWrapBean that keeps the constructor defaults of pageUrl and
 * showForward. fromJson collects each known field, skips unknown names, and clears a bit in mask0
 * for each defaulted field it finds. If both defaulted fields appeared, it calls the constructor
 * directly. Otherwise it calls the synthetic defaults constructor through reflection, passing the
 * mask so Kotlin fills in the missing values. toJson writes all six fields in a fixed order.
 */
package com.zenvetia.calligraphy.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ZenvetiaShareWrapBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZenvetiaShareWrapBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cover", "coverId", "title", "content", "pageUrl",
      "showForward")

  /**
   * cover, title and content share this adapter; the String adapter is null-safe, so JSON null
   * reads as null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cover")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "coverId")

  private val pageUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pageUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "showForward")

  @Volatile
  private var constructorRef: Constructor<ZenvetiaShareWrapBean>? = null

  override fun fromJson(reader: JsonReader): ZenvetiaShareWrapBean {
    var cover: String? = null
    var coverId: Int? = null
    var title: String? = null
    var content: String? = null
    var pageUrl: String? = null
    var showForward: Boolean? = false
    // Each set bit marks a parameter to be defaulted. pageUrl is parameter 4 (bit 0x10) and
    // showForward is parameter 5 (bit 0x20); starting at -1 marks every parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cover = stringAdapter.fromJson(reader)
        1 -> coverId = integerAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> content = stringAdapter.fromJson(reader)
        4 -> {
          // A present pageUrl may not be JSON null because the property is non-null, whereas a
          // missing key falls back to the default.
          pageUrl = pageUrlAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pageUrl", "pageUrl", reader)
          // This clears bit 4. For example, -1 (0xffffffff) becomes 0xffffffef, which tells the
          // defaults constructor that pageUrl was supplied.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          showForward = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showForward", "showForward", reader)
          // This clears bit 5. For example, 0xffffffef becomes 0xffffffcf once both fields have
          // been seen.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf is -1 with bits 4 and 5 both cleared, meaning both defaulted fields came from the
    // JSON.
    return if (mask0 == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ZenvetiaShareWrapBean(
          cover = cover,
          coverId = coverId,
          title = title,
          content = content,
          pageUrl = pageUrl!!,
          showForward = showForward!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ZenvetiaShareWrapBean> = this.constructorRef ?:
          ZenvetiaShareWrapBean::class.java.getDeclaredConstructor(String::class.java,
          Integer::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last two arguments are the mask and a null marker. For each bit still set, the
      // constructor ignores the passed placeholder (a null pageUrl or a false showForward) and
      // uses the declared default instead.
      localConstructor.newInstance(
          cover,
          coverId,
          title,
          content,
          pageUrl,
          showForward,
          mask0,
          null
      )
    }
  }

  /**
   * toJson always writes every field, including null ones and default values, so the output does
   * not depend on the mask logic used when reading.
   */
  override fun toJson(writer: JsonWriter, value: ZenvetiaShareWrapBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cover")
    stringAdapter.toJson(writer, value.cover)
    writer.name("coverId")
    integerAdapter.toJson(writer, value.coverId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("pageUrl")
    pageUrlAdapter.toJson(writer, value.pageUrl)
    writer.name("showForward")
    booleanAdapter.toJson(writer, value.showForward)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ZenvetiaShareWrapBean").append(')') }
}
