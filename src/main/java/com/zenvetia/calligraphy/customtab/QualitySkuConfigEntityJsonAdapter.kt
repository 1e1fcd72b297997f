/*
 * Converts a QualitySkuConfigEntity to and from a JSON object with the keys "name", "id" and
 * "skuId", all of which may be null. fromJson clears one mask bit for each key it sees. If all
 * three were seen, it calls the constructor directly. Otherwise it calls the defaults constructor
 * through a cached reflective Constructor, so an absent id or skuId becomes 0 and an absent name
 * becomes null.
 */
package com.zenvetia.calligraphy.customtab

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class QualitySkuConfigEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QualitySkuConfigEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "skuId")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Shared by id and skuId because both are Int?.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<QualitySkuConfigEntity>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("QualitySkuConfigEntity").append(')') }

  override fun fromJson(reader: JsonReader): QualitySkuConfigEntity {
    var name: String? = null
    var id: Int? = null
    var skuId: Int? = null
    // Bits 0, 1 and 2 stand for name, id and skuId, and each starts set, meaning "use the
    // default".
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          id = integerAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null stores null here and still clears the bit, so the null replaces
          // the default of 0.
          skuId = integerAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has the low three bits cleared. For example, JSON with only name gives a mask of
    // 0xfffffffe, and the defaults path then sets id and skuId to 0.
    return if (mask == 0xfffffff8.toInt()) {
      QualitySkuConfigEntity(
          name = name,
          id = id,
          skuId = skuId
      )
    } else {
      // The parameters are name, id, skuId, the int mask and the marker, in the primary
      // constructor's order. The Constructor is cached after the first lookup.
      val localConstructor: Constructor<QualitySkuConfigEntity> = this.constructorRef ?:
          QualitySkuConfigEntity::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          name,
          id,
          skuId,
          mask,
          null
      )
    }
  }

  /**
   * Writes all three keys in a fixed order, whichever of them were present when the object was
   * read.
   */
  override fun toJson(writer: JsonWriter, value_: QualitySkuConfigEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("skuId")
    integerAdapter.toJson(writer, value_.skuId)
    writer.endObject()
  }
}
