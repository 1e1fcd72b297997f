/*
 * Converts OrderDetailBean.CouponBean to and from JSON with Moshi. Reading matches each key
 * against a fixed alphabetical options table and rejects JSON null for every property except
 * couponUsage. It then builds a fresh CouponBean whose defaults survive for any key that never
 * appeared. Writing emits all eleven properties in the same key order through four adapters shared
 * across properties of the same type.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class OrderDetailBean_CouponBeanJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderDetailBean.CouponBean>() {
  /**
   * Indices from selectName follow this order, with isCheck at 9 before startTime at 10, so the
   * when branches must stay aligned with it.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "couponAmount",
          "couponId",
          "couponName",
          "couponUsage",
          "couponValidEndTime",
          "couponValidStartTime",
          "endTime",
          "id",
          "isCanUse",
          "isCheck",
          "startTime")

  /**
   * This adapter is shared by all seven non-null String properties, from couponAmount to
   * startTime.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "couponAmount")

  /**
   * This adapter is shared by couponId and isCanUse.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "couponId")

  /**
   * This is a separate adapter for the one nullable property, couponUsage.
   */
  private val couponUsageAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "couponUsage")

  private val isCheckAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isCheck")

  override fun fromJson(reader: JsonReader): OrderDetailBean.CouponBean {
    var couponAmount: String? = null
    var couponId: Int? = null
    var couponName: String? = null
    var couponUsage: String? = null
    var couponValidEndTime: String? = null
    var couponValidStartTime: String? = null
    var endTime: String? = null
    var id: String? = null
    var isCanUse: Int? = null
    var isCheck: Boolean? = null
    var startTime: String? = null
    // Only couponUsage needs a flag, because it is the only property that may be set to null; for
    // the others a null local already means the key was absent.
    var couponUsageSet = false
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for any non-null property stops parsing through unexpectedNull rather than
        // storing a value.
        0 -> couponAmount = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponAmount",
            "couponAmount", reader)
        1 -> couponId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponId", "couponId", reader)
        2 -> couponName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponName", "couponName",
            reader)
        3 -> {
          couponUsage = this.couponUsageAdapter.fromJson(reader)
          couponUsageSet = true
        }
        4 -> couponValidEndTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponValidEndTime",
            "couponValidEndTime", reader)
        5 -> couponValidStartTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponValidStartTime",
            "couponValidStartTime", reader)
        6 -> endTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
        7 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        8 -> isCanUse = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCanUse", "isCanUse", reader)
        9 -> isCheck = this.isCheckAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCheck", "isCheck", reader)
        10 -> startTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime",
            reader)
      }
    }

    reader.endObject()
    // The bean is created with its defaults so absent keys keep them: a coupon whose JSON lacks
    // isCanUse keeps 1, and one lacking isCheck keeps false.
    val result = OrderDetailBean.CouponBean()
    result.couponAmount = couponAmount ?: result.couponAmount
    result.couponId = couponId ?: result.couponId
    result.couponName = couponName ?: result.couponName
    // An explicit null replaces couponUsage's default, while a missing key leaves the default in
    // place.
    if (couponUsageSet) {
      result.couponUsage = couponUsage
    }

    result.couponValidEndTime = couponValidEndTime ?: result.couponValidEndTime
    result.couponValidStartTime = couponValidStartTime ?: result.couponValidStartTime
    result.endTime = endTime ?: result.endTime
    result.id = id ?: result.id
    result.isCanUse = isCanUse ?: result.isCanUse
    result.isCheck = isCheck ?: result.isCheck
    result.startTime = startTime ?: result.startTime
    return result
  }

  /**
   * Throws on a null coupon; otherwise writes every property in the options order.
   */
  override fun toJson(writer: JsonWriter, value_: OrderDetailBean.CouponBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("couponAmount")
      this.stringAdapter.toJson(writer, value_.couponAmount)
      writer.name("couponId")
      this.intAdapter.toJson(writer, value_.couponId)
      writer.name("couponName")
      this.stringAdapter.toJson(writer, value_.couponName)
      writer.name("couponUsage")
      this.couponUsageAdapter.toJson(writer, value_.couponUsage)
      writer.name("couponValidEndTime")
      this.stringAdapter.toJson(writer, value_.couponValidEndTime)
      writer.name("couponValidStartTime")
      this.stringAdapter.toJson(writer, value_.couponValidStartTime)
      writer.name("endTime")
      this.stringAdapter.toJson(writer, value_.endTime)
      writer.name("id")
      this.stringAdapter.toJson(writer, value_.id)
      writer.name("isCanUse")
      this.intAdapter.toJson(writer, value_.isCanUse)
      writer.name("isCheck")
      this.isCheckAdapter.toJson(writer, value_.isCheck)
      writer.name("startTime")
      this.stringAdapter.toJson(writer, value_.startTime)
      writer.endObject()
    }
  }

  override fun toString(): String {
    // Capacity 48 equals the result length: 21 characters for GeneratedJsonAdapter(, 26 for
    // OrderDetailBean.CouponBean and 1 for the parenthesis.
    val builder = StringBuilder(48)
    builder.append("GeneratedJsonAdapter(").append("OrderDetailBean.CouponBean").append(')')
    return builder.toString()
  }
}
