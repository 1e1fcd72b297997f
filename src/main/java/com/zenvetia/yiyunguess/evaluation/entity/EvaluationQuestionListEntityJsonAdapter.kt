/*
 * Converts an EvaluationQuestionListEntity to and from a JSON object with Moshi. fromJson matches
 * each key against the four names in options by index, reads its value through the adapter for
 * that field's type, and builds the entity from whatever was found, so absent keys stay null.
 * toJson writes all four keys in a fixed order through the same shared adapters, writing null
 * fields as JSON null.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EvaluationQuestionListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<EvaluationQuestionListEntity>() {
  /**
   * The order of names here fixes the indices 0 to 3 matched in fromJson, so reordering one
   * without the other sends values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("familyMemberId", "introduce", "vipFailure", "list")

  /**
   * Uses the boxed Integer type to match the nullable Int? field rather than a primitive int.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "familyMemberId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "introduce")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "vipFailure")

  private val listAdapter: JsonAdapter<List<EvaluationQuestionEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      EvaluationQuestionEntity::class.java), emptySet(), "list")

  override fun fromJson(reader: JsonReader): EvaluationQuestionListEntity {
    reader.beginObject()
    var familyMemberId: Int? = null
    var introduce: String? = null
    var vipFailure: Boolean? = null
    var list: List<EvaluationQuestionEntity>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> familyMemberId = intAdapter.fromJson(reader)
        1 -> introduce = stringAdapter.fromJson(reader)
        2 -> vipFailure = booleanAdapter.fromJson(reader)
        3 -> list = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value drops the whole entry, however deeply nested, so
          // extra keys don't stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each case overwrites its local, so a repeated key keeps its last value, and an empty object
    // yields an entity with every field null.
    return EvaluationQuestionListEntity(
        familyMemberId = familyMemberId,
        introduce = introduce,
        vipFailure = vipFailure,
        list = list
    )
  }

  override fun toJson(writer: JsonWriter, value_: EvaluationQuestionListEntity?) {
    if (value_ == null) {
      // A null entity can't be written here; callers must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("familyMemberId")
    intAdapter.toJson(writer, value_.familyMemberId)
    writer.name("introduce")
    stringAdapter.toJson(writer, value_.introduce)
    writer.name("vipFailure")
    booleanAdapter.toJson(writer, value_.vipFailure)
    writer.name("list")
    listAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  /**
   * The capacity of 50 is exactly the length of the finished text: 21 + 28 + 1 characters.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("EvaluationQuestionListEntity").append(')')
    }
}
