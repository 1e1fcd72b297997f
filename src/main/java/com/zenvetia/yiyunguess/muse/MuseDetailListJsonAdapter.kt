/*
 * Converts MuseDetailList to and from a JSON object using its eight property names. fromJson
 * accepts keys in any order and skips unknown ones. It clears one bit in a mask for each known key
 * it reads. If all eight keys were seen it calls the constructor directly; otherwise it calls the
 * synthetic defaults constructor by reflection, so absent keys keep the class defaults. The
 * reflected constructor is looked up once and cached for later calls.
 */
package com.zenvetia.yiyunguess.muse

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MuseDetailListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MuseDetailList>() {
  /**
   * The position of each name is the index selectName returns, and it must match both the when
   * branches and the mask bits: audioUrl is 0 and isShowShareDialog is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("audioUrl", "courseId",
      "duration", "courseDetailId", "title", "backgroundImg", "briefIntroduction",
      "isShowShareDialog")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "audioUrl")

  /**
   * The boxed Integer type lets a JSON null become a null Int instead of failing.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "courseId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isShowShareDialog")

  /**
   * Volatile so a constructor found by one thread is visible to others; concurrent first calls may
   * each do the lookup, which is harmless.
   */
  @Volatile
  private var constructorRef: Constructor<MuseDetailList>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MuseDetailList").append(')') }

  override fun fromJson(reader: JsonReader): MuseDetailList {
    var result0: String? = null
    var result1: Int? = null
    var result2: Int? = null
    var result3: Int? = null
    var result4: String? = null
    var result5: String? = null
    var result6: String? = null
    var result7: Boolean = false
    // Starts all ones; reading option i clears bit i. A repeated key overwrites the earlier value
    // and leaves its bit cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = stringAdapter.fromJson(reader)
          // For example, after audioUrl and duration are read the mask is 0xfffffffa.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          result3 = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          result4 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          result5 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          result6 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // A JSON null here throws instead of falling back to false.
          result7 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShowShareDialog",
              "isShowShareDialog", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means all eight low bits are cleared, so every key was present and no defaults
    // are needed.
    return if (mask0 == 0xffffff00.toInt()) {
      MuseDetailList(
          audioUrl = result0,
          courseId = result1,
          duration = result2,
          courseDetailId = result3,
          title = result4,
          backgroundImg = result5,
          briefIntroduction = result6,
          isShowShareDialog = result7,
      )
    } else {
      // The synthetic constructor takes the eight values plus the mask and a marker; each set low
      // bit makes it use that parameter's default. If only title was present, the mask is
      // 0xffffffef and every other field gets its default null or false.
      @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
      val localConstructor: Constructor<MuseDetailList> = this.constructorRef ?:
          MuseDetailList::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot, which is only there to make the
      // signature unique.
      localConstructor.newInstance(
          result0,
          result1,
          result2,
          result3,
          result4,
          result5,
          result6,
          result7,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MuseDetailList?) {
    if (value_ == null) {
      // A null value is rejected here; a null-tolerant adapter has to come from nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight names are written in a fixed order whatever their values, including the
    // non-content flag isShowShareDialog.
    writer.beginObject()
    writer.name("audioUrl")
    stringAdapter.toJson(writer, value_.audioUrl)
    writer.name("courseId")
    intAdapter.toJson(writer, value_.courseId)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("courseDetailId")
    intAdapter.toJson(writer, value_.courseDetailId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("backgroundImg")
    stringAdapter.toJson(writer, value_.backgroundImg)
    writer.name("briefIntroduction")
    stringAdapter.toJson(writer, value_.briefIntroduction)
    writer.name("isShowShareDialog")
    booleanAdapter.toJson(writer, value_.isShowShareDialog)
    writer.endObject()
  }
}
