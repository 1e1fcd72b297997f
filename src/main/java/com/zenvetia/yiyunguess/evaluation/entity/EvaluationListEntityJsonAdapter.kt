/*
 * Reads and writes EvaluationListEntity as a JSON object through Moshi, with primitive adapters
 * for the four paging counters and an adapter resolved for List<EvaluationItemEntity> for the
 * items. fromJson requires isLastPage, pageNum, pageSize and total to be present and non-null,
 * while list may be missing or null. toJson writes all five keys in a fixed order.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EvaluationListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<EvaluationListEntity>() {

  /**
   * The index order from selectName must match the branches in fromJson, and -1 means an
   * unrecognised key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isLastPage", "pageNum",
      "pageSize", "total", "list")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isLastPage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageNum")

  /**
   * Each element is decoded by the adapter Moshi holds for EvaluationItemEntity, so one item that
   * fails to parse fails the whole page.
   */
  private val listOfEvaluationItemEntityAdapter: JsonAdapter<List<EvaluationItemEntity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EvaluationItemEntity::class.java),
      emptySet(), "list")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("EvaluationListEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): EvaluationListEntity? {
    var isLastPage: Boolean? = null
    var pageNum: Int? = null
    var pageSize: Int? = null
    var total: Int? = null
    var list: List<EvaluationItemEntity>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A counter that is present but null throws here through unexpectedNull, while an absent
        // counter is caught after the loop through missingProperty.
        0 -> isLastPage = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isLastPage", "isLastPage", reader)
        1 -> pageNum = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNum",
            "pageNum", reader)
        2 -> pageSize = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
            "pageSize", reader)
        3 -> total = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
            "total", reader)
        4 -> list = this.listOfEvaluationItemEntityAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"pageNum":1,"pageSize":10,"total":0} lacks isLastPage, so the first argument
    // throws before any object is built; a missing list simply yields null.
    return EvaluationListEntity(
        isLastPage = isLastPage ?: throw Util.missingProperty("isLastPage", "isLastPage", reader),
        pageNum = pageNum ?: throw Util.missingProperty("pageNum", "pageNum", reader),
        pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        list = list
    )
  }

  /**
   * Writes the keys in options order, and a null entity throws instead of being written as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: EvaluationListEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isLastPage")
    this.booleanAdapter.toJson(writer, value_.isLastPage)
    writer.name("pageNum")
    this.intAdapter.toJson(writer, value_.pageNum)
    writer.name("pageSize")
    this.intAdapter.toJson(writer, value_.pageSize)
    writer.name("total")
    this.intAdapter.toJson(writer, value_.total)
    writer.name("list")
    this.listOfEvaluationItemEntityAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
