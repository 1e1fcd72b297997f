/*
 * Converts ToolEntity to and from JSON objects keyed by its six property names. While reading, it
 * keeps a bitmask of which keys appeared. When all six keys are present, it calls the primary
 * constructor directly. Otherwise, it reflectively calls the Kotlin default-argument constructor,
 * passing the mask so absent parameters take their declared defaults. While writing, it always
 * emits all six names in a fixed order.
 */
package com.zenvetia.calligraphy.mmkv.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ToolEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ToolEntity>() {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("toolId",
            "toolUrl", "linkUrl1", "isHomepage", "toolName", "firstCategoryId")

    /**
     * One boxed-Int adapter is shared by toolId, isHomepage and firstCategoryId, and one String
     * adapter is shared by the three String fields.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "toolId")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "toolUrl")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ToolEntity" + ")"

    /**
     * Looked up lazily on the first partial object. If two threads race, both look it up and the
     * last write wins, which yields the same constructor.
     */
    @Volatile
    private var constructorCache: Constructor<ToolEntity>? = null

    override fun fromJson(reader: JsonReader): ToolEntity {
        var valueId: Int? = null
        var valueUrl: String? = null
        var linkUrl1Url: String? = null
        var isHomepage: Int? = null
        var toolName: String? = null
        var firstCategoryId: Int? = null

        // Starts with all bits set; reading a key clears its bit: toolId bit 0, toolUrl 1,
        // linkUrl1 2, isHomepage 3, toolName 4, firstCategoryId 5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    valueId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    valueUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    linkUrl1Url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isHomepage = intAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    toolName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    firstCategoryId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Equals -1 with the low six bits cleared, meaning every key was seen. For example, JSON
        // holding only toolId and toolName leaves mask0 at 0xffffffee, which takes the else branch
        // with bits 1, 2, 3 and 5 still set.
        if (mask0 == 0xffffffc0.toInt()) {
            return ToolEntity(valueId, valueUrl, linkUrl1Url, isHomepage, toolName, firstCategoryId)
        } else {
            val localConstructor = constructorCache ?: ToolEntity::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { constructorCache = it }
            return localConstructor.newInstance(valueId, valueUrl, linkUrl1Url, isHomepage, toolName, firstCategoryId,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ToolEntity?) {
        // Null input throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("toolId")
        intAdapter.toJson(writer, value_.toolId)

        writer.name("toolUrl")
        stringAdapter.toJson(writer, value_.toolUrl)

        writer.name("linkUrl1")
        stringAdapter.toJson(writer, value_.linkUrl1)

        writer.name("isHomepage")
        intAdapter.toJson(writer, value_.isHomepage)

        writer.name("toolName")
        stringAdapter.toJson(writer, value_.toolName)

        writer.name("firstCategoryId")
        intAdapter.toJson(writer, value_.firstCategoryId)

        writer.endObject()
    }
}
