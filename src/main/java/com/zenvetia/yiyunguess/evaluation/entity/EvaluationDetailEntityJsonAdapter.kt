/*
 * Converts EvaluationDetailEntity to and from a JSON object with Moshi. fromJson walks the object
 * key by key and matches each name against the options table by index. It reads each value with
 * one of three shared type adapters and builds the entity once the closing brace is consumed.
 * toJson writes all 17 properties in a fixed order through the same adapters. The name order in
 * options, the indices in the when branches and the adapter used for each field must stay in step.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EvaluationDetailEntityJsonAdapter(moshi: Moshi) : JsonAdapter<EvaluationDetailEntity?>() {
    /**
     * selectName returns a name's position in this list, so index 0 is briefIntroduce and index 16
     * is title; inserting or reordering a name shifts every later branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("briefIntroduce", "coverUrl",
            "creditDeductionAmount", "crossPrice", "delFlag", "evaltionNum", "evaluateStatus",
            "examSum", "exclusiveVip", "id", "introduce", "isBuy", "itemNo", "orderId", "price",
            "productId", "title")

    /**
     * One instance serves all six String properties, not just briefIntroduce.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "briefIntroduce")

    /**
     * Requesting the boxed Double type lets a JSON null read as null for creditDeductionAmount,
     * crossPrice and price, where a primitive double adapter would reject it.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "creditDeductionAmount")

    /**
     * The boxed type is used again, so all eight Int properties accept JSON null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "delFlag")

    /**
     * Builds a new entity for each object read and never returns null, though the return type
     * allows it.
     */
    override fun fromJson(reader: JsonReader): EvaluationDetailEntity? {
        // Each local starts null, so an absent key leaves its property null.
        var briefIntroduce: String? = null
        var coverUrl: String? = null
        var creditDeductionAmount: Double? = null
        var crossPrice: Double? = null
        var delFlag: Int? = null
        var evaltionNum: Int? = null
        var evaluateStatus: Int? = null
        var examSum: Int? = null
        var exclusiveVip: Int? = null
        var id: Int? = null
        var introduce: String? = null
        var isBuy: Int? = null
        var itemNo: String? = null
        var orderId: String? = null
        var price: Double? = null
        var productId: Int? = null
        var title: String? = null
        // A JSON null or non-object at this position makes beginObject throw, since this adapter
        // has no null check of its own.
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value: for {"id":5,"extra":1,"id":7}, id ends
            // as 7, extra goes to the -1 branch, and the other sixteen properties stay null.
            when (reader.selectName(options)) {
                0 -> briefIntroduce = stringAdapter.fromJson(reader)
                1 -> coverUrl = stringAdapter.fromJson(reader)
                2 -> creditDeductionAmount = doubleAdapter.fromJson(reader)
                3 -> crossPrice = doubleAdapter.fromJson(reader)
                4 -> delFlag = integerAdapter.fromJson(reader)
                5 -> evaltionNum = integerAdapter.fromJson(reader)
                6 -> evaluateStatus = integerAdapter.fromJson(reader)
                7 -> examSum = integerAdapter.fromJson(reader)
                8 -> exclusiveVip = integerAdapter.fromJson(reader)
                9 -> id = integerAdapter.fromJson(reader)
                10 -> introduce = stringAdapter.fromJson(reader)
                11 -> isBuy = integerAdapter.fromJson(reader)
                12 -> itemNo = stringAdapter.fromJson(reader)
                13 -> orderId = stringAdapter.fromJson(reader)
                14 -> price = doubleAdapter.fromJson(reader)
                15 -> productId = integerAdapter.fromJson(reader)
                16 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue steps over a whole nested object or array, so an unknown key with
                    // a structured value does not derail the loop.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits after this object for any enclosing parse.
        reader.endObject()
        return EvaluationDetailEntity(
                briefIntroduce = briefIntroduce,
                coverUrl = coverUrl,
                creditDeductionAmount = creditDeductionAmount,
                crossPrice = crossPrice,
                delFlag = delFlag,
                evaltionNum = evaltionNum,
                evaluateStatus = evaluateStatus,
                examSum = examSum,
                exclusiveVip = exclusiveVip,
                id = id,
                introduce = introduce,
                isBuy = isBuy,
                itemNo = itemNo,
                orderId = orderId,
                price = price,
                productId = productId,
                title = title
        )
    }

    /**
     * A null entity is refused with NullPointerException instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, entity: EvaluationDetailEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null; whether such a null pair reaches the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("briefIntroduce")
        stringAdapter.toJson(writer, entity.briefIntroduce)
        writer.name("coverUrl")
        stringAdapter.toJson(writer, entity.coverUrl)
        writer.name("creditDeductionAmount")
        doubleAdapter.toJson(writer, entity.creditDeductionAmount)
        writer.name("crossPrice")
        doubleAdapter.toJson(writer, entity.crossPrice)
        writer.name("delFlag")
        integerAdapter.toJson(writer, entity.delFlag)
        writer.name("evaltionNum")
        integerAdapter.toJson(writer, entity.evaltionNum)
        writer.name("evaluateStatus")
        integerAdapter.toJson(writer, entity.evaluateStatus)
        writer.name("examSum")
        integerAdapter.toJson(writer, entity.examSum)
        writer.name("exclusiveVip")
        integerAdapter.toJson(writer, entity.exclusiveVip)
        writer.name("id")
        integerAdapter.toJson(writer, entity.id)
        writer.name("introduce")
        stringAdapter.toJson(writer, entity.introduce)
        writer.name("isBuy")
        integerAdapter.toJson(writer, entity.isBuy)
        writer.name("itemNo")
        stringAdapter.toJson(writer, entity.itemNo)
        writer.name("orderId")
        stringAdapter.toJson(writer, entity.orderId)
        writer.name("price")
        doubleAdapter.toJson(writer, entity.price)
        writer.name("productId")
        integerAdapter.toJson(writer, entity.productId)
        writer.name("title")
        stringAdapter.toJson(writer, entity.title)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable name when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(EvaluationDetailEntity)"
    }
}
