/*
 * Converts UserVipWrap to and from a JSON object with two required list keys. Element handling is
 * delegated to list adapters that Moshi supplies for VipSetting and VipWithUserId. fromJson loops
 * over the keys, skipping unknown ones, and builds the object only after endObject. toJson writes
 * both lists back under the same keys.
 */
package com.zenvetia.calligraphy.user

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zenvetia.calligraphy.mmkv.bean.VipSetting

class UserVipWrapJsonAdapter(moshi: Moshi) : JsonAdapter<UserVipWrap>() {
  /**
   * Positions 0 and 1 here are the branch numbers used in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("memberSettings", "memberVipVos")

  private val listOfVipSettingAdapter: JsonAdapter<List<VipSetting>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VipSetting::class.java), emptySet(),
      "memberSettings")

  private val listOfVipWithUserIdAdapter: JsonAdapter<List<VipWithUserId>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VipWithUserId::class.java), emptySet(),
      "memberVipVos")

  override fun toString(): String = "GeneratedJsonAdapter(${"UserVipWrap"})"

  override fun fromJson(reader: JsonReader): UserVipWrap {
    reader.beginObject()
    var memberSettings: List<VipSetting>? = null
    var memberVipVos: List<VipWithUserId>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null list fails with an unexpected-null error naming the key, while a
        // repeated key overwrites the earlier list.
        0 -> memberSettings = listOfVipSettingAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("memberSettings", "memberSettings", reader)
        1 -> memberVipVos = listOfVipWithUserIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("memberVipVos", "memberVipVos", reader)
      }
    }
    reader.endObject()
    // A key that never appeared fails as a missing property, so an empty array [] is accepted but
    // omitting either key is not.
    return UserVipWrap(
      memberSettings = memberSettings ?: throw Util.missingProperty("memberSettings", "memberSettings",
          reader),
      memberVipVos = memberVipVos ?: throw Util.missingProperty("memberVipVos", "memberVipVos",
          reader)
    )
  }

  /**
   * Throws on a null value; wrap with nullSafe() for nullable use.
   */
  override fun toJson(writer: JsonWriter, value_: UserVipWrap?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("memberSettings")
    listOfVipSettingAdapter.toJson(writer, value_.memberSettings)
    writer.name("memberVipVos")
    listOfVipWithUserIdAdapter.toJson(writer, value_.memberVipVos)
    writer.endObject()
  }
}
