/*
 * Converts UploadImageBean to and from a JSON object. Every field except linkUrl is nullable, so
 * fromJson leaves missing or null values as null. It enforces only linkUrl, reporting an explicit
 * null differently from an absent key. toJson writes all seven keys in a fixed order.
 */
package com.zenvetia.calligraphy.base

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UploadImageBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UploadImageBean>() {
    
    /**
     * Positions in this list are the indices that selectName returns, and the when branches in
     * fromJson match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "linkType", "linkUrl", "name", "ratio", "size",
            "width")
    
    /**
     * A boxed Integer adapter accepts JSON null; this one adapter serves height, size and width.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Integer::class.java, emptySet(),
            "height")
    
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "linkType")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "linkUrl")
    
    /**
     * javaObjectType gives the boxed Double, so a null ratio is allowed.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "ratio")
        
    override fun toString(): String {
        // 37 is the exact length of the result: 21 + 15 + 1 characters.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("UploadImageBean").append(')')
        return sb.toString()
    }
    
    override fun fromJson(reader: JsonReader): UploadImageBean {
        reader.beginObject()
        var height: Int? = null
        var linkType: String? = null
        var linkUrl: String? = null
        var name: String? = null
        var ratio: Double? = null
        var size: Int? = null
        var width: Int? = null
        
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped together with their values; a repeated key
            // keeps the last value read.
            when(reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> height = this.nullableIntAdapter.fromJson(reader)
                1 -> linkType = this.nullableStringAdapter.fromJson(reader)
                2 -> {
                    linkUrl = this.stringAdapter.fromJson(reader)
                    // An explicit null for linkUrl fails here with a JSON error that names the
                    // field.
                    if (linkUrl == null) {
                        throw Util.unexpectedNull(
                                "linkUrl", "linkUrl", reader
                        )
                    }
                }
                3 -> name = this.nullableStringAdapter.fromJson(reader)
                4 -> ratio = this.nullableDoubleAdapter.fromJson(reader)
                5 -> size = this.nullableIntAdapter.fromJson(reader)
                6 -> width = this.nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Reaching the end of the object without any linkUrl key fails with a missing-property
        // error instead.
        if (linkUrl == null) {
            throw Util.missingProperty(
                    "linkUrl", "linkUrl", reader
            )
        } else {
            return UploadImageBean(
                    height = height,
                    linkType = linkType,
                    linkUrl = linkUrl,
                    name = name,
                    ratio = ratio,
                    size = size,
                    width = width
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, value: UploadImageBean?) {
        if (value == null) {
            // A null value throws; wrap the adapter with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        // Whether null fields appear in the output depends on the writer's serializeNulls setting.
        this.nullableIntAdapter.toJson(writer, value.height)
        writer.name("linkType")
        this.nullableStringAdapter.toJson(writer, value.linkType)
        writer.name("linkUrl")
        this.stringAdapter.toJson(writer, value.linkUrl)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("ratio")
        this.nullableDoubleAdapter.toJson(writer, value.ratio)
        writer.name("size")
        this.nullableIntAdapter.toJson(writer, value.size)
        writer.name("width")
        this.nullableIntAdapter.toJson(writer, value.width)
        writer.endObject()
    }
}
