/*
 * Moshi adapter that reads and writes BfUploadImageBean as a JSON object with six keys. fromJson
 * walks the object once, matching names against options by index, and records in mask0 which
 * fields appeared; the mask then decides whether the plain constructor or a reflective
 * default-argument constructor builds the bean. toJson always writes all six keys in a fixed
 * order.
 */
package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BfUploadImageBeanJsonAdapter(moshi: Moshi) : JsonAdapter<BfUploadImageBean>() {
  /**
   * Indices here match the when branches in fromJson, so the order must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("linkUrl", "size", "name", "width", "linkType", "height")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "linkUrl")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "size")

  /**
   * Cached reflective constructor; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BfUploadImageBean>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BfUploadImageBean").append(')')
    }

  override fun fromJson(reader: JsonReader): BfUploadImageBean {
    var linkUrl: String? = null
    var size: Int? = null
    var name: String? = null
    var width: Int? = null
    var linkType: String? = null
    var height: Int? = null
    // All 32 bits start set; each key read clears its own bit, and a JSON null still counts as
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          linkUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          size = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x04.inv()
        }
        3 -> {
          width = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x08.inv()
        }
        4 -> {
          linkType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          height = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Equals -1 with the low six bits cleared, meaning every key was present, so no defaults are
    // needed.
    if (mask0 == 0xFFFFFFC0.toInt()) {
      return BfUploadImageBean(
        linkUrl = linkUrl,
        size = size,
        name = name,
        width = width,
        linkType = linkType,
        height = height
      )
    }
    // Set bits in mask0 tell this constructor which arguments to replace with their defaults; e.g.
    // only linkUrl and height present gives 0xFFFFFFDE, so size, name, width and linkType take
    // defaults.
    val localConstructor: Constructor<BfUploadImageBean> = this.constructorRef ?:
        BfUploadImageBean::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      linkUrl,
      size,
      name,
      width,
      linkType,
      height,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: BfUploadImageBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("linkUrl")
    stringAdapter.toJson(writer, value.linkUrl)
    writer.name("size")
    intAdapter.toJson(writer, value.size)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("linkType")
    stringAdapter.toJson(writer, value.linkType)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
