/*
 * Converts VipProductInfo to and from a JSON object with the keys productId and productNum,
 * reading and writing both through one shared Int adapter. fromJson collects values into locals
 * and records in a bit mask whether productNum was seen. If it was, the primary constructor is
 * used; if not, a reflective constructor applies the class default for productNum, and that
 * constructor is cached after the first lookup. toJson writes both keys in a fixed order and
 * rejects a null value.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VipProductInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VipProductInfo>() {
  /**
   * selectName returns 0 for productId, 1 for productNum and -1 for any other key, which matches
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "productNum")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "productId")

  /**
   * Volatile so a constructor stored by one thread is visible to others; concurrent first calls
   * may each look it up, and the last store wins.
   */
  @Volatile
  private var constructorRef: Constructor<VipProductInfo>? = null

  public override fun fromJson(reader: JsonReader): VipProductInfo {
    var productId: Int? = null
    // When productNum is absent, this 0 is only a placeholder argument, because the set mask bit
    // makes the constructor use the class default instead.
    var productNum: Int? = 0
    // All bits start set; bit 1 (value 2) stands for productNum, so clearing it turns -1 into
    // 0xfffffffd, which is -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws, because the property is a non-null Int; a later duplicate
        // key overwrites the earlier value.
        0 -> productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> {
          productNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productNum",
              "productNum", reader)
          // productNum was read, so its default is not needed.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With a single defaulted property, the mask is either -3 (productNum seen) or -1 (missing).
    if (mask0 == 0xfffffffd.toInt()) {
      // Every defaulted property was present, so the primary constructor can be used.
      return VipProductInfo(
          productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
          productNum = productNum as Int
      )
    } else {
      // Let the synthetic constructor fill in the defaults for missing properties.
      val localConstructor: Constructor<VipProductInfo> = this.constructorRef ?:
          VipProductInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are productId, productNum, mask and a null marker; a missing productId throws
      // missingProperty before any object is created.
      return localConstructor.newInstance(
          productId ?: throw Util.missingProperty("productId", "productId", reader),
          productNum,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VipProductInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    intAdapter.toJson(writer, value_.productId)
    writer.name("productNum")
    intAdapter.toJson(writer, value_.productNum)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VipProductInfo").append(')')
    }
}
