/*
 * Converts EvaluationResultEntity to and from JSON with Moshi. fromJson reads each known key by
 * index into a local and uses a bit mask to record whether suggestionList, the only constructor
 * parameter with a default, was present. If it was, the constructor is called directly. Otherwise
 * a Kotlin default-arguments constructor that takes the mask is looked up once, cached in
 * constructorRef and invoked, so emptyList() applies. toJson writes every property in declaration
 * order.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class EvaluationResultEntityJsonAdapter(moshi: Moshi) : JsonAdapter<EvaluationResultEntity>() {
  /**
   * The positions of these thirteen names are the indices 0 to 12 handled in fromJson and must
   * stay in step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appEvaluateContent", "briefIntroduce", "coverUrl",
      "evaluateContent", "evaluateScore", "evaluateStatus", "examSum", "psyId", "qrCode", "title", "userId", "isBuy",
      "suggestionList")

  /**
   * One String adapter serves all six String fields, and one Int adapter below serves all six Int
   * fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "appEvaluateContent")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "evaluateScore")

  private val listAdapter: JsonAdapter<List<EvaluationSuggestionsEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EvaluationSuggestionsEntity::class.java),
      emptySet(), "suggestionList")

  /**
   * Volatile so a constructor cached by one thread is visible to others; two threads racing may
   * each look it up, and the later write simply replaces an equal value.
   */
  @Volatile
  private var constructorRef: Constructor<EvaluationResultEntity>? = null

  override fun fromJson(reader: JsonReader): EvaluationResultEntity {
    var localConstructor: Constructor<EvaluationResultEntity>? = constructorRef
    // Starts with every bit set, meaning use the default for each parameter. suggestionList is
    // parameter 12, so its bit is 0x1000, and 0xffffefff is the mask with only that bit cleared.
    var mask0 = -1
    reader.beginObject()
    var appEvaluateContent: String? = null
    var briefIntroduce: String? = null
    var coverUrl: String? = null
    var evaluateContent: String? = null
    var evaluateScore: Int? = null
    var evaluateStatus: Int? = null
    var examSum: Int? = null
    var psyId: Int? = null
    var qrCode: String? = null
    var title: String? = null
    var userId: Int? = null
    var isBuy: Int? = null
    var suggestionList: List<EvaluationSuggestionsEntity>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appEvaluateContent = stringAdapter.fromJson(reader)
        1 -> briefIntroduce = stringAdapter.fromJson(reader)
        2 -> coverUrl = stringAdapter.fromJson(reader)
        3 -> evaluateContent = stringAdapter.fromJson(reader)
        4 -> evaluateScore = intAdapter.fromJson(reader)
        5 -> evaluateStatus = intAdapter.fromJson(reader)
        6 -> examSum = intAdapter.fromJson(reader)
        7 -> psyId = intAdapter.fromJson(reader)
        8 -> qrCode = stringAdapter.fromJson(reader)
        9 -> title = stringAdapter.fromJson(reader)
        10 -> userId = intAdapter.fromJson(reader)
        11 -> isBuy = intAdapter.fromJson(reader)
        12 -> {
          // An explicit JSON null for suggestionList throws instead of overriding the non-null
          // default.
          suggestionList = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suggestionList", "suggestionList",
              reader)
          // Clear the default-value bit for suggestionList
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when suggestionList was read, mask0 equals 0xffffefff and the direct call below is
    // used; when it was absent, mask0 stays -1 and control falls through to the reflective path.
    if (mask0 == 0xffffefff.toInt()) {
      // All parameters with default values are present
      return EvaluationResultEntity(
          appEvaluateContent = appEvaluateContent,
          briefIntroduce = briefIntroduce,
          coverUrl = coverUrl,
          evaluateContent = evaluateContent,
          evaluateScore = evaluateScore,
          evaluateStatus = evaluateStatus,
          examSum = examSum,
          psyId = psyId,
          qrCode = qrCode,
          title = title,
          userId = userId,
          isBuy = isBuy,
          suggestionList = suggestionList as List<EvaluationSuggestionsEntity>
      )
    }
    // This constructor takes the thirteen properties in order, then the int mask, then the marker
    // type. Parameters whose mask bit is still set receive their declared defaults. Any change to
    // the data class's parameters must be mirrored in this type list.
    return if (localConstructor == null) {
      // The parameter list must mirror the data class order exactly, plus an int mask and Util.DEFAULT_CONSTRUCTOR_MARKER as
      // the last type.
      localConstructor = EvaluationResultEntity::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      // The constructor is cached only after a successful lookup, so later parses of objects
      // missing suggestionList skip the reflection search.
      constructorRef = localConstructor
      localConstructor
    } else {
      localConstructor
    }.newInstance(
        appEvaluateContent,
        briefIntroduce,
        coverUrl,
        evaluateContent,
        evaluateScore,
        evaluateStatus,
        examSum,
        psyId,
        qrCode,
        title,
        userId,
        isBuy,
        suggestionList,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: EvaluationResultEntity?) {
    if (value_ == null) {
      // A null entity can't be written here; callers must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appEvaluateContent")
    stringAdapter.toJson(writer, value_.appEvaluateContent)
    writer.name("briefIntroduce")
    stringAdapter.toJson(writer, value_.briefIntroduce)
    writer.name("coverUrl")
    stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("evaluateContent")
    stringAdapter.toJson(writer, value_.evaluateContent)
    writer.name("evaluateScore")
    intAdapter.toJson(writer, value_.evaluateScore)
    writer.name("evaluateStatus")
    intAdapter.toJson(writer, value_.evaluateStatus)
    writer.name("examSum")
    intAdapter.toJson(writer, value_.examSum)
    writer.name("psyId")
    intAdapter.toJson(writer, value_.psyId)
    writer.name("qrCode")
    stringAdapter.toJson(writer, value_.qrCode)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("userId")
    intAdapter.toJson(writer, value_.userId)
    writer.name("isBuy")
    intAdapter.toJson(writer, value_.isBuy)
    writer.name("suggestionList")
    // suggestionList is always written as an array, so an entity built with the default produces
    // an empty array rather than omitting the key.
    listAdapter.toJson(writer, value_.suggestionList)
    writer.endObject()
  }

  /**
   * The capacity of 44 is exactly the length of the finished text: 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("EvaluationResultEntity").append(')')
    }
}
