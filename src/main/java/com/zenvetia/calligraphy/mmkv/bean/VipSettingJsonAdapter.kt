/*
 * Converts VipSetting to and from JSON with Moshi. fromJson accepts fields in any order, skips
 * unknown names and leaves absent nullable fields null, but skuId must be present and non-null.
 * toJson writes all five names in constructor order.
 */
package com.zenvetia.calligraphy.mmkv.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VipSettingJsonAdapter(moshi: Moshi) : JsonAdapter<VipSetting>() {
    /**
     * Positions here match the when cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vipIconUrl", "nonVipIconUrl",
        "skuId", "memberName", "isConfigVipProduct"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "vipIconUrl"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "skuId"
    )

    /**
     * Uses the boxed Boolean class, matching the nullable isConfigVipProduct property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "isConfigVipProduct"
    )

    override fun fromJson(reader: JsonReader): VipSetting {
        var vipIconUrl: String? = null
        var nonVipIconUrl: String? = null
        // Stays null if the JSON has no skuId, and the constructor call below turns that into a
        // missing-property error.
        var skuId: Int? = null
        var memberName: String? = null
        var isConfigVipProduct: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> vipIconUrl = stringAdapter.fromJson(reader)
                1 -> nonVipIconUrl = stringAdapter.fromJson(reader)
                2 -> {
                    skuId = intAdapter.fromJson(reader)
                    // An explicit JSON null for skuId is rejected here, apart from the absent-key
                    // case.
                    skuId ?: throw Util.unexpectedNull("skuId", "skuId", reader)
                }

                3 -> memberName = stringAdapter.fromJson(reader)
                4 -> isConfigVipProduct = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // VipSetting declares no default values, so every property is passed straight to the
        // primary constructor and no mask or reflection is needed.
        return VipSetting(
            vipIconUrl,
            nonVipIconUrl,
            skuId ?: throw Util.missingProperty("skuId", "skuId", reader),
            memberName,
            isConfigVipProduct,
        )
    }

    override fun toJson(writer: JsonWriter, value_: VipSetting?) {
        if (value_ == null) {
            // The adapter handles only non-null values, and the caller must wrap it to write null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() " +
                        "to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("vipIconUrl")
        stringAdapter.toJson(writer, value_.vipIconUrl)
        writer.name("nonVipIconUrl")
        stringAdapter.toJson(writer, value_.nonVipIconUrl)
        writer.name("skuId")
        intAdapter.toJson(writer, value_.skuId)
        writer.name("memberName")
        stringAdapter.toJson(writer, value_.memberName)
        writer.name("isConfigVipProduct")
        booleanAdapter.toJson(writer, value_.isConfigVipProduct)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("VipSetting")
            append(')')
        }
    }
}
