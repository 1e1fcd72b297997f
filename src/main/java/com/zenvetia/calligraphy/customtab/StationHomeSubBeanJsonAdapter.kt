/*
 * Reads and writes StationHomeSubBean as a JSON object keyed by its seven property names. fromJson
 * collects values into locals and tracks in mask0 which keys appeared. When all of them appeared
 * it builds the bean directly; otherwise it uses a cached reflective constructor that substitutes
 * defaults. toJson writes the properties in declaration order, passing skuName to a String adapter
 * and the six Int fields to one shared Int adapter.
 */
package com.zenvetia.calligraphy.customtab

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class StationHomeSubBeanJsonAdapter(moshi: Moshi) : JsonAdapter<StationHomeSubBean>() {
    /**
     * Name order defines the selectName indices 0 to 6, and both the when branches and the bit
     * each branch clears depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("skuName", "skuStock", "thumbnail", "productSkuId",
            "salePrice", "marketPrice", "siteId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "skuName")

    /**
     * Shared by all six Int properties; Int::class.javaObjectType requests the boxed Integer type
     * so that values can be null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "skuStock")

    /**
     * Capacity 40 equals the result length: a 21-character prefix, an 18-character class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("StationHomeSubBean").append(')') }

    /**
     * Filled when the first object with a missing key is read; later such objects reuse it instead
     * of repeating getDeclaredConstructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<StationHomeSubBean>? = null

    override fun fromJson(reader: JsonReader): StationHomeSubBean {
        reader.beginObject()
        var skuName: String? = null
        var skuStock: Int? = null
        var thumbnail: Int? = null
        var productSkuId: Int? = null
        var salePrice: Int? = null
        var marketPrice: Int? = null
        var siteId: Int? = null
        // -1 sets every bit; a cleared low bit marks a key that was present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value leaves the reader positioned at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    skuName = stringAdapter.fromJson(reader)
                    // Key 0 clears bit 0 (0xfffffffe), and key n clears bit n in the same way in
                    // the branches below.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    skuStock = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    thumbnail = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    productSkuId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    salePrice = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    marketPrice = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    siteId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an object with only skuName and siteId clears bits 0 and 6, giving 0xffffffbe,
        // which differs from 0xffffff80, so the reflective constructor is used.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return StationHomeSubBean(
                    skuName = skuName,
                    skuStock = skuStock,
                    thumbnail = thumbnail,
                    productSkuId = productSkuId,
                    salePrice = salePrice,
                    marketPrice = marketPrice,
                    siteId = siteId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StationHomeSubBean> =
                    this.cachedConstructor ?: StationHomeSubBean::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.cachedConstructor = it }
            // The trailing Int is mask0 and the final null fills the DefaultConstructorMarker
            // slot; parameters whose bits are set get their declared null default.
            return localConstructor.newInstance(
                    skuName,
                    skuStock,
                    thumbnail,
                    productSkuId,
                    salePrice,
                    marketPrice,
                    siteId,
                    mask0,
                    null
            )
        }
    }

    /**
     * A bare null throws here; nullable values need a nullSafe wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: StationHomeSubBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed by these calls, whatever key order any parsed input had.
        writer.beginObject()
        writer.name("skuName")
        stringAdapter.toJson(writer, value_.skuName)
        writer.name("skuStock")
        intAdapter.toJson(writer, value_.skuStock)
        writer.name("thumbnail")
        intAdapter.toJson(writer, value_.thumbnail)
        writer.name("productSkuId")
        intAdapter.toJson(writer, value_.productSkuId)
        writer.name("salePrice")
        intAdapter.toJson(writer, value_.salePrice)
        writer.name("marketPrice")
        intAdapter.toJson(writer, value_.marketPrice)
        writer.name("siteId")
        intAdapter.toJson(writer, value_.siteId)
        writer.endObject()
    }
}
