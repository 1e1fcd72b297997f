/*
 * Converts EvaluationSuggestionsEntity to and from a JSON object with the keys title, content and
 * secList. fromJson matches keys through the options table. It decodes secList with a list adapter
 * whose element type is this same entity, so nested lists recurse through Moshi back into this
 * adapter. toJson writes the three keys in order.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EvaluationSuggestionsEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<EvaluationSuggestionsEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "content",
            "secList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Built from a parameterized List type so that Moshi resolves the element adapter for
     * EvaluationSuggestionsEntity, which makes the structure recursive.
     */
    private val listAdapter: JsonAdapter<List<EvaluationSuggestionsEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            EvaluationSuggestionsEntity::class.java), emptySet(), "secList")

    override fun fromJson(reader: JsonReader): EvaluationSuggestionsEntity {
        var title: String? = null
        var content: String? = null
        var secList: List<EvaluationSuggestionsEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Every property is nullable and has no default, so absent keys and JSON nulls both
            // leave null and no mask is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, including nested
                    // objects and arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                1 -> content = stringAdapter.fromJson(reader)
                2 -> secList = listAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EvaluationSuggestionsEntity(
                title = title,
                content = content,
                secList = secList
        )
    }

    override fun toJson(writer: JsonWriter, entity: EvaluationSuggestionsEntity?) {
        // Only a null root entity throws here; null fields inside an entity are handed on to the
        // field adapters.
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, entity.title)

        writer.name("content")
        stringAdapter.toJson(writer, entity.content)

        writer.name("secList")
        listAdapter.toJson(writer, entity.secList)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("EvaluationSuggestionsEntity")
                    .append(')')
        }
    }
}
