/*
 * Reads and writes ShoppingCartGoodsEntity as JSON with Moshi. fromJson collects the four keys
 * into nullable locals and passes them to the constructor. toJson writes the same four keys back
 * in order.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShoppingCartGoodsEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShoppingCartGoodsEntity>() {
  /**
   * The index of each name is the branch number in fromJson, from 0 for totalAmount to 3 for
   * productList.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totalAmount", "vipTotalAmount",
      "discountsAmount", "productList")

  /**
   * A boxed Double adapter shared by all three amount fields, so a JSON null is accepted for each
   * of them.
   */
  private val totalAmountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "totalAmount")

  private val productListAdapter: JsonAdapter<List<GoodsItemEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GoodsItemEntity::class.java),
      emptySet(), "productList")

  override fun fromJson(reader: JsonReader): ShoppingCartGoodsEntity {
    var totalAmount: Double? = null
    var vipTotalAmount: Double? = null
    var discountsAmount: Double? = null
    var productList: List<GoodsItemEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unmatched keys are skipped, and a key that appears twice keeps the last value read.
      when (reader.selectName(options)) {
        0 -> totalAmount = totalAmountAdapter.fromJson(reader)
        1 -> vipTotalAmount = totalAmountAdapter.fromJson(reader)
        2 -> discountsAmount = totalAmountAdapter.fromJson(reader)
        3 -> productList = productListAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every constructor parameter is nullable, so a missing or null key gives null instead of an
    // error.
    return ShoppingCartGoodsEntity(
        totalAmount = totalAmount,
        vipTotalAmount = vipTotalAmount,
        discountsAmount = discountsAmount,
        productList = productList
    )
  }

  /**
   * Passing null throws; otherwise each of the four keys is written with its value through the
   * matching adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ShoppingCartGoodsEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalAmount")
    totalAmountAdapter.toJson(writer, value_.totalAmount)
    writer.name("vipTotalAmount")
    totalAmountAdapter.toJson(writer, value_.vipTotalAmount)
    writer.name("discountsAmount")
    totalAmountAdapter.toJson(writer, value_.discountsAmount)
    writer.name("productList")
    productListAdapter.toJson(writer, value_.productList)
    writer.endObject()
  }

  /**
   * 45 is the result's exact length: 21 for the prefix, 23 for the type name and one for the
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ShoppingCartGoodsEntity").append(')')
    }
}
