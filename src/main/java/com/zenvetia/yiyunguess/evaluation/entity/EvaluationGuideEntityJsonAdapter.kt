/*
 * Reads and writes EvaluationGuideEntity as a JSON object whose four keys all hold strings, using
 * one shared String adapter. fromJson fills locals by option index and skips unknown keys, and
 * toJson writes the keys in the same fixed order.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EvaluationGuideEntityJsonAdapter(moshi: Moshi) : JsonAdapter<EvaluationGuideEntity?>() {
    /**
     * Positions 0 to 3 must match the when branches in fromJson: title, content, coverUrl, button.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "content", "coverUrl", "button")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun fromJson(reader: JsonReader): EvaluationGuideEntity? {
        var title: String? = null
        var content: String? = null
        var coverUrl: String? = null
        var button: String? = null
        // A JSON null here makes beginObject throw, and the entity returned is never null.
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"title":"A","x":{}}, title becomes "A", x is skipped whole, and content,
            // coverUrl and button stay null.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> content = stringAdapter.fromJson(reader)
                2 -> coverUrl = stringAdapter.fromJson(reader)
                3 -> button = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EvaluationGuideEntity(
                title = title,
                content = content,
                coverUrl = coverUrl,
                button = button
        )
    }

    override fun toJson(writer: JsonWriter, entity: EvaluationGuideEntity?) {
        // A null entity raises NullPointerException rather than being written as JSON null.
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, entity.title)
        writer.name("content")
        stringAdapter.toJson(writer, entity.content)
        writer.name("coverUrl")
        stringAdapter.toJson(writer, entity.coverUrl)
        writer.name("button")
        stringAdapter.toJson(writer, entity.button)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EvaluationGuideEntity)"
    }
}
