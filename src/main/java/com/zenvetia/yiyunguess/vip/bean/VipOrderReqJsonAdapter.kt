/*
 * Converts VipOrderReq to and from JSON through Moshi, using one delegate adapter each for the
 * product list, strings and nullable integers. fromJson collects each matched key into a local and
 * skips unknown keys. It then builds the object with productList, the only constructor argument
 * and the only required key, and copies the other values onto its properties. A missing string key
 * keeps the property's initial value. The two coupon ids track whether their key appeared, so an
 * explicit JSON null overwrites the initial value and a missing key does not. toJson writes all
 * eleven keys in a fixed order.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VipOrderReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VipOrderReq>() {
  /**
   * Each name's position here is the branch number in fromJson's when; for example "couponId" is
   * index 3, so reordering names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productList", "appId",
      "channelCode", "couponId", "couponUserId", "nickName", "openId", "paySource", "payType",
      "secChannelCode", "userId")

  /**
   * Delegate for the list type; how each VipProductInfo element is read comes from whatever
   * adapter moshi supplies for it.
   */
  private val productListAdapter: JsonAdapter<List<VipProductInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VipProductInfo::class.java),
      emptySet(), "productList")

  /**
   * Shared by all nine string fields; fromJson turns a null result from it into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appId")

  /**
   * Uses the boxed Integer type so a JSON null can be read as null instead of failing.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "couponId")

  override fun fromJson(reader: JsonReader): VipOrderReq {
    var productList: List<VipProductInfo>? = null
    var appId: String? = null
    var channelCode: String? = null
    var couponId: Int? = null
    // These flags separate "key absent" from "key present with null": both leave the local null,
    // but only the second should overwrite the property.
    var couponId_set = false
    var couponUserId: Int? = null
    var couponUserId_set = false
    var nickName: String? = null
    var openId: String? = null
    var paySource: String? = null
    var payType: String? = null
    var secChannelCode: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for any other key.
      when (reader.selectName(options)) {
        // A JSON null on a non-nullable field throws the exception built by Util.unexpectedNull,
        // which names the field and the reader's path.
        0 -> productList = productListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productList", "productList", reader)
        1 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId", reader)
        2 -> channelCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelCode", "channelCode", reader)
        3 -> {
          // No null check here, so {"couponId": null} stores null and still marks the field as
          // set.
          couponId = integerAdapter.fromJson(reader)
          couponId_set = true
        }
        4 -> {
          couponUserId = integerAdapter.fromJson(reader)
          couponUserId_set = true
        }
        5 -> nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName", "nickName", reader)
        6 -> openId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openId", "openId", reader)
        7 -> paySource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paySource", "paySource", reader)
        8 -> payType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payType", "payType", reader)
        9 -> secChannelCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secChannelCode", "secChannelCode", reader)
        10 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        -1 -> {
          // Both the name and its value must be consumed so the loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without productList, for example {"appId":"a"}, throws here after the whole object
    // has been read.
    val result = VipOrderReq(
        productList = productList ?: throw Util.missingProperty("productList", "productList", reader)
    )
    // The elvis falls back to the property's current value, so an absent key leaves the initial
    // value from VipOrderReq.
    result.appId =  appId ?: result.appId
    result.channelCode =  channelCode ?: result.channelCode
    // Input without couponId keeps the initial value; input with "couponId": null writes null.
    if (couponId_set) {
      result.couponId =  couponId
    }
    if (couponUserId_set) {
      result.couponUserId =  couponUserId
    }
    result.nickName =  nickName ?: result.nickName
    result.openId =  openId ?: result.openId
    result.paySource =  paySource ?: result.paySource
    result.payType =  payType ?: result.payType
    result.secChannelCode =  secChannelCode ?: result.secChannelCode
    result.userId =  userId ?: result.userId
    return result
  }

  override fun toJson(writer: JsonWriter, value_: VipOrderReq?) {
    if (value_ == null) {
      // The adapter rejects a null root value instead of writing JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productList")
    productListAdapter.toJson(writer, value_.productList)
    writer.name("appId")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("channelCode")
    stringAdapter.toJson(writer, value_.channelCode)
    writer.name("couponId")
    integerAdapter.toJson(writer, value_.couponId)
    writer.name("couponUserId")
    integerAdapter.toJson(writer, value_.couponUserId)
    writer.name("nickName")
    stringAdapter.toJson(writer, value_.nickName)
    writer.name("openId")
    stringAdapter.toJson(writer, value_.openId)
    writer.name("paySource")
    stringAdapter.toJson(writer, value_.paySource)
    writer.name("payType")
    stringAdapter.toJson(writer, value_.payType)
    writer.name("secChannelCode")
    stringAdapter.toJson(writer, value_.secChannelCode)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length of "GeneratedJsonAdapter(VipOrderReq)": 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VipOrderReq").append(')') }
}
