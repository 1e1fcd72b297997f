/*
 * Converts VipInfo to and from JSON. fromJson gathers the four keys into nullable locals in any
 * order and skips unknown ones. Only after endObject does it build VipInfo, and that is where both
 * lists are checked for presence. toJson names all four keys in a fixed order. expireDate and
 * memberName share a single String adapter.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VipInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VipInfo>() {
    /**
     * The branch indexes in fromJson follow this order: 0 expireDate, 1 memberName, 2 vipList, 3
     * vipService.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expireDate", "memberName", "vipList", "vipService")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "expireDate")
    /**
     * Parameterized list types let Moshi pick element adapters for VipProd and VipIntro. The last
     * argument names the field in lookup errors.
     */
    private val vipListAdapter: JsonAdapter<List<VipProd>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, VipProd::class.java), emptySet(),
        "vipList"
    )
    private val vipServiceAdapter: JsonAdapter<List<VipIntro>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, VipIntro::class.java), emptySet(),
        "vipService"
    )

    override fun fromJson(reader: JsonReader): VipInfo {
        reader.beginObject()
        var expireDate: String? = null
        var memberName: String? = null
        var vipList: List<VipProd>? = null
        var vipService: List<VipIntro>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> expireDate = stringAdapter.fromJson(reader)
                1 -> memberName = stringAdapter.fromJson(reader)
                // An explicit null for vipList or vipService is rejected here with unexpectedNull,
                // while an absent key goes on to the missingProperty check at construction. An
                // empty array [] is accepted.
                2 -> vipList = vipListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vipList", "vipList", reader)
                3 -> vipService = vipServiceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vipService", "vipService", reader)
            }
        }
        reader.endObject()
        // For example, {"vipList":[]} with no vipService key throws missingProperty for
        // vipService, even though vipList parsed.
        return VipInfo(
            expireDate = expireDate,
            memberName = memberName,
            vipList = vipList ?: throw Util.missingProperty("vipList", "vipList", reader),
            vipService =
            vipService ?: throw Util.missingProperty("vipService", "vipService", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VipInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expireDate")
        stringAdapter.toJson(writer, value_.expireDate)
        writer.name("memberName")
        stringAdapter.toJson(writer, value_.memberName)
        writer.name("vipList")
        vipListAdapter.toJson(writer, value_.vipList)
        writer.name("vipService")
        vipServiceAdapter.toJson(writer, value_.vipService)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is the length of "GeneratedJsonAdapter(VipInfo)": 21 + 7 + 1.
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("VipInfo")
        sb.append(')')
        return sb.toString()
    }
}
