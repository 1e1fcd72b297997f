/*
 * Maps OrderStatusBean.OrderBillBean to and from JSON through Moshi's streaming reader and writer;
 * the bean is built with no arguments, so reading only walks past the object's contents and
 * writing emits an empty object.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderStatusBean_OrderBillBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderStatusBean.OrderBillBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): OrderStatusBean.OrderBillBean {
    reader.beginObject()
    while (reader.hasNext()) {
      // Options holds no names, so selectName never matches and each key is skipped along with its
      // value.
      when (reader.selectName(options)) {
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderStatusBean.OrderBillBean(
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderStatusBean.OrderBillBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("OrderStatusBean.OrderBillBean").append(')')
    }
}
