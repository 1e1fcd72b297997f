/*
 * Converts JSON objects to DailyUserInfo values and back with Moshi, sharing one delegate adapter
 * per value type across all fields of that type. Reading walks the keys in whatever order they
 * arrive and matches each against a fixed name table. Each value goes into a local variable, and
 * at the end all nineteen locals are passed to the DailyUserInfo constructor by position. Writing
 * emits the same nineteen keys in table order.
 */
package com.zenvetia.calligraphy.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class DailyUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DailyUserInfo>() {
	/**
	 * The position of each name here is the index selectName returns, so the when branches in
	 * fromJson must follow this order exactly; for example "birthday" is index 9 and is read with
	 * longAdapter.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("userId", "brandId",
			"phone", "loginPhone", "userName", "nickName", "headImgUrl", "extUserId",
			"gender", "birthday", "wechatBindStatus", "cityName", "cityCode", "ageAreaName",
			"ageAreaCode", "tagList", "nationalCode", "userToken", "userBindType")

	/**
	 * The field name given here is only the first field of that type; the same intAdapter also
	 * reads brandId, extUserId, gender and userBindType.
	 */
	private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "userId")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phone")

	private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "birthday")

	private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
			"wechatBindStatus")

	private val tagListAdapter: JsonAdapter<List<TagInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
			TagInfo::class.java), emptySet(), "tagList")

	override fun fromJson(reader: JsonReader): DailyUserInfo {
		reader.beginObject()
		// Every field starts as null, so a key absent from the JSON reaches the constructor as
		// null instead of failing the read.
		var userId: Int? = null
		var brandId: Int? = null
		var phone: String? = null
		var loginPhone: String? = null
		var userName: String? = null
		var nickName: String? = null
		var headImgUrl: String? = null
		var extUserId: Int? = null
		var gender: Int? = null
		var birthday: Long? = null
		var wechatBindStatus: Boolean? = null
		var cityName: String? = null
		var cityCode: String? = null
		var ageAreaName: String? = null
		var ageAreaCode: String? = null
		var tagList: List<TagInfo>? = null
		var nationalCode: String? = null
		var userToken: String? = null
		var userBindType: Int? = null
		while (reader.hasNext()) {
			// A key that appears twice is read twice, and the later value overwrites the earlier
			// one.
			when (reader.selectName(options)) {
				0 -> userId = intAdapter.fromJson(reader)
				1 -> brandId = intAdapter.fromJson(reader)
				2 -> phone = stringAdapter.fromJson(reader)
				3 -> loginPhone = stringAdapter.fromJson(reader)
				4 -> userName = stringAdapter.fromJson(reader)
				5 -> nickName = stringAdapter.fromJson(reader)
				6 -> headImgUrl = stringAdapter.fromJson(reader)
				7 -> extUserId = intAdapter.fromJson(reader)
				8 -> gender = intAdapter.fromJson(reader)
				9 -> birthday = longAdapter.fromJson(reader)
				10 -> wechatBindStatus = booleanAdapter.fromJson(reader)
				11 -> cityName = stringAdapter.fromJson(reader)
				12 -> cityCode = stringAdapter.fromJson(reader)
				13 -> ageAreaName = stringAdapter.fromJson(reader)
				14 -> ageAreaCode = stringAdapter.fromJson(reader)
				15 -> tagList = tagListAdapter.fromJson(reader)
				16 -> nationalCode = stringAdapter.fromJson(reader)
				17 -> userToken = stringAdapter.fromJson(reader)
				18 -> userBindType = intAdapter.fromJson(reader)
				-1 -> {
					// Keys outside the table (index -1) are dropped together with their whole
					// value, including any nested object or array.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Arguments are passed by position, so their order must match the DailyUserInfo
		// constructor's parameter order.
		val result = DailyUserInfo(userId, brandId, phone, loginPhone, userName, nickName, headImgUrl,
				extUserId, gender, birthday, wechatBindStatus, cityName, cityCode, ageAreaName,
				ageAreaCode, tagList, nationalCode, userToken, userBindType)

		return result
	}

	override fun toJson(writer: JsonWriter, value_: DailyUserInfo?) {
		if (value_ == null) {
			// Only a non-null value can be written; callers that need null output must wrap this
			// adapter with nullSafe().
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// Each key is named before its value; for a null field, Moshi's JsonWriter also drops the
		// name unless serializeNulls is enabled on the writer.
		writer.name("userId")
		intAdapter.toJson(writer, value_.userId)
		writer.name("brandId")
		intAdapter.toJson(writer, value_.brandId)
		writer.name("phone")
		stringAdapter.toJson(writer, value_.phone)
		writer.name("loginPhone")
		stringAdapter.toJson(writer, value_.loginPhone)
		writer.name("userName")
		stringAdapter.toJson(writer, value_.userName)
		writer.name("nickName")
		stringAdapter.toJson(writer, value_.nickName)
		writer.name("headImgUrl")
		stringAdapter.toJson(writer, value_.headImgUrl)
		writer.name("extUserId")
		intAdapter.toJson(writer, value_.extUserId)
		writer.name("gender")
		intAdapter.toJson(writer, value_.gender)
		writer.name("birthday")
		longAdapter.toJson(writer, value_.birthday)
		writer.name("wechatBindStatus")
		booleanAdapter.toJson(writer, value_.wechatBindStatus)
		writer.name("cityName")
		stringAdapter.toJson(writer, value_.cityName)
		writer.name("cityCode")
		stringAdapter.toJson(writer, value_.cityCode)
		writer.name("ageAreaName")
		stringAdapter.toJson(writer, value_.ageAreaName)
		writer.name("ageAreaCode")
		stringAdapter.toJson(writer, value_.ageAreaCode)
		writer.name("tagList")
		tagListAdapter.toJson(writer, value_.tagList)
		writer.name("nationalCode")
		stringAdapter.toJson(writer, value_.nationalCode)
		writer.name("userToken")
		stringAdapter.toJson(writer, value_.userToken)
		writer.name("userBindType")
		intAdapter.toJson(writer, value_.userBindType)
		writer.endObject()
	}

	override fun toString(): String {
		// The capacity of 35 is exactly the result's length: 21 characters of prefix, 13 for the
		// type name and 1 for the closing parenthesis.
		val builder = StringBuilder(35)
		builder.append("GeneratedJsonAdapter(").append("DailyUserInfo").append(')')
		return builder.toString()
	}
}
