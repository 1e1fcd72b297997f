/*
 * Converts VipIntro to and from JSON with Moshi, handing each field to a String or Int adapter
 * obtained from the Moshi instance at construction. fromJson streams the object's names, matches
 * them against a fixed options list, collects the values into locals and builds the immutable
 * VipIntro only after the whole object is read. toJson writes all four fields in a fixed order.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VipIntroJsonAdapter(moshi: Moshi) : JsonAdapter<VipIntro>() {
    /**
     * The order of these names defines the indices 0 to 3 that selectName returns and that the
     * when branches below rely on, so reordering them requires changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "targetUrl", "targetType", "imageType");
    private val stringAdapter_0: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "targetUrl"
    )
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "imageType"
    )


    override fun fromJson(reader: JsonReader): VipIntro {

        reader.beginObject()

        var name: String? = null
        var targetUrl: String? = null
        var targetType: String? = null
        var imageType: Int? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for a name not in options, so the name and its value are
                    // both skipped; an "extra":1 entry, for example, is ignored.
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                0 -> {
                    name = stringAdapter_0.fromJson(reader)
                    // imageUrl may still be absent at this point without error, but an explicit
                    // JSON null is rejected immediately.
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "imageUrl",
                            "imageUrl",
                            reader
                        )
                    }
                    continue@loop
                }
                1 -> {
                    targetUrl = nullableStringAdapter.fromJson(reader)

                    continue@loop
                }
                2 -> {
                    targetType = nullableStringAdapter.fromJson(reader)

                    continue@loop
                }
                3 -> {
                    imageType = nullableIntAdapter.fromJson(reader)
                    if (imageType == null) {
                        throw Util.unexpectedNull(
                            "imageType",
                            "imageType",
                            reader
                        )
                    }
                    continue@loop
                }
            }
        }
        reader.endObject()

        // Required fields are checked only here: for {"imageUrl":"a","imageType":2}, targetUrl and
        // targetType stay null, while an object lacking imageType throws missingProperty.
        return VipIntro(
            name
                ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            targetUrl,
            targetType,
            imageType
                ?: throw Util.missingProperty("imageType", "imageType", reader)
            , )
    }


    override fun toJson(writer: JsonWriter, value_: VipIntro?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")

        stringAdapter_0.toJson(writer, value_.imageUrl)
        writer.name("targetUrl")
        nullableStringAdapter.toJson(writer, value_.targetUrl)
        writer.name("targetType")
        nullableStringAdapter.toJson(writer, value_.targetType)
        writer.name("imageType")
        nullableIntAdapter.toJson(writer, value_.imageType)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "VipIntro" + ')'.toString())
    }
}
