/*
 * Converts CourseDataBean to and from JSON with Moshi, reading the six keys in options into locals
 * and recording in a bit mask which ones appeared. When all six appear, the bean is built
 * directly. Otherwise a cached reflective constructor takes the mask and gives absent properties
 * the class defaults, which are all null. toJson writes the six properties back in options order.
 */
package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CourseDataBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CourseDataBean>() {

    /**
     * Each name's position is both the selectName result and its mask bit; e.g. roundId is index 3
     * and bit 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productPackageId", "productPackageName",
        "productPackagePic", "roundId", "roundName", "materialNum"
    )

    /**
     * Shared by the three Int properties, roundId and materialNum as well as productPackageId; the
     * third argument names only the first of them.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "productPackageId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "productPackageName"
    )

    /**
     * Caches the reflective constructor across calls; volatile so other threads see it, and a race
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CourseDataBean>? = null

    override fun fromJson(reader: JsonReader): CourseDataBean {
        var productPackageId: Int? = null
        var productPackageName: String? = null
        var productPackagePic: String? = null
        var roundId: Int? = null
        var roundName: String? = null
        var materialNum: Int? = null
        // A cleared bit marks a property read from JSON; set bits use the constructor defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values; a repeated key overwrites the
            // earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productPackageId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    productPackageName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    productPackagePic = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    roundId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    roundName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    materialNum = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFC0 is -1 with its low six bits cleared, meaning every key was seen, even if its
        // value was JSON null.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            return CourseDataBean(
                productPackageId, productPackageName, productPackagePic,
                roundId, roundName, materialNum
            )
        } else {
            // Example: {"roundId":3} gives mask 0xFFFFFFF7, so this path runs and the five absent
            // properties take their null defaults.
            var ctor = constructorRef
            if (ctor == null) {
                // Six property types, then an int mask and the marker class, matching the
                // constructor Kotlin provides for a class with default arguments.
                ctor = CourseDataBean::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            // Set mask bits make the constructor ignore the passed local and use the default; the
            // trailing null fills the marker parameter.
            return ctor.newInstance(
                productPackageId, productPackageName, productPackagePic,
                roundId, roundName, materialNum, mask0, null
            )
        }
    }

    /**
     * Refuses a null bean; nullable properties are written through their adapters, so a null
     * value's output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CourseDataBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productPackageId")
        nullableIntAdapter.toJson(writer, value_.productPackageId)
        writer.name("productPackageName")
        nullableStringAdapter.toJson(writer, value_.productPackageName)
        writer.name("productPackagePic")
        nullableStringAdapter.toJson(writer, value_.productPackagePic)
        writer.name("roundId")
        nullableIntAdapter.toJson(writer, value_.roundId)
        writer.name("roundName")
        nullableStringAdapter.toJson(writer, value_.roundName)
        writer.name("materialNum")
        nullableIntAdapter.toJson(writer, value_.materialNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CourseDataBean)"
}
