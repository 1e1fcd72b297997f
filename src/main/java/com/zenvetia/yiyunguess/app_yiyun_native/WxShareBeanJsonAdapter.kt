/*
 * Converts WxShareBean to and from a JSON object with five keys. The Province adapter passes
 * everything to a constructor. Here, fromJson gathers each known key into a nullable local, then
 * copies them onto a new WxShareBean. An absent key falls back to the class default instead of
 * failing. toJson always writes all five keys, in alphabetical order.
 */
package com.zenvetia.yiyunguess.app_yiyun_native

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WxShareBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WxShareBean>() {
    override fun fromJson(reader: JsonReader): WxShareBean {
        reader.beginObject()
        var shareContent: String? = null
        var shareImgUrl: String? = null
        var sharePlatform: Int? = null
        var shareTitle: String? = null
        var shareUrl: String? = null
        while (reader.hasNext()) {
            // The index follows the order in options: 0 shareContent, 1 shareImgUrl, 2
            // sharePlatform, 3 shareTitle, 4 shareUrl, and -1 for an unknown key. A key that is
            // present with a JSON null throws, so sending null does not give the default.
            when (reader.selectName(options)) {
                0 -> shareContent = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("shareContent", "shareContent", reader)

                1 -> shareImgUrl = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("shareImgUrl", "shareImgUrl", reader)

                2 -> sharePlatform = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("sharePlatform", "sharePlatform", reader)

                3 -> shareTitle = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("shareTitle", "shareTitle", reader)

                4 -> shareUrl = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("shareUrl", "shareUrl", reader)

                -1 -> {
                    // Both the name and the value of an unknown key are skipped, so extra payload
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"shareUrl":"u"} gives shareUrl "u". The other strings stay "" and
        // sharePlatform stays 1, because each missing local is null and the elvis keeps the value
        // set by the no-arg constructor.
        return WxShareBean().apply {
            this.shareContent = shareContent ?: this.shareContent
            this.shareImgUrl = shareImgUrl ?: this.shareImgUrl
            this.sharePlatform = sharePlatform ?: this.sharePlatform
            this.shareTitle = shareTitle ?: this.shareTitle
            this.shareUrl = shareUrl ?: this.shareUrl
        }
    }

    override fun toJson(writer: JsonWriter, value_: WxShareBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is non-null, so no key is ever written as JSON null.
        writer.beginObject()
        writer.name("shareContent")
        stringAdapter.toJson(writer, value_.shareContent)
        writer.name("shareImgUrl")
        stringAdapter.toJson(writer, value_.shareImgUrl)
        writer.name("sharePlatform")
        intAdapter.toJson(writer, value_.sharePlatform)
        writer.name("shareTitle")
        stringAdapter.toJson(writer, value_.shareTitle)
        writer.name("shareUrl")
        stringAdapter.toJson(writer, value_.shareUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WxShareBean)"

    private val options = JsonReader.Options.of("shareContent", "shareImgUrl", "sharePlatform",
        "shareTitle", "shareUrl")

    /**
     * All four text fields share this adapter, even though it is requested under the shareContent
     * name.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "shareContent")

    /**
     * Uses the primitive int type, which matches the non-null Int property sharePlatform.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "sharePlatform")
}
