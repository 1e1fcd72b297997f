/*
 * Converts EvaluationItemEntity to and from a JSON object with Moshi, matching keys by their
 * position in a fixed name list and handing each value to a per-type adapter built from the given
 * Moshi instance. fromJson gathers the 22 fields into locals and uses a bit mask to record which
 * of skuId, selectMemberId and isVipExpire appeared. When all three appeared it calls the primary
 * constructor; otherwise it calls a defaults constructor that it finds by reflection and caches.
 * toJson writes every property back under the same key names.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EvaluationItemEntityJsonAdapter(moshi: Moshi) : JsonAdapter<EvaluationItemEntity>() {

  /**
   * selectName returns the index of the matched key in this list, so the order here must match the
   * numbered branches in fromJson, and a key not in the list yields -1. Renaming a key here
   * without renaming it in toJson makes reading and writing disagree.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("briefIntroduce",
      "button", "coverUrl", "createTime", "creditDeductionAmount", "evaltionNum",
      "evalutionStatus", "exclusiveVip", "familyMemberIds", "id", "isBuy", "marketPrice",
      "orderId", "payedUpTime", "price", "productId", "thumbnail", "title", "version", "skuId",
      "selectMemberId", "isVipExpire")

  /**
   * Each delegate serves every field of its type; the last argument names a field only for Moshi's
   * lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "briefIntroduce")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "createTime")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "creditDeductionAmount")

  /**
   * This adapter uses boxed Int, so a JSON null becomes a null property; it serves the six
   * nullable Int fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "evaltionNum")

  /**
   * The elements are boxed Int, so both the list and each of its entries may be null.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int?>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Int::class.javaObjectType), emptySet(), "familyMemberIds")

  /**
   * The primitive int and boolean adapters back the three non-null fields, and fromJson turns a
   * null result from them into an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "skuId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isVipExpire")

  @Volatile
  private var constructorRef: Constructor<EvaluationItemEntity>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("EvaluationItemEntity").append(')') }

  /**
   * Fields absent from the JSON stay null, except the three non-null ones, whose absence is
   * recorded only in mask. When a key is repeated, its last value wins.
   */
  override fun fromJson(reader: JsonReader): EvaluationItemEntity? {
    var briefIntroduce: String? = null
    var button: String? = null
    var coverUrl: String? = null
    var createTime: Long? = null
    var creditDeductionAmount: Double? = null
    var evaltionNum: Int? = null
    var evalutionStatus: Int? = null
    var exclusiveVip: Int? = null
    var familyMemberIds: List<Int?>? = null
    var id: Int? = null
    var isBuy: Int? = null
    var marketPrice: Double? = null
    var orderId: String? = null
    var payedUpTime: String? = null
    var price: Double? = null
    var productId: Int? = null
    var thumbnail: String? = null
    var title: String? = null
    var version: String? = null
    var skuId: Int? = 0
    var selectMemberId: Int? = 0
    var isVipExpire: Boolean? = false
    // All bits start set. Bits 19, 20 and 21 are cleared when skuId, selectMemberId and
    // isVipExpire are read, so a bit that stays set marks a parameter the constructor must fill
    // with its own default.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // For an unknown key, both the name and its whole value, nested or not, are consumed so
          // that the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> briefIntroduce = this.stringAdapter.fromJson(reader)
        1 -> button = this.stringAdapter.fromJson(reader)
        2 -> coverUrl = this.stringAdapter.fromJson(reader)
        3 -> createTime = this.longAdapter.fromJson(reader)
        4 -> creditDeductionAmount = this.doubleAdapter.fromJson(reader)
        5 -> evaltionNum = this.nullableIntAdapter.fromJson(reader)
        6 -> evalutionStatus = this.nullableIntAdapter.fromJson(reader)
        7 -> exclusiveVip = this.nullableIntAdapter.fromJson(reader)
        8 -> familyMemberIds = this.listOfIntAdapter.fromJson(reader)
        9 -> id = this.nullableIntAdapter.fromJson(reader)
        10 -> isBuy = this.nullableIntAdapter.fromJson(reader)
        11 -> marketPrice = this.doubleAdapter.fromJson(reader)
        12 -> orderId = this.stringAdapter.fromJson(reader)
        13 -> payedUpTime = this.stringAdapter.fromJson(reader)
        14 -> price = this.doubleAdapter.fromJson(reader)
        15 -> productId = this.nullableIntAdapter.fromJson(reader)
        16 -> thumbnail = this.stringAdapter.fromJson(reader)
        17 -> title = this.stringAdapter.fromJson(reader)
        18 -> version = this.stringAdapter.fromJson(reader)
        19 -> {
          // A JSON null for this non-null field throws instead of falling back to a default; a
          // missing key is handled through the mask.
          skuId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuId",
              "skuId", reader)
          // Clears bit 19 (0x00080000) to record that skuId was supplied.
          mask = mask and 0xfff7ffff.toInt()
        }
        20 -> {
          selectMemberId = this.intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("selectMemberId", "selectMemberId", reader)
          mask = mask and 0xffefffff.toInt()
        }
        21 -> {
          isVipExpire = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isVipExpire", "isVipExpire", reader)
          mask = mask and 0xffdfffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffc7ffff is -1 with bits 19 to 21 cleared, meaning all three non-null fields were read.
    // Example: JSON with only skuId leaves mask at 0xfff7ffff, which differs, so the else branch
    // runs.
    if (mask == 0xffc7ffff.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return EvaluationItemEntity(
        briefIntroduce = briefIntroduce,
        button = button,
        coverUrl = coverUrl,
        createTime = createTime,
        creditDeductionAmount = creditDeductionAmount,
        evaltionNum = evaltionNum,
        evalutionStatus = evalutionStatus,
        exclusiveVip = exclusiveVip,
        familyMemberIds = familyMemberIds,
        id = id,
        isBuy = isBuy,
        marketPrice = marketPrice,
        orderId = orderId,
        payedUpTime = payedUpTime,
        price = price,
        productId = productId,
        thumbnail = thumbnail,
        title = title,
        version = version,
        skuId = skuId as Int,
        selectMemberId = selectMemberId as Int,
        isVipExpire = isVipExpire as Boolean
      )
    } else {
      // The parameter types copy the primary constructor's 22 types, followed by an Int mask and
      // the default-constructor marker. Any change to EvaluationItemEntity's constructor must be
      // copied here, or getDeclaredConstructor throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<EvaluationItemEntity> =
          this.constructorRef ?: EvaluationItemEntity::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
          Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, List::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Double::class.javaObjectType, String::class.java,
          String::class.java, Double::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.java,
          Int::class.java, Boolean::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask makes each parameter whose bit is still set take the class's default and
      // ignore the local passed for it; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          briefIntroduce,
          button,
          coverUrl,
          createTime,
          creditDeductionAmount,
          evaltionNum,
          evalutionStatus,
          exclusiveVip,
          familyMemberIds,
          id,
          isBuy,
          marketPrice,
          orderId,
          payedUpTime,
          price,
          productId,
          thumbnail,
          title,
          version,
          skuId,
          selectMemberId,
          isVipExpire,
          mask,
          null
      )
    }
  }

  /**
   * A null entity throws instead of being written as JSON null, and wrapping the adapter with
   * nullSafe() allows null. Keys are written in options order, and Moshi's JsonWriter drops a
   * null-valued name unless serializeNulls is enabled.
   */
  override fun toJson(writer: JsonWriter, value_: EvaluationItemEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("briefIntroduce")
    this.stringAdapter.toJson(writer, value_.briefIntroduce)
    writer.name("button")
    this.stringAdapter.toJson(writer, value_.button)
    writer.name("coverUrl")
    this.stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("createTime")
    this.longAdapter.toJson(writer, value_.createTime)
    writer.name("creditDeductionAmount")
    this.doubleAdapter.toJson(writer, value_.creditDeductionAmount)
    writer.name("evaltionNum")
    this.nullableIntAdapter.toJson(writer, value_.evaltionNum)
    writer.name("evalutionStatus")
    this.nullableIntAdapter.toJson(writer, value_.evalutionStatus)
    writer.name("exclusiveVip")
    this.nullableIntAdapter.toJson(writer, value_.exclusiveVip)
    writer.name("familyMemberIds")
    this.listOfIntAdapter.toJson(writer, value_.familyMemberIds)
    writer.name("id")
    this.nullableIntAdapter.toJson(writer, value_.id)
    writer.name("isBuy")
    this.nullableIntAdapter.toJson(writer, value_.isBuy)
    writer.name("marketPrice")
    this.doubleAdapter.toJson(writer, value_.marketPrice)
    writer.name("orderId")
    this.stringAdapter.toJson(writer, value_.orderId)
    writer.name("payedUpTime")
    this.stringAdapter.toJson(writer, value_.payedUpTime)
    writer.name("price")
    this.doubleAdapter.toJson(writer, value_.price)
    writer.name("productId")
    this.nullableIntAdapter.toJson(writer, value_.productId)
    writer.name("thumbnail")
    this.stringAdapter.toJson(writer, value_.thumbnail)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("version")
    this.stringAdapter.toJson(writer, value_.version)
    writer.name("skuId")
    this.intAdapter.toJson(writer, value_.skuId)
    writer.name("selectMemberId")
    this.intAdapter.toJson(writer, value_.selectMemberId)
    writer.name("isVipExpire")
    this.booleanAdapter.toJson(writer, value_.isVipExpire)
    writer.endObject()
  }
}
