/*
 * Moshi adapter for PageWrapper that reads and writes its six fields by name. The single type
 * argument chosen for Q picks the adapter for the payload, and one Int adapter is shared by the
 * four counters. Reading fills local variables in whatever order the keys arrive and builds the
 * object at the end. Writing emits every field.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class PageWrapperJsonAdapter<Q>(moshi: Moshi, types: Array<out Type>) : JsonAdapter<PageWrapper<Q>>(){

    init {
        // PageWrapper has one type parameter, so exactly one type argument must arrive; for
        // PageWrapper<List<String>> it is List<String>.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type " +
            "variables [Q], but received ${types.size}" }
    }

    /**
     * Each name's position here is the index selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "pageNum", "pageSize", "size", "total", "isLastPage", "list")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "pageNum")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isLastPage")

    /**
     * Built from the caller's type argument, so the payload is decoded as whatever Q was requested
     * as.
     */
    private val listAdapter: JsonAdapter<Q?> =
            moshi.adapter(types[0], emptySet(), "list")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PageWrapper").append(')') }

    override fun fromJson(reader: JsonReader): PageWrapper<Q> {
        var pageNum: Int? = null
        var pageSize: Int? = null
        var size: Int? = null
        var total: Int? = null
        var isLastPage: Boolean? = null
        var list: Q? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1. If a key repeats, the later value overwrites the
            // earlier one.
            when (reader.selectName(this.options)) {
                0 -> pageNum = this.intAdapter.fromJson(reader)
                1 -> pageSize = this.intAdapter.fromJson(reader)
                2 -> size = this.intAdapter.fromJson(reader)
                3 -> total = this.intAdapter.fromJson(reader)
                4 -> isLastPage = this.booleanAdapter.fromJson(reader)
                5 -> list = this.listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well as the name, so the reader stops at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the input leave their field null; no field is required.
        return PageWrapper<Q>(
                pageNum = pageNum,
                pageSize = pageSize,
                size = size,
                total = total,
                isLastPage = isLastPage,
                list = list
        )
    }

    override fun toJson(writer: JsonWriter, value: PageWrapper<Q>?) {
        // Null is rejected here; a caller that needs null support must wrap the adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written in constructor order, whatever their values.
        writer.beginObject()
        writer.name("pageNum")
        this.intAdapter.toJson(writer, value.pageNum)
        writer.name("pageSize")
        this.intAdapter.toJson(writer, value.pageSize)
        writer.name("size")
        this.intAdapter.toJson(writer, value.size)
        writer.name("total")
        this.intAdapter.toJson(writer, value.total)
        writer.name("isLastPage")
        this.booleanAdapter.toJson(writer, value.isLastPage)
        writer.name("list")
        this.listAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
