/*
 * Converts ToolServiceEntity to and from JSON with the keys tabName, tabId and tabList. The
 * tabList key is handled by a Moshi adapter for List<ToolEntity>, which converts its elements with
 * ToolEntity's adapter. As in the other generated adapter, a bitmask records which keys were read.
 * A complete object goes through the primary constructor, and a partial one goes through the
 * default-argument constructor looked up by reflection.
 */
package com.zenvetia.calligraphy.mmkv.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ToolServiceEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ToolServiceEntity>() {
  /**
   * Indices 0, 1 and 2 returned by selectName correspond to these names and to the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tabName", "tabId", "tabList")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tabName")
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "tabId")
  /**
   * Built from a parameterized List<ToolEntity> type, so Moshi supplies a collection adapter
   * rather than a plain ToolEntity one.
   */
  private val listOfToolEntityAdapter: JsonAdapter<List<ToolEntity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ToolEntity::class.java),
      emptySet(), "tabList")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ToolServiceEntity" + ")"

  @Volatile
  private var constructorCache: Constructor<ToolServiceEntity>? = null

  override fun fromJson(reader: JsonReader): ToolServiceEntity {
    var valueName: String? = null
    var tabId: Int? = null
    var tabList: List<ToolEntity>? = null

    // Bit 0 tracks tabName, bit 1 tabId and bit 2 tabList; each one is cleared when its key is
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
          valueName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          tabId = intAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          tabList = listOfToolEntityAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning all keys were present. For
    // example, reading only tabName gives 0xfffffffe, and the reflective path then treats tabId
    // and tabList as defaulted.
    if (mask0 == 0xfffffff8.toInt()) {
      return ToolServiceEntity(valueName, tabId, tabList)
    } else {
      // Cached after the first partial object; the trailing Int and DefaultConstructorMarker
      // parameters match Kotlin's default-argument constructor signature.
      val localConstructor: Constructor<ToolServiceEntity> = this.constructorCache ?:
          ToolServiceEntity::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { constructorCache = it }
      return localConstructor.newInstance(valueName, tabId, tabList, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ToolServiceEntity?) {
    // Null input throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tabName")
    stringAdapter.toJson(writer, value_.tabName)
    writer.name("tabId")
    intAdapter.toJson(writer, value_.tabId)
    writer.name("tabList")
    listOfToolEntityAdapter.toJson(writer, value_.tabList)
    writer.endObject()
  }
}
