/*
 * Converts TagInfo to and from a JSON object keyed by property name. fromJson collects each known
 * key into a local and skips unknown keys. It also records in a bitmask which defaulted properties
 * appeared. That mask chooses between the plain constructor and a reflective defaults constructor,
 * which is looked up once and cached. toJson writes all seven keys in declaration order.
 */
package com.zenvetia.calligraphy.user

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TagInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TagInfo>() {
  /**
   * The position of each name here is the branch number fromJson's when receives, so this order
   * and those branches must match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tagCode",
      "tagName", "fontColor1", "fontBg1", "fontColor2", "fontBg2", "isSelect")

  /**
   * One String adapter serves all six string properties; its fromJson may yield null, which the
   * nullable fields accept.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "tagCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSelect")

  @Volatile
  private var constructorRef: Constructor<TagInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"TagInfo"})"

  override fun fromJson(reader: JsonReader): TagInfo {
    reader.beginObject()
    var tagCode: String? = null
    var tagName: String? = null
    var fontColor1: String? = null
    var fontBg1: String? = null
    var fontColor2: String? = null
    var fontBg2: String? = null
    var isSelect: Boolean? = false
    // Starts with every bit set. Each defaulted property that is read clears its own bit, from 0x4
    // for fontColor1 to 0x40 for isSelect. tagCode and tagName clear nothing because they have no
    // defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys have both name and value consumed so the reader stays aligned on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key simply overwrites the value read earlier.
        0 -> tagCode = stringAdapter.fromJson(reader)
        1 -> tagName = stringAdapter.fromJson(reader)
        2 -> {
          fontColor1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          fontBg1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          fontColor2 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          fontBg2 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // Unlike the string fields, an explicit JSON null for isSelect is rejected.
          isSelect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelect",
              "isSelect", reader)
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // All optional properties were present, so the primary constructor can be used directly
    if (mask0 == 0xffffff83.toInt()) {
      // isSelect!! cannot fail here, since reaching this branch means key 6 was read and a null
      // value there would already have thrown.
      return TagInfo(
        tagCode = tagCode,
        tagName = tagName,
        fontColor1 = fontColor1,
        fontBg1 = fontBg1,
        fontColor2 = fontColor2,
        fontBg2 = fontBg2,
        isSelect = isSelect!!
      )
    } else {
      // Example: JSON with only tagCode and fontColor1 leaves mask0 = 0xfffffffb. The bits for
      // fontBg1, fontColor2, fontBg2 and isSelect stay set, so this constructor fills in null,
      // null, null and false for them.
      val localConstructor = this.constructorRef ?:
          TagInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Arguments follow the looked-up signature: the seven values, then the mask, then null for
      // the marker parameter.
      return localConstructor.newInstance(
          tagCode,
          tagName,
          fontColor1,
          fontBg1,
          fontColor2,
          fontBg2,
          isSelect,
          mask0,
          null
      )
    }
  }

  /**
   * Accepts only non-null values; callers wanting a JSON null must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TagInfo?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written, so the output always carries all seven keys, including ones still
    // at their defaults.
    writer.beginObject()
    writer.name("tagCode")
    stringAdapter.toJson(writer, value_.tagCode)
    writer.name("tagName")
    stringAdapter.toJson(writer, value_.tagName)
    writer.name("fontColor1")
    stringAdapter.toJson(writer, value_.fontColor1)
    writer.name("fontBg1")
    stringAdapter.toJson(writer, value_.fontBg1)
    writer.name("fontColor2")
    stringAdapter.toJson(writer, value_.fontColor2)
    writer.name("fontBg2")
    stringAdapter.toJson(writer, value_.fontBg2)
    writer.name("isSelect")
    booleanAdapter.toJson(writer, value_.isSelect)
    writer.endObject()
  }
}
