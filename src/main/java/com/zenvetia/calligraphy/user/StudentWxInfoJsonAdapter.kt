/*
 * Converts StudentWxInfo to and from JSON through Moshi, using a single String adapter for all
 * five fields. fromJson maps each key to a local by its index in the options table and builds the
 * object when the JSON object ends. toJson writes the five keys in that same order.
 */
package com.zenvetia.calligraphy.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StudentWxInfoJsonAdapter(moshi: Moshi): JsonAdapter<StudentWxInfo>() {

    /**
     * Indexes 0 to 4 in this list are the branch numbers in fromJson.
     */
    private val options = JsonReader.Options.of(
        "openId",
        "unionId",
        "wxHeadImg",
        "wxNikeName",
        "wxNumStatus"
    )

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "openId")

    override fun fromJson(reader: JsonReader): StudentWxInfo? {
        reader.beginObject()
        var openId: String? = null
        var unionId: String? = null
        var wxHeadImg: String? = null
        var wxNikeName: String? = null
        var wxNumStatus: String? = null
        // Keys may come in any order; an absent key stays null and a repeated key keeps its last
        // value.
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> openId = stringAdapter.fromJson(reader)
                1 -> unionId = stringAdapter.fromJson(reader)
                2 -> wxHeadImg = stringAdapter.fromJson(reader)
                3 -> wxNikeName = stringAdapter.fromJson(reader)
                4 -> wxNumStatus = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return StudentWxInfo(
            openId,
            unionId,
            wxHeadImg,
            wxNikeName,
            wxNumStatus
        )
    }

    override fun toJson(writer: JsonWriter, value: StudentWxInfo?) {
        // Null input throws rather than writing JSON null; wrapping the adapter with nullSafe()
        // adds that case.
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("openId")
        stringAdapter.toJson(writer, value.openId)
        writer.name("unionId")
        stringAdapter.toJson(writer, value.unionId)
        writer.name("wxHeadImg")
        stringAdapter.toJson(writer, value.wxHeadImg)
        writer.name("wxNikeName")
        stringAdapter.toJson(writer, value.wxNikeName)
        writer.name("wxNumStatus")
        stringAdapter.toJson(writer, value.wxNumStatus)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the closing
        // parenthesis.
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("StudentWxInfo").append(')')
            .toString()
    }

}
