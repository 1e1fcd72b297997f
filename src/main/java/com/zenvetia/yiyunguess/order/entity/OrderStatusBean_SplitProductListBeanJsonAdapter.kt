/*
 * Converts OrderStatusBean.SplitProductListBean between JSON and objects using Moshi, with one
 * sub-adapter per value type that several properties share. fromJson matches keys by index against
 * the options list and keeps each value in a local. It then builds the bean with its no-argument
 * constructor and copies the locals in. Five nullable properties carry a flag recording whether
 * their key appeared; the others reject JSON null and keep the bean's own value when absent.
 * toJson writes the thirteen keys in the same order as the options list.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderStatusBean_SplitProductListBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderStatusBean.SplitProductListBean>() {
  /**
   * The position of each name is the index selectName returns, so branch 0 is expressFee and
   * branch 12 is type; inserting or reordering a name means renumbering the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expressFee", "listAmount",
      "productInfoList", "canUseCredit", "creditDeductionAmount", "haveCoupon", "offerAmount",
      "orderNo", "productAmount", "receivableAmount", "status", "totalAmount", "type")

  /**
   * Requested for the boxed Double type and used for both expressFee and listAmount, which are
   * read into nullable locals and may be copied into the bean as null.
   */
  private val expressFeeAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "expressFee")

  private val productInfoListAdapter: JsonAdapter<List<GoodsItemEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GoodsItemEntity::class.java),
      emptySet(), "productInfoList")

  private val canUseCreditAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canUseCredit")

  /**
   * Requested for the primitive double type and reused for offerAmount, productAmount,
   * receivableAmount and totalAmount as well as creditDeductionAmount.
   */
  private val creditDeductionAmountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "creditDeductionAmount")

  private val haveCouponAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "haveCoupon")

  private val orderNoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderNo")

  private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val typeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): OrderStatusBean.SplitProductListBean {
    var expressFee: Double? = null
    var listAmount: Double? = null
    var productInfoList: List<GoodsItemEntity>? = null
    var canUseCredit: Boolean? = null
    var creditDeductionAmount: Double? = null
    var haveCoupon: Boolean? = null
    var offerAmount: Double? = null
    var orderNo: String? = null
    var productAmount: Double? = null
    var receivableAmount: Double? = null
    var status: String? = null
    var totalAmount: Double? = null
    var type: Int? = null
    // These flags tell an absent key apart from one present with JSON null, since for these five
    // properties both cases leave the local null.
    var expressFeeSet = false
    var listAmountSet = false
    var productInfoListSet = false
    var canUseCreditSet = false
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          expressFee = expressFeeAdapter.fromJson(reader)
          expressFeeSet = true
        }
        1 -> {
          listAmount = expressFeeAdapter.fromJson(reader)
          listAmountSet = true
        }
        2 -> {
          productInfoList = productInfoListAdapter.fromJson(reader)
          productInfoListSet = true
        }
        3 -> {
          canUseCredit = canUseCreditAdapter.fromJson(reader)
          canUseCreditSet = true
        }
        // A null result here throws the exception built by Util.unexpectedNull, naming both the
        // property and the JSON key, instead of storing null.
        4 -> creditDeductionAmount = creditDeductionAmountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("creditDeductionAmount", "creditDeductionAmount", reader)
        5 -> haveCoupon = haveCouponAdapter.fromJson(reader) ?: throw Util.unexpectedNull("haveCoupon",
            "haveCoupon", reader)
        6 -> offerAmount = creditDeductionAmountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("offerAmount", "offerAmount", reader)
        7 -> orderNo = orderNoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo", "orderNo",
            reader)
        8 -> productAmount = creditDeductionAmountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("productAmount", "productAmount", reader)
        9 -> receivableAmount = creditDeductionAmountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("receivableAmount", "receivableAmount", reader)
        10 -> {
          status = statusAdapter.fromJson(reader)
          statusSet = true
        }
        11 -> totalAmount = creditDeductionAmountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalAmount", "totalAmount", reader)
        12 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starts from the bean's defaults and overwrites only what the JSON supplied: for
    // {"status":null} status becomes null, while for {} it keeps its default.
    return OrderStatusBean.SplitProductListBean().apply {
      if (expressFeeSet) {
        this.expressFee = expressFee
      }
      if (listAmountSet) {
        this.listAmount = listAmount
      }
      if (productInfoListSet) {
        this.productInfoList = productInfoList
      }
      if (canUseCreditSet) {
        this.canUseCredit = canUseCredit
      }
      // For the non-null properties an absent key leaves the local null, so the elvis falls back
      // to the value already in the bean.
      this.creditDeductionAmount = creditDeductionAmount ?: this.creditDeductionAmount
      this.haveCoupon = haveCoupon ?: this.haveCoupon
      this.offerAmount = offerAmount ?: this.offerAmount
      this.orderNo = orderNo ?: this.orderNo
      this.productAmount = productAmount ?: this.productAmount
      this.receivableAmount = receivableAmount ?: this.receivableAmount
      if (statusSet) {
        this.status = status
      }
      this.totalAmount = totalAmount ?: this.totalAmount
      this.type = type ?: this.type
    }
  }

  /**
   * Passing null throws; otherwise each property's key is written followed by its value through
   * the same shared adapters that fromJson uses.
   */
  override fun toJson(writer: JsonWriter, value_: OrderStatusBean.SplitProductListBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expressFee")
    expressFeeAdapter.toJson(writer, value_.expressFee)
    writer.name("listAmount")
    expressFeeAdapter.toJson(writer, value_.listAmount)
    writer.name("productInfoList")
    productInfoListAdapter.toJson(writer, value_.productInfoList)
    writer.name("canUseCredit")
    canUseCreditAdapter.toJson(writer, value_.canUseCredit)
    writer.name("creditDeductionAmount")
    creditDeductionAmountAdapter.toJson(writer, value_.creditDeductionAmount)
    writer.name("haveCoupon")
    haveCouponAdapter.toJson(writer, value_.haveCoupon)
    writer.name("offerAmount")
    creditDeductionAmountAdapter.toJson(writer, value_.offerAmount)
    writer.name("orderNo")
    orderNoAdapter.toJson(writer, value_.orderNo)
    writer.name("productAmount")
    creditDeductionAmountAdapter.toJson(writer, value_.productAmount)
    writer.name("receivableAmount")
    creditDeductionAmountAdapter.toJson(writer, value_.receivableAmount)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("totalAmount")
    creditDeductionAmountAdapter.toJson(writer, value_.totalAmount)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity 58 is the exact length of the result: 21 characters for the prefix, 36 for the
   * type name and one for the closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("OrderStatusBean.SplitProductListBean").append(')')
    }
}
