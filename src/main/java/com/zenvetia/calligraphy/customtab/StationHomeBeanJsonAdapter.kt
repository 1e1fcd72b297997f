/*
 * Converts StationHomeBean to and from JSON objects, using the seven property names as keys.
 * fromJson accepts keys in any order and records in a bit mask which ones appeared. It then calls
 * the primary constructor directly, or, when some keys were absent, a reflectively found
 * constructor that takes the mask and fills in defaults. toJson writes all seven properties in
 * declaration order. The Int fields share one delegate adapter, and the list goes through a
 * List<StationHomeSubBean> adapter from the same Moshi instance.
 */
package com.zenvetia.calligraphy.customtab

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class StationHomeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<StationHomeBean>() {
    /**
     * Positions here are the values selectName returns below, so reordering names requires
     * reordering the when branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productSpuId", "marketPrice", "minSalePrice",
            "maxSalePrice", "skuList", "totalStock", "thumbnail")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "productSpuId")

    /**
     * Types.newParameterizedType builds List<StationHomeSubBean>, so Moshi supplies an adapter
     * that handles the nested beans element by element.
     */
    private val skuListAdapter: JsonAdapter<List<StationHomeSubBean>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            StationHomeSubBean::class.java), emptySet(), "skuList")

    /**
     * Capacity 37 is the exact result length: a 21-character prefix, a 15-character class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("StationHomeBean").append(')') }

    @Volatile
    private var cachedConstructor: Constructor<StationHomeBean>? = null

    override fun fromJson(reader: JsonReader): StationHomeBean {
        reader.beginObject()
        var productSpuId: Int? = null
        var marketPrice: Int? = null
        var minSalePrice: Int? = null
        var maxSalePrice: Int? = null
        var skuList: List<StationHomeSubBean>? = null
        var totalStock: Int? = null
        var thumbnail: Int? = null
        // Starts with all 32 bits set; each key read clears the bit at its option index, so a bit
        // still set later means that parameter takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the loop can move on
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null yields null here and still clears the bit, which
                    // matches the null default anyway.
                    productSpuId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    marketPrice = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    minSalePrice = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    maxSalePrice = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    skuList = skuListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    totalStock = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    thumbnail = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 6 from -1 leaves 0xffffff80, so this test holds only when all
        // seven keys appeared; with only productSpuId present, mask0 is 0xfffffffe and the
        // reflective path runs.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return StationHomeBean(
                    productSpuId = productSpuId,
                    marketPrice = marketPrice,
                    minSalePrice = minSalePrice,
                    maxSalePrice = maxSalePrice,
                    skuList = skuList,
                    totalStock = totalStock,
                    thumbnail = thumbnail
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StationHomeBean> =
                    this.cachedConstructor ?: StationHomeBean::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, List::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.cachedConstructor = it }
            // Arguments follow declaration order, then the mask, then null for the marker
            // parameter; each parameter whose bit is still set receives its declared default
            // instead of the passed value.
            return localConstructor.newInstance(
                    productSpuId,
                    marketPrice,
                    minSalePrice,
                    maxSalePrice,
                    skuList,
                    totalStock,
                    thumbnail,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null bean is rejected here instead of being written; a nullSafe wrapper has to intercept
     * it before this call.
     */
    override fun toJson(writer: JsonWriter, value_: StationHomeBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is emitted even when its value is null; whether that null shows up
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("productSpuId")
        intAdapter.toJson(writer, value_.productSpuId)
        writer.name("marketPrice")
        intAdapter.toJson(writer, value_.marketPrice)
        writer.name("minSalePrice")
        intAdapter.toJson(writer, value_.minSalePrice)
        writer.name("maxSalePrice")
        intAdapter.toJson(writer, value_.maxSalePrice)
        writer.name("skuList")
        skuListAdapter.toJson(writer, value_.skuList)
        writer.name("totalStock")
        intAdapter.toJson(writer, value_.totalStock)
        writer.name("thumbnail")
        intAdapter.toJson(writer, value_.thumbnail)
        writer.endObject()
    }
}
