/*
 * Converts MallCouponBean to and from a JSON object with Moshi, matching the nine keys in options
 * by position and passing each value to a float, int or string adapter built once from the Moshi
 * instance. fromJson collects values into locals and rejects explicit nulls for couponId,
 * couponStatus and reqStatus. It then builds the bean through the primary constructor, or, when
 * reqStatus was absent, through a reflective default-argument constructor cached in
 * constructorRef. toJson writes all nine keys in the same order.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class MallCouponBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MallCouponBean>() {
    /**
     * selectName returns positions in this list, so the when branches in fromJson depend on this
     * exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("couponAmount", "couponId", "couponUsage", "couponName",
        "couponContent", "validStartTime", "validEndTime", "couponStatus", "reqStatus")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
        "couponAmount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "couponId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "couponUsage")

    /**
     * Holds the synthetic constructor after its first lookup so later fallbacks skip reflection;
     * it is volatile so a value stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<MallCouponBean>? = null

    /**
     * The capacity of 36 is the exact length of GeneratedJsonAdapter(MallCouponBean).
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("MallCouponBean").append(')')
        }


    public override fun fromJson(reader: JsonReader): MallCouponBean {
        var couponAmount: Float? = null
        var couponId: Int? = null
        var couponUsage: String? = null
        var couponName: String? = null
        var couponContent: String? = null
        var validStartTime: String? = null
        var validEndTime: String? = null
        var couponStatus: Int? = null
        // Only reqStatus starts non-null; the fallback constructor receives this value but ignores
        // it while its mask bit is still set.
        var reqStatus: Int? = 0
        reader.beginObject()
        // Default-argument mask: a set bit makes the constructor use that parameter's default, and
        // -1 starts with every bit set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> couponAmount = floatAdapter.fromJson(reader)
                1 -> {
                    couponId = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while an absent key is only caught
                    // later by missingProperty.
                    if (couponId == null) {
                        throw Util.unexpectedNull("couponId", "couponId", reader)
                    }
                }
                2 -> couponUsage = stringAdapter.fromJson(reader)
                3 -> couponName = stringAdapter.fromJson(reader)
                4 -> couponContent = stringAdapter.fromJson(reader)
                5 -> validStartTime = stringAdapter.fromJson(reader)
                6 -> validEndTime = stringAdapter.fromJson(reader)
                7 -> {
                    couponStatus = intAdapter.fromJson(reader)
                    if (couponStatus == null) {
                        throw Util.unexpectedNull("couponStatus", "couponStatus", reader)
                    }
                }
                8 -> {
                    reqStatus = intAdapter.fromJson(reader)
                    if (reqStatus == null) {
                        throw Util.unexpectedNull("reqStatus", "reqStatus", reader)
                    }

                    // Clears bit 8 (0x100), which belongs to the ninth parameter, reqStatus, to
                    // record that a real value was read.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // When every defaulted property was read, the primary constructor can be used directly
        if (mask0 == 0xfffffeff.toInt()) {
            // The cast of reqStatus cannot fail, because the mask only matches after the branch
            // that rejected null.
            return MallCouponBean(
                couponAmount = couponAmount,
                couponId = couponId ?: throw Util.missingProperty("couponId", "couponId", reader),
                couponUsage = couponUsage,
                couponName = couponName,
                couponContent = couponContent,
                validStartTime = validStartTime,
                validEndTime = validEndTime,
                couponStatus = couponStatus ?: throw Util.missingProperty("couponStatus", "couponStatus", reader),
                reqStatus = reqStatus as Int
            )
        }
        // Example: a payload without reqStatus leaves mask0 at -1, so the reflective path runs and
        // reqStatus gets the constructor's own default; the parameter types mirror the nine
        // properties, then the int mask and the marker.
        val localConstructor: Constructor<MallCouponBean> = this.constructorRef ?:
                MallCouponBean::class.java.getDeclaredConstructor(Float::class.javaObjectType,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // couponId and couponStatus are still required here, so a missing key throws before the
        // constructor runs; the final null fills the marker slot.
        return localConstructor.newInstance(
            couponAmount,
            couponId ?: throw Util.missingProperty("couponId", "couponId", reader),
            couponUsage,
            couponName,
            couponContent,
            validStartTime,
            validEndTime,
            couponStatus ?: throw Util.missingProperty("couponStatus", "couponStatus", reader),
            reqStatus,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: MallCouponBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property goes to its adapter in options order, whatever its value.
        writer.beginObject()
        writer.name("couponAmount")
        floatAdapter.toJson(writer, value.couponAmount)
        writer.name("couponId")
        intAdapter.toJson(writer, value.couponId)
        writer.name("couponUsage")
        stringAdapter.toJson(writer, value.couponUsage)
        writer.name("couponName")
        stringAdapter.toJson(writer, value.couponName)
        writer.name("couponContent")
        stringAdapter.toJson(writer, value.couponContent)
        writer.name("validStartTime")
        stringAdapter.toJson(writer, value.validStartTime)
        writer.name("validEndTime")
        stringAdapter.toJson(writer, value.validEndTime)
        writer.name("couponStatus")
        intAdapter.toJson(writer, value.couponStatus)
        writer.name("reqStatus")
        intAdapter.toJson(writer, value.reqStatus)
        writer.endObject()
    }
}
