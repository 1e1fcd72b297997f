/*
 * Reads and writes NpsEntity as a JSON object with the keys starsList and productPackageList,
 * delegating each list to a Moshi adapter for its element type. fromJson records which keys
 * appeared in a bit mask. When both appeared it calls the constructor directly. Otherwise it goes
 * through a cached reflective constructor, so absent keys take NpsEntity's declared defaults,
 * which are null.
 */
package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class NpsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NpsEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("starsList",
        "productPackageList")

    private val starsListAdapter: JsonAdapter<List<NpsStarsEntity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NpsStarsEntity::class.java),
            emptySet(), "starsList")

    private val productPackageListAdapter: JsonAdapter<List<NpsPackageEntity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NpsPackageEntity::class.java),
            emptySet(), "productPackageList")

    @Volatile
    private var constructorRef: Constructor<NpsEntity>? = null

    override fun fromJson(reader: JsonReader): NpsEntity? {
        var starsList: List<NpsStarsEntity>? = null
        var productPackageList: List<NpsPackageEntity>? = null
        // Bit 0 stands for starsList and bit 1 for productPackageList; a bit still set after
        // parsing means that key never appeared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    starsList = starsListAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through as given rather than replaced by the default.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    productPackageList = productPackageListAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
            }
        }

        reader.endObject()
        // 0xfffffffc is -4, both low bits cleared. With only starsList present the mask is -2, so
        // control reaches the reflective path with bit 1 set and productPackageList takes its
        // default.
        if (mask == 0xfffffffc.toInt()) {
            return NpsEntity(
                starsList = starsList,
                productPackageList = productPackageList
            )
        }

        // The lookup runs only while constructorRef is null; the parameter types are the two
        // lists, the Int mask and the default-constructor marker, in that order.
        val localConstructor: Constructor<NpsEntity> =
            this@NpsEntityJsonAdapter.constructorRef
                ?: NpsEntity::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this@NpsEntityJsonAdapter.constructorRef = it
                }
        return localConstructor.newInstance(
            starsList,
            productPackageList,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: NpsEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both names are always written, even when a list is null.
        writer.beginObject()
        writer.name("starsList")
        starsListAdapter.toJson(writer, value_.starsList)

        writer.name("productPackageList")
        productPackageListAdapter.toJson(writer, value_.productPackageList)
        writer.endObject()
    }

    /**
     * 31 is the exact length: 21 for "GeneratedJsonAdapter(", 9 for "NpsEntity" and 1 for ")".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("NpsEntity").append(')')
    }
}
