/*
 * Converts EvaluationQuestionEntity to and from JSON objects with Moshi. fromJson matches each key
 * against a prebuilt options table, hands the value to a field-type adapter, and builds the entity
 * after the object closes. toJson writes all eleven keys in a fixed order through the same
 * adapters. The field adapters are obtained from the Moshi instance once, at construction, and
 * reused on every call.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class EvaluationQuestionEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<EvaluationQuestionEntity>() {
    /**
     * 46 is only a starting capacity for the builder. The result reads
     * GeneratedJsonAdapter(EvaluationQuestionEntity).
     */
    override fun toString(): String =
            buildString(46) {
                append("GeneratedJsonAdapter(").append("EvaluationQuestionEntity").append(')')
            }
  /**
   * selectName returns the index of the matched key in this list, so this order must stay in step
   * with the when branches in fromJson: answer is 0 and oldAnswer is 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("answer",
      "isAnswer", "id", "psyId", "question", "questionId", "score", "sort", "type", "optionList",
      "oldAnswer")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "answer")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isAnswer")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null comes back as null. This one adapter
   * serves id, psyId, questionId, sort and type.
   */
  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * This non-nullable adapter is used only for question. fromJson turns a null result into an
   * error instead of storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "question")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "score")

  /**
   * The adapter is built for List<OptionEntity>, so the Moshi instance must also be able to supply
   * an adapter for OptionEntity.
   */
  private val nullableListOfOptionEntityAdapter: JsonAdapter<List<OptionEntity>?> =
      moshi.adapter<List<OptionEntity>?>(Types.newParameterizedType(List::class.java,
      OptionEntity::class.java), emptySet(), "optionList")

  /**
   * Each field starts as null and keeps the last value assigned to it. A repeated key overwrites
   * the earlier value, and an absent key leaves null.
   */
  override fun fromJson(reader: JsonReader): EvaluationQuestionEntity {
    var answer: String? = null
    var isAnswer: Boolean? = null
    var id: Int? = null
    var psyId: Int? = null
    var question: String? = null
    var questionId: Int? = null
    var score: Double? = null
    var sort: Int? = null
    var type: Int? = null
    var optionList: List<OptionEntity>? = null
    var oldAnswer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> answer = nullableStringAdapter.fromJson(reader)
        1 -> isAnswer = nullableBooleanAdapter.fromJson(reader)
        2 -> id = nullableIntegerAdapter.fromJson(reader)
        3 -> psyId = nullableIntegerAdapter.fromJson(reader)
        // An explicit "question": null fails here and reports the JSON path. A missing question
        // key is caught only when the entity is built.
        4 -> question = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("question", "question", reader)
        5 -> questionId = nullableIntegerAdapter.fromJson(reader)
        6 -> score = nullableDoubleAdapter.fromJson(reader)
        7 -> sort = nullableIntegerAdapter.fromJson(reader)
        8 -> type = nullableIntegerAdapter.fromJson(reader)
        9 -> optionList = nullableListOfOptionEntityAdapter.fromJson(reader)
        10 -> oldAnswer = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together with skipName, this drops both the key and its whole value, including any
          // nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // question is null here only when its key never appeared, and in that case missingProperty is
    // thrown.
    return EvaluationQuestionEntity(
        answer = answer,
        isAnswer = isAnswer,
        id = id,
        psyId = psyId,
        question = question ?: throw Util.missingProperty("question", "question", reader),
        questionId = questionId,
        score = score,
        sort = sort,
        type = type,
        optionList = optionList,
        oldAnswer = oldAnswer
    )
  }

  override fun toJson(writer: JsonWriter, value: EvaluationQuestionEntity?) {
    // A null entity is rejected here instead of being written as JSON null. Wrapping the adapter
    // with nullSafe handles null before this method runs.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields go through the nullable adapters as JSON null, so whether their keys appear in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("answer")
    nullableStringAdapter.toJson(writer, value.answer)
    writer.name("isAnswer")
    nullableBooleanAdapter.toJson(writer, value.isAnswer)
    writer.name("id")
    nullableIntegerAdapter.toJson(writer, value.id)
    writer.name("psyId")
    nullableIntegerAdapter.toJson(writer, value.psyId)
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.name("questionId")
    nullableIntegerAdapter.toJson(writer, value.questionId)
    writer.name("score")
    nullableDoubleAdapter.toJson(writer, value.score)
    writer.name("sort")
    nullableIntegerAdapter.toJson(writer, value.sort)
    writer.name("type")
    nullableIntegerAdapter.toJson(writer, value.type)
    writer.name("optionList")
    nullableListOfOptionEntityAdapter.toJson(writer, value.optionList)
    writer.name("oldAnswer")
    nullableStringAdapter.toJson(writer, value.oldAnswer)
    writer.endObject()
  }
}
