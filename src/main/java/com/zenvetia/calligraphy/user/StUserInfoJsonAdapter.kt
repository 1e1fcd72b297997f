/*
 * Converts StUserInfo to and from JSON through Moshi, with one adapter per value type shared by
 * every field of that type. fromJson walks the object's keys, matches each one by its index in a
 * fixed options table, stores the value in a local, and builds the data class once the object
 * closes. toJson writes all ten keys in that same order. The nested list uses an adapter resolved
 * for a List of StudentWxInfo, so Moshi must also be able to supply an adapter for the element
 * type.
 */
package com.zenvetia.calligraphy.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * StUserInfo的JsonAdapter封装
 */
class StUserInfoJsonAdapter(moshi: Moshi): JsonAdapter<StUserInfo>(){

    /**
     * Positions in this list are the case numbers in fromJson, so reordering it without updating
     * the when would put values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "address",
        "birthday",
        "guestUserId",
        "headImgUrl",
        "mobile",
        "nickName",
        "sex",
        "studentWxInfoList",
        "userId",
        "userType"
    )

    /**
     * This one adapter serves all six String fields: address, headImgUrl, mobile, nickName, sex
     * and userType.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "address")

    /**
     * javaObjectType asks for the boxed Long, which matches the nullable property rather than a
     * primitive long.
     */
    private val longAdapter= moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "birthday")

    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "guestUserId")

    private val studentWxInfoListAdapter = moshi.adapter<List<StudentWxInfo>>(
        Types.newParameterizedType(
            List::class.java,
            StudentWxInfo::class.java
        ), emptySet(),
        "studentWxInfoList"
    )


    override fun fromJson(reader: JsonReader): StUserInfo? {
        reader.beginObject()
        var address: String? = null
        var birthday: Long? = null
        var guestUserId: Int? = null
        var headImgUrl: String? = null
        var mobile: String? = null
        var nickName: String? = null
        var sex: String? = null
        var studentWxInfoList: List<StudentWxInfo>? = null
        var userId: Int? = null
        var userType: String? = null

        // Keys may arrive in any order. A missing key leaves its local null, and a repeated key
        // keeps the last value read.
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> address = stringAdapter.fromJson(reader)
                1 -> birthday = longAdapter.fromJson(reader)
                2 -> guestUserId = intAdapter.fromJson(reader)
                3 -> headImgUrl = stringAdapter.fromJson(reader)
                4 -> mobile = stringAdapter.fromJson(reader)
                5 -> nickName = stringAdapter.fromJson(reader)
                6 -> sex = stringAdapter.fromJson(reader)
                7 -> studentWxInfoList = studentWxInfoListAdapter.fromJson(reader)
                8 -> userId = intAdapter.fromJson(reader)
                9 -> userType = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StUserInfo(
            address,
            birthday,
            guestUserId,
            headImgUrl,
            mobile,
            nickName,
            sex,
            studentWxInfoList,
            userId,
            userType
        )
    }

    override fun toJson(writer: JsonWriter, value: StUserInfo?) {
        // Null cannot be written as an object here; callers who want a JSON null must wrap the
        // adapter with nullSafe().
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table.
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("birthday")
        longAdapter.toJson(writer, value.birthday)
        writer.name("guestUserId")
        intAdapter.toJson(writer, value.guestUserId)
        writer.name("headImgUrl")
        stringAdapter.toJson(writer, value.headImgUrl)
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("nickName")
        stringAdapter.toJson(writer, value.nickName)
        writer.name("sex")
        stringAdapter.toJson(writer, value.sex)
        writer.name("studentWxInfoList")
        studentWxInfoListAdapter.toJson(writer, value.studentWxInfoList)
        writer.name("userId")
        intAdapter.toJson(writer, value.userId)
        writer.name("userType")
        stringAdapter.toJson(writer, value.userType)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 32 fits the result exactly: 21 characters of prefix, 10 for the class
        // name and 1 for the closing parenthesis.
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("StUserInfo").append(')')
            .toString()
    }

}
