/*
 * Converts OrderDetailBean to and from JSON with Moshi, passing each property's value to an
 * adapter obtained from the Moshi instance at construction. Reading matches keys against a fixed
 * options table and collects values in locals, each with a flag that marks it as present. It then
 * copies only the keys that appeared onto a fresh bean, so absent keys keep the bean's defaults.
 * Writing emits all fourteen properties in the same alphabetical key order, and the nested coupon,
 * address and product list go through the adapters Moshi returns for those types.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OrderDetailBeanJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailBean>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this exact order; inserting a key means renumbering every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "addressCheckRule",
      "canUseCredit", "couponUser", "creditDeductionAmount", "creditNum", "expressAmount",
      "maxDiscountRate", "offerAmount", "productAmount", "receivableAmount", "splitProductList",
      "totalAmount", "totalOfferAmount")

  private val addressAdapter: JsonAdapter<OrderStatusBean.AddressBean?> =
      moshi.adapter(OrderStatusBean.AddressBean::class.java, emptySet(), "address")

  private val addressCheckRuleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "addressCheckRule")

  private val canUseCreditAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "canUseCredit")

  private val couponUserAdapter: JsonAdapter<OrderDetailBean.CouponBean?> =
      moshi.adapter(OrderDetailBean.CouponBean::class.java, emptySet(), "couponUser")

  /**
   * One nullable Double adapter serves all seven Double? properties, not only
   * creditDeductionAmount.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "creditDeductionAmount")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "creditNum")

  /**
   * This non-null Double adapter is used only for receivableAmount, the one property whose JSON
   * value may not be null.
   */
  private val receivableAmountAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "receivableAmount")

  /**
   * It is built from a parameterized List type, so Moshi supplies a list adapter whose elements go
   * through the SplitProductListBean adapter.
   */
  private val splitProductListAdapter: JsonAdapter<List<OrderStatusBean.SplitProductListBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderStatusBean.SplitProductListBean::class.java), emptySet(), "splitProductList")

  override fun fromJson(reader: JsonReader): OrderDetailBean {
    var address: OrderStatusBean.AddressBean? = null
    var addressCheckRule: String? = null
    var canUseCredit: Boolean? = null
    var couponUser: OrderDetailBean.CouponBean? = null
    var creditDeductionAmount: Double? = null
    var creditNum: Int? = null
    var expressAmount: Double? = null
    var maxDiscountRate: Double? = null
    var offerAmount: Double? = null
    var productAmount: Double? = null
    var receivableAmount: Double? = null
    var splitProductList: List<OrderStatusBean.SplitProductListBean>? = null
    var totalAmount: Double? = null
    var totalOfferAmount: Double? = null
    // The flags separate an absent key from an explicit null: a body holding creditNum as null
    // sets creditNum to null, while a body without that key leaves the default 0; receivableAmount
    // has no flag.
    var addressSet = false
    var addressCheckRuleSet = false
    var canUseCreditSet = false
    var couponUserSet = false
    var creditDeductionAmountSet = false
    var creditNumSet = false
    var expressAmountSet = false
    var maxDiscountRateSet = false
    var offerAmountSet = false
    var productAmountSet = false
    var splitProductListSet = false
    var totalAmountSet = false
    var totalOfferAmountSet = false
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          address = this.addressAdapter.fromJson(reader)
          addressSet = true
        }
        1 -> {
          addressCheckRule = this.addressCheckRuleAdapter.fromJson(reader)
          addressCheckRuleSet = true
        }
        2 -> {
          canUseCredit = this.canUseCreditAdapter.fromJson(reader)
          canUseCreditSet = true
        }
        3 -> {
          couponUser = this.couponUserAdapter.fromJson(reader)
          couponUserSet = true
        }
        4 -> {
          creditDeductionAmount = this.doubleAdapter.fromJson(reader)
          creditDeductionAmountSet = true
        }
        5 -> {
          creditNum = this.integerAdapter.fromJson(reader)
          creditNumSet = true
        }
        6 -> {
          expressAmount = this.doubleAdapter.fromJson(reader)
          expressAmountSet = true
        }
        7 -> {
          maxDiscountRate = this.doubleAdapter.fromJson(reader)
          maxDiscountRateSet = true
        }
        8 -> {
          offerAmount = this.doubleAdapter.fromJson(reader)
          offerAmountSet = true
        }
        9 -> {
          productAmount = this.doubleAdapter.fromJson(reader)
          productAmountSet = true
        }
        10 -> {
          // There is no flag here: a JSON null throws through unexpectedNull naming
          // receivableAmount, and a present value is applied after the loop.
          receivableAmount = this.receivableAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivableAmount", "receivableAmount", reader)
        }
        11 -> {
          splitProductList = this.splitProductListAdapter.fromJson(reader)
          splitProductListSet = true
        }
        12 -> {
          totalAmount = this.doubleAdapter.fromJson(reader)
          totalAmountSet = true
        }
        13 -> {
          totalOfferAmount = this.doubleAdapter.fromJson(reader)
          totalOfferAmountSet = true
        }
      }
    }

    reader.endObject()
    // The bean is created with its declared defaults first, so every property skipped below keeps
    // them, for example canUseCredit false and creditDeductionAmount 0.0.
    val result = OrderDetailBean()
    if (addressSet) {
      result.address = address
    }

    if (addressCheckRuleSet) {
      result.addressCheckRule = addressCheckRule
    }

    if (canUseCreditSet) {
      result.canUseCredit = canUseCredit
    }

    if (couponUserSet) {
      result.couponUser = couponUser
    }

    if (creditDeductionAmountSet) {
      result.creditDeductionAmount = creditDeductionAmount
    }

    if (creditNumSet) {
      result.creditNum = creditNum
    }

    if (expressAmountSet) {
      result.expressAmount = expressAmount
    }

    if (maxDiscountRateSet) {
      result.maxDiscountRate = maxDiscountRate
    }

    if (offerAmountSet) {
      result.offerAmount = offerAmount
    }

    if (productAmountSet) {
      result.productAmount = productAmount
    }

    // The local stays null only when the key never appeared, so the elvis keeps the default 0.0; a
    // body with receivableAmount 12.5 yields 12.5.
    result.receivableAmount = receivableAmount ?: result.receivableAmount
    if (splitProductListSet) {
      result.splitProductList = splitProductList
    }

    if (totalAmountSet) {
      result.totalAmount = totalAmount
    }

    if (totalOfferAmountSet) {
      result.totalOfferAmount = totalOfferAmount
    }

    return result
  }

  /**
   * Writes the keys in the options order, and nullable properties are handed to their adapters
   * unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: OrderDetailBean?) {
    if (value_ == null) {
      // A null bean itself is refused instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("address")
      this.addressAdapter.toJson(writer, value_.address)
      writer.name("addressCheckRule")
      this.addressCheckRuleAdapter.toJson(writer, value_.addressCheckRule)
      writer.name("canUseCredit")
      this.canUseCreditAdapter.toJson(writer, value_.canUseCredit)
      writer.name("couponUser")
      this.couponUserAdapter.toJson(writer, value_.couponUser)
      writer.name("creditDeductionAmount")
      this.doubleAdapter.toJson(writer, value_.creditDeductionAmount)
      writer.name("creditNum")
      this.integerAdapter.toJson(writer, value_.creditNum)
      writer.name("expressAmount")
      this.doubleAdapter.toJson(writer, value_.expressAmount)
      writer.name("maxDiscountRate")
      this.doubleAdapter.toJson(writer, value_.maxDiscountRate)
      writer.name("offerAmount")
      this.doubleAdapter.toJson(writer, value_.offerAmount)
      writer.name("productAmount")
      this.doubleAdapter.toJson(writer, value_.productAmount)
      writer.name("receivableAmount")
      // It is written through the non-null adapter because the property cannot be null.
      this.receivableAmountAdapter.toJson(writer, value_.receivableAmount)
      writer.name("splitProductList")
      this.splitProductListAdapter.toJson(writer, value_.splitProductList)
      writer.name("totalAmount")
      this.doubleAdapter.toJson(writer, value_.totalAmount)
      writer.name("totalOfferAmount")
      this.doubleAdapter.toJson(writer, value_.totalOfferAmount)
      writer.endObject()
    }
  }

  override fun toString(): String {
    // Capacity 37 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 15
    // for OrderDetailBean and 1 for the closing parenthesis.
    val builder = StringBuilder(37)
    builder.append("GeneratedJsonAdapter(").append("OrderDetailBean").append(')')
    return builder.toString()
  }
}
