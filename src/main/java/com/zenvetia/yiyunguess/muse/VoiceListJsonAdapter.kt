/*
 * Reads and writes VoiceList as JSON for Moshi. fromJson matches each key against the options
 * table by index and decodes the value with one of two shared adapters; unknown keys are skipped.
 * Each matched key also clears its own bit in a mask. When every key was seen, the primary
 * constructor builds the result. Otherwise Kotlin's default-argument constructor is looked up
 * once, cached, and handed the mask so that unseen properties get their defaults. toJson writes
 * the eight keys in a fixed order.
 */
package com.zenvetia.yiyunguess.muse

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class VoiceListJsonAdapter(moshi: Moshi) : JsonAdapter<VoiceList>() {

    /**
     * The index order here must match both the when branches in fromJson and the bit each branch
     * clears. For example, index 3 is courseAmount, which clears bit 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundImg",
            "type",
            "briefIntroduction",
            "courseAmount",
            "courseId",
            "title",
            "totalDuration",
            "viewTotal")

    /**
     * One adapter serves all four String properties and intAdapter serves all four Int ones, using
     * the boxed Integer type so a value can be null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "backgroundImg")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "type")

    /**
     * Filled on the first decode that misses a key and reused afterwards. Volatile makes a stored
     * constructor visible to other threads, and two threads racing here would only look it up
     * twice.
     */
    @Volatile
    private var constructorRef: Constructor<VoiceList>? = null

    override fun fromJson(reader: JsonReader): VoiceList {
        reader.beginObject()

        var backgroundImg: String? = null
        var type: Int? = null
        var briefIntroduction: String? = null
        var courseAmount: Int? = null
        var courseId: Int? = null
        var title: String? = null
        var totalDuration: String? = null
        var viewTotal: Int? = null
        // Starts with all 32 bits set, and each property read clears its bit, so after the loop a
        // set low bit marks a key that never appeared. A key sent as JSON null still clears its
        // bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options. Both the name and its whole
                    // value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    backgroundImg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    briefIntroduction = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    courseAmount = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
                4 -> {
                    courseId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }
                5 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }
                6 -> {
                    totalDuration = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0040.inv()
                }
                7 -> {
                    viewTotal = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0080.inv()
                }
            }
        }
        reader.endObject()
        // All eight properties were present in the JSON
        return if (mask0 == 0xffff_ff00.toInt()) {
            VoiceList(
                    backgroundImg = backgroundImg,
                    type = type,
                    briefIntroduction = briefIntroduction,
                    courseAmount = courseAmount,
                    courseId = courseId,
                    title = title,
                    totalDuration = totalDuration,
                    viewTotal = viewTotal
            )
        } else {
            // Example: JSON holding only title leaves every bit set except 0x20, so this branch
            // runs. The parameter list is the eight property types followed by the int mask and
            // the marker, matching the constructor Kotlin generates for default arguments.
            val localConstructor: Constructor<VoiceList> = this.constructorRef ?:
            VoiceList::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. Each bit still set in mask0 tells the
            // constructor to use that property's default, which is null for every property here.
            localConstructor.newInstance(
                    backgroundImg,
                    type,
                    briefIntroduction,
                    courseAmount,
                    courseId,
                    title,
                    totalDuration,
                    viewTotal,
                    mask0,
                    null
            )
        }
    }

    /**
     * Unlike fromJson, this rejects a null VoiceList outright. Callers that need to write nulls go
     * through nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: VoiceList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null. Whether such a null appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("backgroundImg")
        stringAdapter.toJson(writer, value.backgroundImg)

        writer.name("type")
        intAdapter.toJson(writer, value.type)

        writer.name("briefIntroduction")
        stringAdapter.toJson(writer, value.briefIntroduction)

        writer.name("courseAmount")
        intAdapter.toJson(writer, value.courseAmount)

        writer.name("courseId")
        intAdapter.toJson(writer, value.courseId)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("totalDuration")
        stringAdapter.toJson(writer, value.totalDuration)

        writer.name("viewTotal")
        intAdapter.toJson(writer, value.viewTotal)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VoiceList)"
    }
}
