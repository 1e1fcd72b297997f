/*
 * Converts UploadImageBean to and from JSON objects with Moshi, reading and writing seven fields:
 * height, linkType, linkUrl, name, ratio, size and width. fromJson matches each key against a
 * fixed options table by index. It hands each value to a per-type delegate adapter taken from the
 * Moshi instance at construction, and it skips keys it does not know. linkUrl must be present and
 * non-null, while every other field may be absent or null. toJson writes all seven names in a
 * fixed order and passes null fields straight to the delegates.
 */
package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadImageBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UploadImageBean>() {
  /**
   * The order of these names sets the indices 0 to 6 that selectName returns, so reordering them
   * requires renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "linkType", "linkUrl",
      "name", "ratio", "size", "width")

  /**
   * Shared by height, size and width; javaObjectType requests the boxed Integer adapter, so a JSON
   * null can decode to null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "height")

  /**
   * Also reused for the name field.
   */
  private val linkTypeAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "linkType")

  private val linkUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "linkUrl")

  private val ratioAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "ratio")

  override fun fromJson(reader: JsonReader): UploadImageBean {
    var height: Int? = null
    var linkType: String? = null
    var linkUrl: String? = null
    var name: String? = null
    var ratio: Double? = null
    var size: Int? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"height":3} makes selectName return 0 and sets height to 3; a repeated key
        // simply overwrites the earlier value.
        0 -> height = intAdapter.fromJson(reader)
        1 -> linkType = linkTypeAdapter.fromJson(reader)
        2 -> {
          // An explicit JSON null for linkUrl fails right away with unexpectedNull instead of
          // leaving the variable null.
          linkUrl =
              linkUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkUrl", "linkUrl",
                  reader)
        }
        3 -> name = linkTypeAdapter.fromJson(reader)
        4 -> ratio = ratioAdapter.fromJson(reader)
        5 -> size = intAdapter.fromJson(reader)
        6 -> width = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object had no linkUrl key at all, construction fails with missingProperty.
    return UploadImageBean(
        height = height,
        linkType = linkType,
        linkUrl = linkUrl ?: throw Util.missingProperty("linkUrl", "linkUrl", reader),
        name = name,
        ratio = ratio,
        size = size,
        width = width
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadImageBean?) {
    // This adapter rejects a null bean; a caller that needs to write null must wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("linkType")
    linkTypeAdapter.toJson(writer, value_.linkType)
    writer.name("linkUrl")
    linkUrlAdapter.toJson(writer, value_.linkUrl)
    writer.name("name")
    linkTypeAdapter.toJson(writer, value_.name)
    writer.name("ratio")
    ratioAdapter.toJson(writer, value_.ratio)
    writer.name("size")
    intAdapter.toJson(writer, value_.size)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("UploadImageBean")
      append(')')
    }
}
