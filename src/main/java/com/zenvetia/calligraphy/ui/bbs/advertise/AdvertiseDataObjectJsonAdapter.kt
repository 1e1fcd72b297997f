/*
 * Reads and writes AdvertiseDataObject as a JSON object for Moshi. While reading, each recognised
 * key stores its value in a local and clears one bit of mask0. When every key has been seen, the
 * primary constructor is called directly; otherwise the adapter calls the Kotlin default-argument
 * constructor through reflection and passes mask0, so absent properties take their declared
 * defaults. That constructor is looked up once and cached in constructorRef. Writing always emits
 * all twelve keys in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import org.json.JSONObject

/**
 * {@code JsonAdapter} for [AdvertiseDataObject].
 */
internal class AdvertiseDataObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<AdvertiseDataObject>() {

  /**
   * selectName returns the index in this list, so the when branches in fromJson depend on this
   * exact order, from 0 for directType to 11 for productSkuId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "directType", "experienceCourseId", "h5Url", "id", "pageParam", "pagePath", "positionPic",
      "style", "signType", "flowBuyPlanId", "flowSalePlanId", "productSkuId")

  /**
   * This one adapter serves all eight Int? properties, even though it is created with the name
   * directType.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "directType")

  /**
   * This adapter is shared by h5Url, pagePath and positionPic.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "h5Url")

  private val jsonObjectAdapter: JsonAdapter<JSONObject?> = moshi.adapter(JSONObject::class.java,
      emptySet(), "pageParam")

  /**
   * On first use two threads may both look up the constructor, and each then stores an equivalent
   * one.
   */
  @Volatile
  private var constructorRef: Constructor<AdvertiseDataObject>? = null

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): AdvertiseDataObject {
    var directType: Int? = null
    var experienceCourseId: Int? = null
    var h5Url: String? = null
    var id: Int? = null
    var pageParam: JSONObject? = null
    var pagePath: String? = null
    var positionPic: String? = null
    var style: Int? = null
    var signType: Int? = null
    var flowBuyPlanId: Int? = null
    var flowSalePlanId: Int? = null
    var productSkuId: Int? = null
    // mask0 starts with all bits set, and bit i is cleared once the key at options index i is
    // read, even when its value is null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is skipped together with its value, so extra server fields are ignored.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          directType = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          experienceCourseId = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          h5Url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          id = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          pageParam = jsonObjectAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          pagePath = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }

        6 -> {
          positionPic = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          style = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          signType = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          flowBuyPlanId = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          flowSalePlanId = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          productSkuId = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
      }
    }
    reader.endObject()

    // The low twelve bits are all clear only when every key appeared. If only "id" arrives, mask0
    // is -1 with bit 0x8 cleared, which is 0xFFFFFFF7, so the else branch runs.
    return if (mask0 == 0xFFFFF000.toInt()) {
      // Every value, null included, is passed explicitly here, so a JSON "style": null gives style
      // null and not 1.
      AdvertiseDataObject(
          directType = directType,
          experienceCourseId = experienceCourseId,
          h5Url = h5Url,
          id = id,
          pageParam = pageParam,
          pagePath = pagePath,
          positionPic = positionPic,
          style = style,
          signType = signType,
          flowBuyPlanId = flowBuyPlanId,
          flowSalePlanId = flowSalePlanId,
          productSkuId = productSkuId
      )
    } else {
      // The signature is the twelve property types followed by an int bitmask and Moshi's
      // DEFAULT_CONSTRUCTOR_MARKER, and it must match the property list above.
      val localConstructor: Constructor<AdvertiseDataObject> = this.constructorRef ?:
          AdvertiseDataObject::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
              JSONObject::class.java, String::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it

          }
      // Each set bit in mask0 makes the constructor use the default for that position. With only
      // "id" present, directType becomes 0, h5Url becomes "", style becomes 1 and signType stays
      // null. The final null fills the marker argument.
      localConstructor.newInstance(
          directType,
          experienceCourseId,
          h5Url,
          id,
          pageParam,
          pagePath,
          positionPic,
          style,
          signType,
          flowBuyPlanId,
          flowSalePlanId,
          productSkuId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AdvertiseDataObject?) {
    if (value == null) {
      // A null value must be handled by wrapping the adapter with nullSafe(), as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null, in the same order as options.
    writer.beginObject()
    writer.name("directType")
    intAdapter.toJson(writer, value.directType)
    writer.name("experienceCourseId")
    intAdapter.toJson(writer, value.experienceCourseId)
    writer.name("h5Url")
    stringAdapter.toJson(writer, value.h5Url)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("pageParam")
    jsonObjectAdapter.toJson(writer, value.pageParam)
    writer.name("pagePath")
    stringAdapter.toJson(writer, value.pagePath)
    writer.name("positionPic")
    stringAdapter.toJson(writer, value.positionPic)

    writer.name("style")
    intAdapter.toJson(writer, value.style)
    writer.name("signType")
    intAdapter.toJson(writer, value.signType)
    writer.name("flowBuyPlanId")
    intAdapter.toJson(writer, value.flowBuyPlanId)
    writer.name("flowSalePlanId")
    intAdapter.toJson(writer, value.flowSalePlanId)
    writer.name("productSkuId")
    intAdapter.toJson(writer, value.productSkuId)
    writer.endObject()
  }

  /**
   * 41 is the exact length of "GeneratedJsonAdapter(AdvertiseDataObject)": 21 characters plus 19
   * plus 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AdvertiseDataObject").append(')') }
}
