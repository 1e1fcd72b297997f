/*
 * Converts NewFriendBean to and from a JSON object with Moshi. fromJson matches each key against
 * options by position, so every index in its when branch must follow the order of names in
 * options. Values collect in local nullable variables, and the bean is built only after the object
 * closes. userId and imUserId must be present and non-null, while every other field accepts null
 * or absence. toJson writes the ten keys in the same fixed order.
 */
package com.zenvetia.calligraphy.friend

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zenvetia.calligraphy.user.TagInfo

class NewFriendBeanJsonAdapter(
	moshi: Moshi
) : JsonAdapter<NewFriendBean>() {
	/**
	 * The position in this list is what selectName returns; for example, "imUserId" yields 2 and
	 * an unlisted key yields -1.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("userId", "bgPic",
			"imUserId", "headImgUrl", "ageArea", "gender", "cityName", "nickname",
			"innerTagList", "tagCodeList")

	private val userIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
			emptySet(), "userId")

	/**
	 * This single adapter serves all six optional string fields; its null results are stored as
	 * they are.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"bgPic")

	/**
	 * This adapter is kept separate for imUserId, whose null result is rejected in fromJson.
	 */
	private val imUserIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "imUserId")

	private val innerTagListAdapter: JsonAdapter<List<TagInfo>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, TagInfo::class.java),
			emptySet(), "innerTagList")

	private val tagCodeListAdapter: JsonAdapter<List<String>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
			emptySet(), "tagCodeList")

	override fun toString(): String = buildString(35) {
			append("GeneratedJsonAdapter(").append("NewFriendBean").append(')') }

	override fun fromJson(reader: JsonReader): NewFriendBean {
		var userId: Int? = null
		var bgPic: String? = null
		var imUserId: String? = null
		var headImgUrl: String? = null
		var ageArea: String? = null
		var gender: String? = null
		var cityName: String? = null
		var nickname: String? = null
		var innerTagList: List<TagInfo>? = null
		var tagCodeList: List<String>? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null here throws at once, whereas an absent key is caught after
				// endObject.
				0 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
						"userId", reader)
				1 -> bgPic = stringAdapter.fromJson(reader)
				2 -> imUserId = imUserIdAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("imUserId", "imUserId", reader)
				3 -> headImgUrl = stringAdapter.fromJson(reader)
				4 -> ageArea = stringAdapter.fromJson(reader)
				5 -> gender = stringAdapter.fromJson(reader)
				6 -> cityName = stringAdapter.fromJson(reader)
				7 -> nickname = stringAdapter.fromJson(reader)
				8 -> innerTagList = innerTagListAdapter.fromJson(reader)
				9 -> tagCodeList = tagCodeListAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Both the name and its value must be consumed, so the loop resumes at the
					// next key even when the value is a nested object or array.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A missing required key throws missingProperty. A duplicated key keeps its last value,
		// because each branch overwrites its variable.
		return NewFriendBean(
			userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
			bgPic = bgPic,
			imUserId = imUserId ?: throw Util.missingProperty("imUserId", "imUserId", reader),
			headImgUrl = headImgUrl,
			ageArea = ageArea,
			gender = gender,
			cityName = cityName,
			nickname = nickname,
			innerTagList = innerTagList,
			tagCodeList = tagCodeList
		)
	}

	override fun toJson(writer: JsonWriter, value: NewFriendBean?) {
		if (value == null) {
			// A null bean is refused here; nullable output requires the nullSafe wrapper named in
			// the message.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Every field is written, including the optional ones, in the same order as the names in
		// options.
		writer.beginObject()
		writer.name("userId")
		userIdAdapter.toJson(writer, value.userId)
		writer.name("bgPic")
		stringAdapter.toJson(writer, value.bgPic)
		writer.name("imUserId")
		imUserIdAdapter.toJson(writer, value.imUserId)
		writer.name("headImgUrl")
		stringAdapter.toJson(writer, value.headImgUrl)
		writer.name("ageArea")
		stringAdapter.toJson(writer, value.ageArea)
		writer.name("gender")
		stringAdapter.toJson(writer, value.gender)
		writer.name("cityName")
		stringAdapter.toJson(writer, value.cityName)
		writer.name("nickname")
		stringAdapter.toJson(writer, value.nickname)
		writer.name("innerTagList")
		innerTagListAdapter.toJson(writer, value.innerTagList)
		writer.name("tagCodeList")
		tagCodeListAdapter.toJson(writer, value.tagCodeList)
		writer.endObject()
	}
}
