/*
 * Converts VipPayBean to and from JSON through Moshi, with one string adapter for all ten keys.
 * Three keys are VipPayBean's own properties and seven are set on properties it inherits from
 * WxPayParams. fromJson reads every matched key into a local and skips unknown keys. It then
 * creates the bean with its no-argument constructor and copies over only the keys that appeared.
 * No key is required, so {} yields a bean with all initial values, but a JSON null on any key
 * throws. toJson writes all ten keys in a fixed order.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VipPayBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VipPayBean>() {
  /**
   * The position of each name is its branch number in fromJson; names from index 3 on map to
   * inherited WxPayParams properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderNo", "orderStr",
      "payWay", "appId", "nonceStr", "packageValue", "partnerId", "prepayId", "sign", "timeStamp")

  /**
   * Single delegate shared by every field, since all ten are strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderNo")

  override fun fromJson(reader: JsonReader): VipPayBean {
    var orderNo: String? = null
    var orderStr: String? = null
    var payWay: String? = null
    var appId: String? = null
    var nonceStr: String? = null
    var packageValue: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var sign: String? = null
    var timeStamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws via Util.unexpectedNull rather than keeping the initial value.
        0 -> orderNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo",
            "orderNo", reader)
        1 -> orderStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderStr",
            "orderStr", reader)
        2 -> payWay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payWay",
            "payWay", reader)
        3 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId",
            reader)
        4 -> nonceStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonceStr",
            "nonceStr", reader)
        5 -> packageValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "packageValue", "packageValue", reader)
        6 -> partnerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerId",
            "partnerId", reader)
        7 -> prepayId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prepayId",
            "prepayId", reader)
        8 -> sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign", "sign",
            reader)
        9 -> timeStamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp",
            "timeStamp", reader)
        -1 -> {
          // Unknown keys are skipped, name and value, so extra server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The bean is created only after the whole object is read; for {"orderNo":"A1"} orderNo
    // becomes "A1" and payWay keeps its initial value.
    val result = VipPayBean()
    result.orderNo =  orderNo ?: result.orderNo
    result.orderStr =  orderStr ?: result.orderStr
    result.payWay =  payWay ?: result.payWay
    // From here on the initial values come from WxPayParams, since these properties are inherited.
    result.appId =  appId ?: result.appId
    result.nonceStr =  nonceStr ?: result.nonceStr
    result.packageValue =  packageValue ?: result.packageValue
    result.partnerId =  partnerId ?: result.partnerId
    result.prepayId =  prepayId ?: result.prepayId
    result.sign =  sign ?: result.sign
    result.timeStamp =  timeStamp ?: result.timeStamp
    return result
  }

  override fun toJson(writer: JsonWriter, value_: VipPayBean?) {
    if (value_ == null) {
      // A null root value is rejected instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderNo")
    stringAdapter.toJson(writer, value_.orderNo)
    writer.name("orderStr")
    stringAdapter.toJson(writer, value_.orderStr)
    writer.name("payWay")
    stringAdapter.toJson(writer, value_.payWay)
    writer.name("appId")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("nonceStr")
    stringAdapter.toJson(writer, value_.nonceStr)
    writer.name("packageValue")
    stringAdapter.toJson(writer, value_.packageValue)
    writer.name("partnerId")
    stringAdapter.toJson(writer, value_.partnerId)
    writer.name("prepayId")
    stringAdapter.toJson(writer, value_.prepayId)
    writer.name("sign")
    stringAdapter.toJson(writer, value_.sign)
    writer.name("timeStamp")
    stringAdapter.toJson(writer, value_.timeStamp)
    writer.endObject()
  }

  /**
   * Capacity 32 is the exact length of "GeneratedJsonAdapter(VipPayBean)": 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VipPayBean").append(')') }
}
