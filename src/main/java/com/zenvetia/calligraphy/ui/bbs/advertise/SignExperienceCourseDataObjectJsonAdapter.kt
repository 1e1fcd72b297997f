/*
 * Moshi adapter for SignExperienceCourseDataObject, written in the shape of generated code.
 * fromJson reads known keys through one shared string adapter and records in a bit mask which keys
 * were present. When some keys are missing, it builds the object through the Kotlin defaults
 * constructor so that absent fields get their declared defaults. toJson always writes all four
 * fields in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignExperienceCourseDataObjectJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignExperienceCourseDataObject>() {

    /**
     * The order of these names fixes the indices 0 to 3 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "orderNo",
            "userName",
            "wxChatCode",
            "wxChatId",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "orderNo",
    )

    /**
     * Caches the reflective constructor. Volatile makes a lookup done on one thread visible to
     * other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SignExperienceCourseDataObject>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"SignExperienceCourseDataObject"})"

    override fun fromJson(reader: JsonReader): SignExperienceCourseDataObject {
        reader.beginObject()
        // A cleared bit marks a property read from the JSON; set bits take the constructor defaults
        var mask = -1
        var orderNo: String? = null
        var userName: String? = null
        var wxChatCode:String? = null
        var wxChatId:String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderNo = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    userName = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    wxChatCode = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    wxChatId = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                else -> {
                    // Unknown keys and their values are skipped, so extra server fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means all four low bits were cleared, so every key was present and the primary
        // constructor can take the read values directly.
        if (mask == -16) {
            return SignExperienceCourseDataObject(
                orderNo = orderNo,
                userName = userName,
                wxChatCode = wxChatCode,
                wxChatId = wxChatId
            )
        }
        // Example: JSON with only orderNo leaves mask at -2, so bits 1 to 3 stay set and the
        // defaults constructor fills userName, wxChatCode and wxChatId with empty strings.
        val constructor = constructorRef ?: SignExperienceCourseDataObject::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return constructor.newInstance(orderNo, userName, wxChatCode, wxChatId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SignExperienceCourseDataObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderNo")
        stringAdapter.toJson(writer, value_.orderNo)
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("wxChatCode")
        stringAdapter.toJson(writer, value_.wxChatCode)
        writer.name("wxChatId")
        stringAdapter.toJson(writer, value_.wxChatId)
        writer.endObject()
    }

}
