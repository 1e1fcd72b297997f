/*
 * Converts AccountInfoEntity to and from a JSON object for Moshi. fromJson reads keys in any order
 * and maps each to its index in options. That index picks one of three typed adapters, and any
 * field the input lacks is left null. toJson writes all thirteen names in a fixed order through
 * the same shared adapters. No field is checked for null in either direction, matching the
 * entity's all-nullable properties.
 */
package com.zenvetia.yiyunguess.mine.person.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountInfoEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AccountInfoEntity>() {
    /**
     * selectName returns a position in this list, so the when branches 0 to 12 in fromJson must
     * keep this exact order; for example "birthday" is 4 and routes to longAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandId", "extUserId", "userId",
        "headImgUrl", "birthday", "nickName", "gender", "phone", "userName", "userToken",
        "isBindPhone", "openId", "isNewUser")

    /**
     * javaObjectType gives the boxed Integer so null can be carried; this one adapter serves all
     * six Int fields.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "brandId")

    /**
     * Shared by the six String fields: headImgUrl, nickName, phone, userName, userToken and
     * openId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "headImgUrl")

    /**
     * Used only for birthday; the boxed Long keeps it nullable like the other fields.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "birthday")

    override fun fromJson(reader: JsonReader): AccountInfoEntity {
        // Every local starts null, and that null goes straight into the result when the key never
        // appears.
        var brandId: Int? = null
        var extUserId: Int? = null
        var userId: Int? = null
        var headImgUrl: String? = null
        var birthday: Long? = null
        var nickName: String? = null
        var gender: Int? = null
        var phone: String? = null
        var userName: String? = null
        var userToken: String? = null
        var isBindPhone: Int? = null
        var openId: String? = null
        var isNewUser: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the name has not been consumed, so both the name and its value are
                    // skipped; unknown keys are therefore ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> brandId = intAdapter.fromJson(reader)
                1 -> extUserId = intAdapter.fromJson(reader)
                2 -> userId = intAdapter.fromJson(reader)
                3 -> headImgUrl = stringAdapter.fromJson(reader)
                4 -> birthday = longAdapter.fromJson(reader)
                5 -> nickName = stringAdapter.fromJson(reader)
                6 -> gender = intAdapter.fromJson(reader)
                7 -> phone = stringAdapter.fromJson(reader)
                8 -> userName = stringAdapter.fromJson(reader)
                9 -> userToken = stringAdapter.fromJson(reader)
                10 -> isBindPhone = intAdapter.fromJson(reader)
                11 -> openId = stringAdapter.fromJson(reader)
                12 -> isNewUser = intAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace once hasNext reports no more keys; it must come after the
        // loop.
        reader.endObject()
        return AccountInfoEntity(
            brandId = brandId,
            extUserId = extUserId,
            userId = userId,
            headImgUrl = headImgUrl,
            birthday = birthday,
            nickName = nickName,
            gender = gender,
            phone = phone,
            userName = userName,
            userToken = userToken,
            isBindPhone = isBindPhone,
            openId = openId,
            isNewUser = isNewUser
        )
    }

    override fun toJson(writer: JsonWriter, entity: AccountInfoEntity?) {
        // Refuses a null entity instead of writing JSON null; as the message says, callers that
        // need null must wrap the adapter with nullSafe().
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written before its value, in the same order as options.
        writer.name("brandId")
        intAdapter.toJson(writer, entity.brandId)
        writer.name("extUserId")
        intAdapter.toJson(writer, entity.extUserId)
        writer.name("userId")
        intAdapter.toJson(writer, entity.userId)
        writer.name("headImgUrl")
        stringAdapter.toJson(writer, entity.headImgUrl)
        writer.name("birthday")
        longAdapter.toJson(writer, entity.birthday)
        writer.name("nickName")
        stringAdapter.toJson(writer, entity.nickName)
        writer.name("gender")
        intAdapter.toJson(writer, entity.gender)
        writer.name("phone")
        stringAdapter.toJson(writer, entity.phone)
        writer.name("userName")
        stringAdapter.toJson(writer, entity.userName)
        writer.name("userToken")
        stringAdapter.toJson(writer, entity.userToken)
        writer.name("isBindPhone")
        intAdapter.toJson(writer, entity.isBindPhone)
        writer.name("openId")
        stringAdapter.toJson(writer, entity.openId)
        writer.name("isNewUser")
        intAdapter.toJson(writer, entity.isNewUser)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length of the result: "GeneratedJsonAdapter(" is 21,
     * "AccountInfoEntity" is 17 and ")" is 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AccountInfoEntity").append(')')
    }
}
