/*
 * Reads and writes a PublicClassSkuBean as a JSON object with the keys "skuId" and "skuName", and
 * both may be null. fromJson records in a bit mask which keys appeared. If both appeared it calls
 * the constructor directly. Otherwise it calls the synthetic defaults constructor through
 * reflection, so the data class's own defaults fill in the absent fields. That reflected
 * constructor is looked up once and kept in a volatile field.
 */
package com.zenvetia.calligraphy.customtab

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PublicClassSkuBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublicClassSkuBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("skuId", "skuName")

  private val skuIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "skuId")

  private val skuNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "skuName")

  /**
   * Filled on the first pass through the defaults path and reused on later calls.
   */
  @Volatile
  private var constructorRef: Constructor<PublicClassSkuBean>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PublicClassSkuBean").append(')') }

  override fun fromJson(reader: JsonReader): PublicClassSkuBean {
    var skuId: Int? = null
    var skuName: String? = null
    // All bits start set. Bit 0 is cleared when skuId is read and bit 1 when skuName is read, so a
    // bit still set marks a parameter that should take its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          skuId = skuIdAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          skuName = skuNameAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits were cleared, so every key appeared and no defaults are
    // needed. For example, JSON with only skuId leaves the mask at 0xfffffffd and takes the
    // reflective path.
    return if (mask == 0xfffffffc.toInt()) {
      PublicClassSkuBean(
          skuId = skuId,
          skuName = skuName
      )
    } else {
      // The lookup signature is the two properties, an int mask and a marker type, matching the
      // constructor that applies defaults for the mask bits that are set.
      val localConstructor: Constructor<PublicClassSkuBean> = this.constructorRef ?:
          PublicClassSkuBean::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter.
      localConstructor.newInstance(
          skuId,
          skuName,
          mask,
          null
      )
    }
  }

  /**
   * Both names are always written; null property values are passed to the nullable adapters as
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: PublicClassSkuBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("skuId")
    skuIdAdapter.toJson(writer, value_.skuId)
    writer.name("skuName")
    skuNameAdapter.toJson(writer, value_.skuName)
    writer.endObject()
  }
}
