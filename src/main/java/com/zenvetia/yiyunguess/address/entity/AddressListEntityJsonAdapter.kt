/*
 * Converts AddressListEntity to and from a JSON object with Moshi. fromJson reads each known key
 * into a local variable, skips unknown keys, and builds the entity only after the object is fully
 * consumed. Because every property is nullable, it does no required-field checks and no null
 * checks, so a missing key simply stays null. toJson writes the same twelve names in the same
 * order as the options list. One string adapter and one integer adapter are shared by all fields
 * of their type.
 */
package com.zenvetia.yiyunguess.address.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AddressListEntity>() {
  /**
   * The position of each name here is the branch number selectName returns in fromJson, so
   * reordering this list means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "brandId", "cityName",
      "countyName", "detailInfo", "id", "isDefault", "provinceName", "sex", "telNumber", "userId",
      "userName")

  /**
   * This one adapter serves all six string fields, not just appId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "appId")

  /**
   * The boxed Int type lets the adapter return null, and it is shared by all five integer fields.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "brandId")

  /**
   * Every local starts as null, and a key that never appears leaves its property null in the
   * result.
   */
  override fun fromJson(reader: JsonReader): AddressListEntity {
    var appId: String? = null
    var brandId: Int? = null
    var cityName: String? = null
    var countyName: String? = null
    var detailInfo: String? = null
    var id: Int? = null
    var isDefault: Int? = null
    var provinceName: String? = null
    var sex: Int? = null
    var telNumber: String? = null
    var userId: Int? = null
    var userName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, for example "remark". A repeated key
      // runs its branch again, so the last value read wins.
      when (reader.selectName(options)) {
        0 -> appId = stringAdapter.fromJson(reader)
        1 -> brandId = integerAdapter.fromJson(reader)
        2 -> cityName = stringAdapter.fromJson(reader)
        3 -> countyName = stringAdapter.fromJson(reader)
        4 -> detailInfo = stringAdapter.fromJson(reader)
        5 -> id = integerAdapter.fromJson(reader)
        6 -> isDefault = integerAdapter.fromJson(reader)
        7 -> provinceName = stringAdapter.fromJson(reader)
        8 -> sex = integerAdapter.fromJson(reader)
        9 -> telNumber = stringAdapter.fromJson(reader)
        10 -> userId = integerAdapter.fromJson(reader)
        11 -> userName = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name, or the next selectName would land on a
          // value instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddressListEntity(
        appId = appId,
        brandId = brandId,
        cityName = cityName,
        countyName = countyName,
        detailInfo = detailInfo,
        id = id,
        isDefault = isDefault,
        provinceName = provinceName,
        sex = sex,
        telNumber = telNumber,
        userId = userId,
        userName = userName
    )
  }

  /**
   * Writes the names in options order; whether a null property shows up in the output is left to
   * the property adapters and the writer.
   */
  override fun toJson(writer: JsonWriter, value_: AddressListEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("brandId")
    integerAdapter.toJson(writer, value_.brandId)
    writer.name("cityName")
    stringAdapter.toJson(writer, value_.cityName)
    writer.name("countyName")
    stringAdapter.toJson(writer, value_.countyName)
    writer.name("detailInfo")
    stringAdapter.toJson(writer, value_.detailInfo)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("isDefault")
    integerAdapter.toJson(writer, value_.isDefault)
    writer.name("provinceName")
    stringAdapter.toJson(writer, value_.provinceName)
    writer.name("sex")
    integerAdapter.toJson(writer, value_.sex)
    writer.name("telNumber")
    stringAdapter.toJson(writer, value_.telNumber)
    writer.name("userId")
    integerAdapter.toJson(writer, value_.userId)
    writer.name("userName")
    stringAdapter.toJson(writer, value_.userName)
    writer.endObject()
  }

  /**
   * The capacity of 39 is the exact label length: 21 for the prefix, 17 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("AddressListEntity").append(')')
  }
}
