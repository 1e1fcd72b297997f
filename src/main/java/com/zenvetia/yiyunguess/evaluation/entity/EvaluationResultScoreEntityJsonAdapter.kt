/*
 * Reads and writes EvaluationResultScoreEntity as a JSON object with the keys startNum, endNum,
 * desc and conclusion. fromJson matches each key against the options table and decodes it through
 * the shared int or string adapter. It records in a bit mask which of the two numbers were
 * present. That mask then picks between the plain constructor and a reflective default-arguments
 * constructor. toJson writes the four keys in a fixed order.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class EvaluationResultScoreEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<EvaluationResultScoreEntity>() {

    /**
     * fromJson's when branches rely on this index order: 0 startNum, 1 endNum, 2 desc, 3
     * conclusion; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startNum",
      "endNum", "desc", "conclusion")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "startNum")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<EvaluationResultScoreEntity>? = null

    override fun fromJson(reader: JsonReader): EvaluationResultScoreEntity {
        var startNum: Int = 0
        // Starts with every bit set; reading startNum clears bit 0 and reading endNum clears bit
        // 1.
        var mask0 = -1
        var endNum: Int = 0
        var desc: String? = null
        var conclusion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val temp = intAdapter.fromJson(reader)
                    // An explicit JSON null for a number throws here, while a missing key leaves
                    // its bit set instead.
                    startNum = temp ?: throw Util.unexpectedNull("startNum",
                            "startNum", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    val temp = intAdapter.fromJson(reader)
                    endNum = temp ?: throw Util.unexpectedNull("endNum",
                            "endNum", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // desc and conclusion have no mask bit: a null value throws here, and an absent
                // key throws later as a missing property.
                2 -> desc = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("desc", "desc", reader)
                3 -> conclusion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("conclusion",
                                "conclusion", reader)
            }
        }
        reader.endObject()
        // Clearing both bits from -1 with 0xfffffffe and 0xfffffffd leaves 0xfffffffc; if only
        // startNum was present the mask is 0xfffffffe and the else branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return EvaluationResultScoreEntity(
                    startNum = startNum,
                    endNum = endNum,
                    desc = desc ?: throw Util.missingProperty("desc",
                            "desc", reader),
                    conclusion = conclusion ?: throw Util.missingProperty("conclusion",
                            "conclusion", reader)
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<EvaluationResultScoreEntity> =
                this.constructorRef ?:
                        EvaluationResultScoreEntity::class.java.getDeclaredConstructor(Int::class.java,
                        Int::class.java, String::class.java,
                        String::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                            it }
            // The mask goes in as the trailing int with a null marker; under Kotlin's
            // default-argument convention each bit still set makes the constructor use that
            // parameter's default instead of the 0 passed here.
            return localConstructor.newInstance(startNum,
                    endNum, desc ?: throw Util.missingProperty("desc",
                    "desc", reader), conclusion ?:
                    throw Util.missingProperty("conclusion", "conclusion",
                            reader), mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, entity: EvaluationResultScoreEntity?) {
        if (entity == null) {
            // Null entities are rejected rather than written as JSON null, so callers that need
            // nulls must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startNum")
        intAdapter.toJson(writer, entity.startNum)

        writer.name("endNum")
        intAdapter.toJson(writer, entity.endNum)

        writer.name("desc")
        stringAdapter.toJson(writer, entity.desc)

        writer.name("conclusion")
        stringAdapter.toJson(writer, entity.conclusion)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("EvaluationResultScoreEntity")
                    .append(')')
        }
    }
}
