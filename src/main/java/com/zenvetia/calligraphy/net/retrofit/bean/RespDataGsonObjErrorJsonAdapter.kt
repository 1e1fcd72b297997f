/*
 * Moshi adapter for RespDataGsonObjError covering its two constructor parameters plus the mutable
 * msgDetail. Reading records in a bit mask which constructor parameters appeared. It then calls
 * the constructor directly if both appeared; otherwise it uses a reflected constructor that fills
 * Kotlin defaults for the missing ones. msgDetail is applied after construction, and writing emits
 * all three names.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RespDataGsonObjErrorJsonAdapter(moshi: Moshi) : JsonAdapter<RespDataGsonObjError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorStr", "myException", "msgDetail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorStr")

    private val exceptionAdapter: JsonAdapter<Exception?> = moshi.adapter(Exception::class.java, emptySet(),
            "myException")

    private val msgDetailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "msgDetail")

    @Volatile
    private var constructorRef: Constructor<RespDataGsonObjError>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RespDataGsonObjError").append(')') }

    override fun fromJson(reader: JsonReader): RespDataGsonObjError = run {
        var errorStr: String? = null
        var myException: Exception? = null
        var msgDetail: String? = null
        var msgDetail_set = false
        // Starts with every bit set. Bit 0 stands for errorStr and bit 1 for myException; a set
        // bit means the parameter was absent and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit null here is an error because the parameter is non-null, whereas
                    // a missing key lets the default apply.
                    errorStr = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorStr",
                            "errorStr", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    myException = this.exceptionAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, since null is a valid
                    // value for this parameter.
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    msgDetail = this.msgDetailAdapter.fromJson(reader)
                    // The flag separates an absent key from an explicit null, so msgDetail is
                    // overwritten only when the key is present.
                    msgDetail_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        when (mask0) {
            // Both low bits are cleared: -1 and ~1 and ~2 gives 0xfffffffc. Both parameters were
            // read, so the plain constructor is used.
            0xfffffffc.toInt() -> RespDataGsonObjError(
                errorStr = errorStr!!,
                myException = myException
            )
            else -> {
                // Otherwise Kotlin's synthetic defaults constructor takes the mask plus a marker
                // argument. With only errorStr read the mask is 0xfffffffe, and bit 1 tells it to
                // use the default for myException.
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<RespDataGsonObjError> = this.constructorRef ?:
                        RespDataGsonObjError::class.java.getDeclaredConstructor(String::class.java,
                        Exception::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            // The constructor is cached after the first lookup. Concurrent first
                            // calls may each look it up, but they get the same constructor.
                            this.constructorRef = it }
                // Missing values are passed as null; their set mask bits make the constructor use
                // defaults in those slots.
                localConstructor.newInstance(errorStr, myException, mask0, null)
            }
        }.apply {
            // msgDetail is not a constructor parameter, so it is assigned on the built object.
            if (msgDetail_set) this.msgDetail = msgDetail
        }
    }

    override fun toJson(writer: JsonWriter, value: RespDataGsonObjError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorStr")
        this.stringAdapter.toJson(writer, value.errorStr)
        writer.name("myException")
        this.exceptionAdapter.toJson(writer, value.myException)
        // msgDetail is written as well, so fromJson can restore it.
        writer.name("msgDetail")
        this.msgDetailAdapter.toJson(writer, value.msgDetail)
        writer.endObject()
    }
}
