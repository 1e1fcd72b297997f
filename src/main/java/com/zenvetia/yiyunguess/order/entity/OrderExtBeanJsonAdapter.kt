/*
 * Converts OrderExtBean to and from JSON with Moshi. Reading matches the object's keys against a
 * fixed name table, hands each value to a shared nullable String or Int adapter, and clears one
 * bit of a mask for each field it sees. Writing names the four fields in declaration order. After
 * reading, the mask picks between the plain constructor and a defaults constructor found by
 * reflection, whose lookup is cached in constructorRef.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor


class OrderExtBeanJsonAdapter(moshi: Moshi) : JsonAdapter<OrderExtBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("courseId", "courseType", "psyId", "siteId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "courseId"
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "courseType"
    )

    /**
     * Volatile so that a constructor looked up on one thread is seen by others; two threads may
     * both do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<OrderExtBean>? = null

    override fun fromJson(reader: JsonReader): OrderExtBean {
        var courseId: String? = null
        var courseType: Int? = null
        var psyId: Int? = null
        var siteId: Int? = null
        // Starts with all bits set, and bits 0 to 3 stand for courseId, courseType, psyId and
        // siteId; a bit still set at the end means that key was absent and its default is used.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped together with their values; a key that appears twice
            // is read twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    courseId = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    courseType = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    psyId = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    siteId = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Only when all four keys were present are exactly the low four bits clear. If only
        // courseId and psyId were read, mask is 0xFFFFFFFA and the defaults path runs, giving null
        // to courseType and siteId.
        if (mask == 0xFFFFFFF0.toInt()) {
            return OrderExtBean(
                courseId = courseId,
                courseType = courseType,
                psyId = psyId,
                siteId = siteId,
            )
        } else {
            val localConstructor: Constructor<OrderExtBean> = this.constructorRef ?:
                OrderExtBean::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                courseId,
                courseType,
                psyId,
                siteId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderExtBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("courseId")
        stringAdapter.toJson(writer, value_.courseId)
        writer.name("courseType")
        integerAdapter.toJson(writer, value_.courseType)
        writer.name("psyId")
        integerAdapter.toJson(writer, value_.psyId)
        writer.name("siteId")
        integerAdapter.toJson(writer, value_.siteId)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length of GeneratedJsonAdapter(OrderExtBean).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OrderExtBean").append(')')
    }
}
