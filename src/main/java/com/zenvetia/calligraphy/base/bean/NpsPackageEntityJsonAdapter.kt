/*
 * Converts NpsPackageEntity to and from JSON using Moshi's streaming reader and writer. fromJson
 * matches each key to a field index and clears one bit of a mask per key seen. It then builds the
 * entity either through the plain constructor, when every key appeared, or through Kotlin's
 * default-argument constructor, found by reflection and cached, so absent keys keep their declared
 * defaults. toJson always writes all eight names in a fixed order.
 */
package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class NpsPackageEntityJsonAdapter(moshi: Moshi) : JsonAdapter<NpsPackageEntity>() {
  /**
   * The position of each name here is the index that selectName returns, and the when branches in
   * fromJson depend on it. Reordering this list without renumbering those branches would store
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("roundId", "productPackageId",
      "productPackageName", "nodeId", "rosterName", "teacherEnt", "headImgUrl", "orderNo")

  /**
   * A single Int? adapter serves roundId, productPackageId and nodeId.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "roundId")

  /**
   * A single String? adapter serves all five string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "productPackageName")

  @Volatile
  private var constructorRef: Constructor<NpsPackageEntity>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NpsPackageEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): NpsPackageEntity {
    var roundId: Int? = null
    var productPackageId: Int? = null
    var productPackageName: String? = null
    var nodeId: Int? = null
    var rosterName: String? = null
    var teacherEnt: String? = null
    var headImgUrl: String? = null
    var orderNo: String? = null
    // Starts with every bit set. Bit n stands for the option at index n and is cleared once that
    // key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader lands on the next key.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so a key present with a null value counts
          // as supplied.
          roundId = intAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          productPackageId = intAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          productPackageName = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          nodeId = intAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          rosterName = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          teacherEnt = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          headImgUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          orderNo = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF00 means bits 0 through 7 are all cleared, i.e. all eight keys were seen. If orderNo
    // is missing, bit 7 stays set, the mask becomes 0xFFFFFF80, and control goes to the reflective
    // path.
    if (mask0 == 0xFFFFFF00.toInt()) {
      return NpsPackageEntity(
          roundId,
          productPackageId,
          productPackageName,
          nodeId,
          rosterName,
          teacherEnt,
          headImgUrl,
          orderNo
      )
    } else {
      // The synthetic constructor takes the eight values, an int mask and a marker. A set bit in
      // the mask tells it to substitute the declared default for that parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NpsPackageEntity> = constructorRef ?:
          NpsPackageEntity::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }
      // The leftover high bits of mask0 do not correspond to any parameter. The marker slot is
      // passed as null.
      return localConstructor.newInstance(
          roundId,
          productPackageId,
          productPackageName,
          nodeId,
          rosterName,
          teacherEnt,
          headImgUrl,
          orderNo,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NpsPackageEntity?) {
    if (value_ == null) {
      // A null entity is rejected here rather than written as JSON null, unless the adapter is
      // wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roundId")
    // Null field values are handed to the writer, whose own settings decide whether they are
    // emitted.
    intAdapter.toJson(writer, value_.roundId)

    writer.name("productPackageId")
    intAdapter.toJson(writer, value_.productPackageId)

    writer.name("productPackageName")
    stringAdapter.toJson(writer, value_.productPackageName)

    writer.name("nodeId")
    intAdapter.toJson(writer, value_.nodeId)

    writer.name("rosterName")
    stringAdapter.toJson(writer, value_.rosterName)

    writer.name("teacherEnt")
    stringAdapter.toJson(writer, value_.teacherEnt)

    writer.name("headImgUrl")
    stringAdapter.toJson(writer, value_.headImgUrl)

    writer.name("orderNo")
    stringAdapter.toJson(writer, value_.orderNo)

    writer.endObject()
  }
}
