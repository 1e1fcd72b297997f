/*
 * Converts VipProd to and from JSON objects for Moshi. fromJson matches each key to an index in
 * options, reads it with a typed delegate adapter, and records in mask0 whether the one defaulted
 * parameter, alipayZqFlag, was present. If the key was present, it calls the primary constructor
 * directly. Otherwise it calls the Kotlin default-arguments constructor by reflection and caches
 * it in constructorRef. toJson writes all 13 keys in a fixed order.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipProdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipProd>() {
  /**
   * The position of each name here is the number used in the when branches of fromJson, so
   * reordering names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vipName", "salePrice",
      "marketPrice", "productSkuId", "isSelect", "copyWriting", "alipayZqFlag", "couponId",
      "couponUserId", "discount", "couponAmount", "couponName", "paidAmount")

  /**
   * Typed as non-null String, unlike stringAdapter, which is typed nullable for copyWriting and
   * couponName.
   */
  private val vipNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vipName")

  private val salePriceAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "salePrice")

  /**
   * javaObjectType yields a boxed Float so a JSON null can be returned, whereas salePriceAdapter
   * uses the primitive type.
   */
  private val marketPriceAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "marketPrice")

  /**
   * Shared by productSkuId, isSelect and alipayZqFlag; each caller turns a null result into
   * unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "productSkuId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "copyWriting")

  /**
   * Also reused for couponUserId.
   */
  private val couponIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "couponId")

  /**
   * Reused for discount, couponAmount and paidAmount.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "discount")

  @Volatile
  private var constructorRef: Constructor<VipProd>? = null

  override fun fromJson(reader: JsonReader): VipProd {
    var vipName: String? = null
    var salePrice: Float? = null
    var marketPrice: Float? = null
    var productSkuId: Int? = null
    var isSelect: Int? = null
    var copyWriting: String? = null
    // Starts at 0, the same default VipProd declares.
    var alipayZqFlag: Int? = 0
    var couponId: Int? = null
    var couponUserId: Int? = null
    var discount: Double? = null
    var couponAmount: Double? = null
    var couponName: String? = null
    var paidAmount: Double? = null
    // All bits set means every defaulted parameter should take its default; bit 6 (0x40) stands
    // for alipayZqFlag, the seventh constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the options index or -1; a repeated key simply overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        // A present but null required value fails here with unexpectedNull, while an absent one
        // fails after the loop with missingProperty.
        0 -> vipName = vipNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipName",
            "vipName", reader)
        1 -> salePrice = salePriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salePrice",
            "salePrice", reader)
        2 -> marketPrice = marketPriceAdapter.fromJson(reader)
        3 -> productSkuId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productSkuId",
            "productSkuId", reader)
        4 -> isSelect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelect",
            "isSelect", reader)
        5 -> copyWriting = stringAdapter.fromJson(reader)
        6 -> {
          // -1 and 0xffffffbf leaves 0xffffffbf, marking alipayZqFlag as supplied.
          alipayZqFlag = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alipayZqFlag",
              "alipayZqFlag", reader)
          // $mask 0xffffffbf = 0b1111_1111_1111_1111_1111_1111_1011_1111
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> couponId = couponIdAdapter.fromJson(reader)
        8 -> couponUserId = couponIdAdapter.fromJson(reader)
        9 -> discount = doubleAdapter.fromJson(reader)
        10 -> couponAmount = doubleAdapter.fromJson(reader)
        11 -> couponName = stringAdapter.fromJson(reader)
        12 -> paidAmount = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped along with their whole value, including nested objects or
          // arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when alipayZqFlag appeared in the JSON, so every argument is known and no
    // reflection is needed.
    if (mask0 == 0xffffffbf.toInt()) {
      return VipProd(
          vipName = vipName ?: throw Util.missingProperty("vipName", "vipName", reader),
          salePrice = salePrice ?: throw Util.missingProperty("salePrice", "salePrice", reader),
          marketPrice = marketPrice,
          productSkuId = productSkuId ?: throw Util.missingProperty("productSkuId", "productSkuId",
              reader),
          isSelect = isSelect ?: throw Util.missingProperty("isSelect", "isSelect", reader),
          copyWriting = copyWriting,
          alipayZqFlag = alipayZqFlag!!,
          couponId = couponId,
          couponUserId = couponUserId,
          discount = discount,
          couponAmount = couponAmount,
          couponName = couponName,
          paidAmount = paidAmount
      )
    } else {
      // Reached when alipayZqFlag was absent; bit 6 is still set, so the synthetic constructor
      // substitutes the default 0.
      var constructor = this.constructorRef
      if (constructor == null) {
        // The types mirror VipProd's parameters: primitives for non-null Float and Int, boxed
        // types for nullable ones, then the int mask and the marker; any change to VipProd's
        // fields must be matched here.
        constructor = VipProd::class.java.getDeclaredConstructor(String::class.java,
            Float::class.javaPrimitiveType, Float::class.javaObjectType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
            Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      }
      // The alipayZqFlag passed here is ignored because its mask bit tells the constructor to use
      // the default; the final null fills the marker slot.
      return constructor.newInstance(vipName ?: throw Util.missingProperty("vipName", "vipName",
          reader), salePrice ?: throw Util.missingProperty("salePrice", "salePrice", reader),
          marketPrice, productSkuId ?: throw Util.missingProperty("productSkuId", "productSkuId",
          reader), isSelect ?: throw Util.missingProperty("isSelect", "isSelect", reader),
          copyWriting, alipayZqFlag, couponId, couponUserId, discount, couponAmount, couponName,
          paidAmount, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: VipProd?) {
    // The adapter only accepts non-null values; nulls must go through nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vipName")
    vipNameAdapter.toJson(writer, value.vipName)
    writer.name("salePrice")
    salePriceAdapter.toJson(writer, value.salePrice)
    writer.name("marketPrice")
    marketPriceAdapter.toJson(writer, value.marketPrice)
    writer.name("productSkuId")
    intAdapter.toJson(writer, value.productSkuId)
    writer.name("isSelect")
    intAdapter.toJson(writer, value.isSelect)
    writer.name("copyWriting")
    stringAdapter.toJson(writer, value.copyWriting)
    writer.name("alipayZqFlag")
    intAdapter.toJson(writer, value.alipayZqFlag)
    writer.name("couponId")
    couponIdAdapter.toJson(writer, value.couponId)
    writer.name("couponUserId")
    couponIdAdapter.toJson(writer, value.couponUserId)
    writer.name("discount")
    doubleAdapter.toJson(writer, value.discount)
    writer.name("couponAmount")
    doubleAdapter.toJson(writer, value.couponAmount)
    writer.name("couponName")
    stringAdapter.toJson(writer, value.couponName)
    writer.name("paidAmount")
    doubleAdapter.toJson(writer, value.paidAmount)
    writer.endObject()
  }

  /**
   * The initial capacity 29 equals the length of "GeneratedJsonAdapter(VipProd)".
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("VipProd").append(')')
  }
}
