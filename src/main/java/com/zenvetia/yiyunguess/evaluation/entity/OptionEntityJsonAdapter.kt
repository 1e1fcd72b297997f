/*
 * Converts OptionEntity to and from JSON. fromJson collects each known key into locals and uses
 * mask0 to record whether the defaulted parameter was supplied. It then either calls the primary
 * constructor or, when isSelect was absent, reflectively calls the Kotlin defaults constructor so
 * the declared default applies. toJson writes all six keys, including null values.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionEntityJsonAdapter(moshi: Moshi) : JsonAdapter<OptionEntity>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("content", "id", "optionKey", "questionId", "score", "isSelect")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  /**
   * Boxed Int, so a JSON null maps to a null id or questionId; both fields share this adapter.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "score")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSelect")

  @Volatile
  private var constructor: Constructor<OptionEntity>? = null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): OptionEntity {
    // A set bit marks a defaulted parameter that was not supplied, and -1 starts with every bit
    // set. isSelect is the sixth parameter, so clearing bit 5 (0xffffffdf) marks it as present.
    var mask0 = -1
    var content: String? = null
    var id: Int? = null
    var optionKey: String? = null
    var questionId: Int? = null
    var score: Double? = null
    // Placeholder only; the defaults constructor ignores this value while bit 5 stays set.
    var isSelect: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          content = stringAdapter.fromJson(reader)
        }
        1 -> {
          id = intAdapter.fromJson(reader)
        }
        2 -> {
          optionKey = stringAdapter.fromJson(reader)
        }
        3 -> {
          questionId = intAdapter.fromJson(reader)
        }
        4 -> {
          score = doubleAdapter.fromJson(reader)
        }
        5 -> {
          // A JSON null for isSelect is rejected, unlike the other fields, which accept null.
          isSelect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelect", "isSelect", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with "isSelect": true present, mask0 becomes 0xffffffdf and the direct call runs;
    // without that key, mask0 stays -1 and the reflective path applies the default false.
    return if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      OptionEntity(
          content = content,
          id = id,
          optionKey = optionKey,
          questionId = questionId,
          score = score,
          isSelect = isSelect!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OptionEntity> = this.constructor ?:
          OptionEntity::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
          Double::class.javaObjectType, Boolean::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructor = it
      }
      // The trailing null fills the DefaultConstructorMarker parameter.
      localConstructor.newInstance(content, id, optionKey, questionId, score, isSelect, mask0, null)
    }
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: OptionEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("optionKey")
    stringAdapter.toJson(writer, value_.optionKey)
    writer.name("questionId")
    intAdapter.toJson(writer, value_.questionId)
    writer.name("score")
    doubleAdapter.toJson(writer, value_.score)
    writer.name("isSelect")
    booleanAdapter.toJson(writer, value_.isSelect)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("OptionEntity").append(')')
  }
}
