/*
 * Converts PaintingParamsDataObject to and from a JSON object with five keys. fromJson records
 * which keys it read in a bit mask. When all five are present, it calls the primary constructor.
 * Otherwise it calls the Kotlin default-argument constructor through reflection, so missing fields
 * take their declared defaults. The reflected constructor is looked up once and cached, and toJson
 * always writes all five keys.
 */
package com.zenvetia.calligraphy.base

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PaintingParamsDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<PaintingParamsDataObject>() {
    
    /**
     * The index of each name here is the case number that selectName returns in fromJson, so this
     * order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mouldName", "skuType", "courseType", "source", "version")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "mouldName")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Integer.TYPE, emptySet(), "version")
        
    override fun toString(): String {
        // 46 is the exact length of the result: 21 + 24 + 1 characters.
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(").append("PaintingParamsDataObject").append(')')
        return sb.toString()
    }
    
    override fun fromJson(reader: JsonReader): PaintingParamsDataObject {
        reader.beginObject()
        var mouldName: String? = null
        var skuType: String? = null
        var courseType: String? = null
        var source: String? = null
        var version: Int? = 0
        // Starts with every bit set, and each field read clears its own bit (mouldName 1, skuType
        // 2, courseType 4, source 8, version 16), so a bit still set means that key was absent.
        var mask0 = -1
        
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values; a key repeated in
            // the input overwrites the earlier value.
            when(reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mouldName = this.stringAdapter.fromJson(reader)
                    if (mouldName == null) {
                        // An explicit JSON null is rejected rather than treated as missing; every
                        // field below follows the same rule.
                        throw Util.unexpectedNull(
                                "mouldName", "mouldName", reader
                        )
                    } else {
                        mask0 = mask0 and (1.inv())
                    }
                }
                1 -> {
                    skuType = this.stringAdapter.fromJson(reader)
                    if (skuType == null) {
                        throw Util.unexpectedNull(
                                "skuType", "skuType", reader
                        )
                    } else {
                        mask0 = mask0 and (2.inv())
                    }
                }
                2 -> {
                    courseType = this.stringAdapter.fromJson(reader)
                    if (courseType == null) {
                        throw Util.unexpectedNull(
                                "courseType",
                                "courseType",
                                reader
                        )
                    } else {
                        mask0 = mask0 and (4.inv())
                    }
                }
                3 -> {
                    source = this.stringAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull(
                                "source", "source", reader
                        )
                    } else {
                        mask0 = mask0 and (8.inv())
                    }
                }
                4 -> {
                    version = this.intAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull(
                                "version", "version", reader
                        )
                    } else {
                        mask0 = mask0 and (16.inv())
                    }
                }
            }
        }
        reader.endObject()
        // -32 has exactly the low five bits clear, which means all five keys were read. For
        // example, if only mouldName and version arrive, mask0 is -18, so the reflective path
        // runs: the missing strings are passed as null and the mask tells the constructor to use
        // their defaults.
        return if (mask0 == -32) {
            PaintingParamsDataObject(
                    mouldName as String,
                    skuType as String,
                    courseType as String,
                    source as String,
                    version!!
            )
        } else {
            (constructorRef ?: PaintingParamsDataObject::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                    .also { constructorRef = it })
            .newInstance(
                    mouldName,
                    skuType,
                    courseType,
                    source,
                    version,
                    mask0,
                    null
            )
        }
    }
    
    @Volatile
    private var constructorRef: Constructor<PaintingParamsDataObject>? = null
    
    override fun toJson(writer: JsonWriter, value: PaintingParamsDataObject?) {
        // A null value throws; wrap the adapter with nullSafe() when nulls must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same fixed order as the options list.
        writer.name("mouldName")
        this.stringAdapter.toJson(writer, value.mouldName)
        writer.name("skuType")
        this.stringAdapter.toJson(writer, value.skuType)
        writer.name("courseType")
        this.stringAdapter.toJson(writer, value.courseType)
        writer.name("source")
        this.stringAdapter.toJson(writer, value.source)
        writer.name("version")
        this.intAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
