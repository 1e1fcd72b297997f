/*
 * Converts NpsStarsDetailEntity to and from JSON with Moshi. Nested tag objects are parsed by a
 * List adapter obtained from the same Moshi instance. As in the package adapter, a two-bit mask
 * records which keys appeared. A full mask calls the normal constructor, and a partial mask calls
 * the cached default-argument constructor so missing fields fall back to null.
 */
package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class NpsStarsDetailEntityJsonAdapter(moshi: Moshi) : JsonAdapter<NpsStarsDetailEntity>() {
  /**
   * Index 0 is titleName and index 1 is tags, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("titleName", "tags")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "titleName")

  /**
   * Types.newParameterizedType describes List<NpsStarsTagsEntity>. This lets Moshi choose an
   * adapter that parses each array element as a tag entity.
   */
  private val tagsAdapter: JsonAdapter<List<NpsStarsTagsEntity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NpsStarsTagsEntity::class.java),
      emptySet(), "tags")

  @Volatile
  private var constructorRef: Constructor<NpsStarsDetailEntity>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NpsStarsDetailEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): NpsStarsDetailEntity {
    var titleName: String? = null
    var tags: List<NpsStarsTagsEntity>? = null
    // Bit 0 tracks titleName and bit 1 tracks tags.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          titleName = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // An explicit null for tags still clears bit 1.
          tags = tagsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC has bits 0 and 1 cleared, meaning both keys were read. JSON containing only
    // titleName leaves the mask at 0xFFFFFFFE, and construction goes through the reflective branch
    // with tags defaulted.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return NpsStarsDetailEntity(
          titleName,
          tags
      )
    } else {
      // The parameter types must match the synthetic constructor exactly: both values, then the
      // int mask, then the marker. Otherwise getDeclaredConstructor throws.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NpsStarsDetailEntity> = constructorRef ?:
          NpsStarsDetailEntity::class.java.getDeclaredConstructor(
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }
      return localConstructor.newInstance(
          titleName,
          tags,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NpsStarsDetailEntity?) {
    // Writing a null entity throws unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("titleName")
    stringAdapter.toJson(writer, value_.titleName)

    writer.name("tags")
    // A null tags list is passed to the nested adapter, and the writer's settings decide whether
    // it appears in the output.
    tagsAdapter.toJson(writer, value_.tags)

    writer.endObject()
  }
}
