/*
 * Converts UserVip to and from JSON objects keyed by its property names. fromJson takes fields in
 * any order and skips unknown names. For each defaulted property it sees, it clears one bit in a
 * mask. The mask then chooses between the primary constructor and the Kotlin defaults constructor,
 * which is found by reflection and fills in -2 for skuId and null for the strings. toJson writes
 * all six names in a fixed order.
 */
package com.zenvetia.calligraphy.mmkv.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UserVipJsonAdapter(moshi: Moshi) : JsonAdapter<UserVip>() {
    /**
     * Each name's index here is the case number that selectName returns in fromJson, so this order
     * must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vipStatus", "skuId", "expireDate", "vipIconUrl", "nonVipIconUrl",
        "memberName"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "vipStatus"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "expireDate"
    )

    /**
     * Caches the defaults constructor. Volatile makes a found constructor visible to other
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserVip>? = null
    override fun fromJson(reader: JsonReader): UserVip {
        var vipStatus: Int? = null
        // This 0 is only a placeholder. When skuId is absent its mask bit stays set, and the
        // defaults constructor ignores the value passed.
        var skuId: Int? = 0
        var expireDate: String? = null
        var vipIconUrl: String? = null
        var nonVipIconUrl: String? = null
        var memberName: String? = null
        // Bit n stands for constructor parameter n, and a set bit means that parameter takes its
        // default. Bit 0, for vipStatus, has no default and is never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    vipStatus = intAdapter.fromJson(reader)
                    vipStatus ?: throw Util.unexpectedNull(
                        "vipStatus", "vipStatus", reader
                    )
                }

                1 -> {
                    skuId = intAdapter.fromJson(reader)
                    if (skuId == null) {
                        throw Util.unexpectedNull("skuId", "skuId", reader)
                    } else {
                        mask = mask and 0x00000002.inv()
                    }
                }

                2 -> {
                    expireDate = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // reaches the constructor as given.
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    vipIconUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    nonVipIconUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    memberName = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 has only bits 1 to 5 clear, so it matches just when skuId and all four
        // strings were present.
        if (mask == 0xffffffc1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            vipStatus ?: throw Util.missingProperty("vipStatus", "vipStatus", reader)
            return UserVip(
                vipStatus,
                skuId!!,
                expireDate,
                vipIconUrl,
                nonVipIconUrl,
                memberName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserVip> = this.constructorRef ?: UserVip::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )!!
                .also { this.constructorRef = it }
            // Example: JSON with only vipStatus and expireDate leaves the mask at 0xfffffffb.
            // skuId then becomes -2 and the other three strings null. The trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                vipStatus ?: throw Util.missingProperty("vipStatus", "vipStatus", reader),
                skuId,
                expireDate,
                vipIconUrl,
                nonVipIconUrl,
                memberName,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserVip?) {
        if (value_ == null) {
            // Plain non-null adapters refuse null, and nullSafe wraps them to allow it.
            throw NullPointerException(
                "value_ was null! Wrap in " +
                        ".nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("vipStatus")
        intAdapter.toJson(writer, value_.vipStatus)

        writer.name("skuId")
        intAdapter.toJson(writer, value_.skuId)

        writer.name("expireDate")
        stringAdapter.toJson(writer, value_.expireDate)

        writer.name("vipIconUrl")
        stringAdapter.toJson(writer, value_.vipIconUrl)

        writer.name("nonVipIconUrl")
        stringAdapter.toJson(writer, value_.nonVipIconUrl)

        writer.name("memberName")
        stringAdapter.toJson(writer, value_.memberName)

        writer.endObject()
    }

    override fun toString(): String {
        // 29 is the exact length of GeneratedJsonAdapter(UserVip).
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("UserVip")
            append(')')
        }
    }
}
