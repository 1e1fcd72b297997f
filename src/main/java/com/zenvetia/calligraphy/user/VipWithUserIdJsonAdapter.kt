/*
 * Reads and writes VipWithUserId as a JSON object with the keys "userId" and "vips", using Moshi's
 * own adapters for the field values. fromJson matches each key to its index in options, keeps the
 * last value seen for each key, and skips unknown keys. A missing or null userId throws, while
 * vips may be absent or null. toJson always writes both names in a fixed order.
 */
package com.zenvetia.calligraphy.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zenvetia.calligraphy.mmkv.bean.UserVip

class VipWithUserIdJsonAdapter(moshi: Moshi) :
    JsonAdapter<VipWithUserId>() {

    /**
     * The indices 0 and 1 are what fromJson's when branches match on, so the order of these names
     * must stay in step with them.
     */
    private val options = JsonReader.Options.of("userId", "vips")

    private val userIdAdapter = moshi.adapter<Int>(Int::class.java,
        emptySet(),
        "userId")

    /**
     * MutableList::class.java is java.util.List, so this asks Moshi for a List<UserVip> adapter.
     */
    private val vipsAdapter = moshi.adapter<List<UserVip>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            UserVip::class.java
        ),
        emptySet(),
        "vips")

    override fun fromJson(reader: JsonReader): VipWithUserId {
        var userId: Int? = null
        var vips: List<UserVip>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull; an absent key is
                    // caught later by missingProperty.
                    userId = userIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                }
                1 -> {
                    vips = vipsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Skipping both name and value keeps the reader on the next key of the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"vips":[]} reaches this point with userId still null and throws.
        return VipWithUserId(userId
            ?: throw Util.missingProperty("userId", "userId", reader),
            vips)
    }

    override fun toJson(writer: JsonWriter, value: VipWithUserId?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value.userId)

        writer.name("vips")
        vipsAdapter.toJson(writer, value.vips)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the result: "GeneratedJsonAdapter(" has 21 characters,
     * "VipWithUserId" has 13 and ")" has 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VipWithUserId").append(')')
    }
}
