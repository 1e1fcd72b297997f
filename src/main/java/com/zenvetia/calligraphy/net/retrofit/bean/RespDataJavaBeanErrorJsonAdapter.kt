/*
 * Moshi adapter that converts a JSON object into RespDataJavaBeanError and back. The constructor
 * parameters errorStr and myException are collected first and tracked in a bit mask, so any that
 * are absent take their Kotlin defaults. code, msg and msgDetail are then assigned to the built
 * object only when their keys were present. This overrides the -1 code and the errorStr message
 * set by the constructor. toJson writes all five keys.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class RespDataJavaBeanErrorJsonAdapter<T>(
    moshi: Moshi,
    types: Array<java.lang.reflect.Type>
) : JsonAdapter<RespDataJavaBeanError<T>>() {
    init {
        // The class has one type parameter, so exactly one type argument must be supplied.
        require(types.size == 1) {
            buildString {
                append("TypeVariable mismatch: Expecting ")
                append(1)
                append(" type for generic type variables [")
                append("T")
                append("], but received ")
                append(types.size)
            }
        }
    }

    /**
     * The default-arguments constructor is looked up by reflection once and cached here. Volatile
     * makes the cached value visible to other threads, and a race between threads only repeats the
     * lookup.
     */
    @kotlin.jvm.Volatile
    private var constructorRef: java.lang.reflect.Constructor<RespDataJavaBeanError<T>>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("errorStr", "myException", "code", "msg",
        "msgDetail")
    private val errorStrAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "errorStr")
    private val myExceptionAdapter: JsonAdapter<Throwable?> =
        moshi.adapter<Throwable?>(Throwable::class.java, emptySet(), "myException")
    private val codeAdapter: JsonAdapter<kotlin.Int?> =
        moshi.adapter<kotlin.Int?>(kotlin.Int::class.javaObjectType, emptySet(), "code")
    private val msgAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "msg")

    @kotlin.Suppress("UNCHECKED_CAST", "UncheckedCast", "LocalVariableName")
    override fun toString(): kotlin.String = buildString {
        append("GeneratedJsonAdapter(").append("RespDataJavaBeanError").append(')')
    }

    @kotlin.Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RespDataJavaBeanError<T> {
        var errorStr: kotlin.String? = null
        var myException: Throwable? = null
        var code: kotlin.Int? = null
        var codeSet: Boolean = false
        var msg: kotlin.String? = null
        var msgSet: Boolean = false
        var msgDetail: kotlin.String? = null
        var msgDetailSet: Boolean = false
        // Bit 0 stands for errorStr and bit 1 for myException. A set bit means the value was
        // missing and its default must be used, so starting at -1 marks every parameter as
        // missing.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for errorStr throws a JsonDataException, because the
                    // property is non-null.
                    errorStr =
                        this@RespDataJavaBeanErrorJsonAdapter.errorStrAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("errorStr", "errorStr", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    myException =
                        this@RespDataJavaBeanErrorJsonAdapter.myExceptionAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    code = this@RespDataJavaBeanErrorJsonAdapter.codeAdapter.fromJson(reader)
                    codeSet = true
                }
                3 -> {
                    msg = this@RespDataJavaBeanErrorJsonAdapter.msgAdapter.fromJson(reader)
                    msgSet = true
                }
                4 -> {
                    msgDetail = this@RespDataJavaBeanErrorJsonAdapter.msgAdapter.fromJson(reader)
                    msgDetailSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: java.lang.reflect.Constructor<RespDataJavaBeanError<T>>? =
            this.constructorRef
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were present, so the ordinary
        // constructor can be called directly.
        val result: RespDataJavaBeanError<T> = if (mask0 == -4) {
            RespDataJavaBeanError(
                errorStr = errorStr!!,
                myException = myException
            )
        } else {
            (if (localConstructor == null) {
                // The synthetic constructor takes the parameters, then the mask, then a marker.
                // For example, if only errorStr is present the mask is -2, so bit 1 makes
                // myException default to null. If errorStr is missing, bit 0 stays set and the
                // default message is used.
                val _constructorRef =
                    RespDataJavaBeanError::class.java.getDeclaredConstructor(kotlin.String::class.java,
                        Throwable::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        as java.lang.reflect.Constructor<RespDataJavaBeanError<T>>
                this.constructorRef = _constructorRef
                _constructorRef
            } else {
                localConstructor
            }).newInstance(
                errorStr,
                myException,
                mask0,
                null
            )
        }
        // For {"errorStr":"x","code":500}, the constructor sets code to -1 and msg to x. This line
        // then replaces code with 500, while msg stays x.
        if (codeSet) {
            result.code = code
        }
        if (msgSet) {
            result.msg = msg
        }
        if (msgDetailSet) {
            result.msgDetail = msgDetail
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RespDataJavaBeanError<T>?) {
        // Null values are rejected; wrap the adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorStr")
        this.errorStrAdapter.toJson(writer, value_.errorStr)
        writer.name("myException")
        this.myExceptionAdapter.toJson(writer, value_.myException)
        writer.name("code")
        this.codeAdapter.toJson(writer, value_.code)
        writer.name("msg")
        this.msgAdapter.toJson(writer, value_.msg)
        writer.name("msgDetail")
        this.msgAdapter.toJson(writer, value_.msgDetail)
        writer.endObject()
    }
}
