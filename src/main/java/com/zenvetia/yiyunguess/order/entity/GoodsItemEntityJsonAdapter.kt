/*
 * Converts GoodsItemEntity to and from JSON objects with Moshi, using one delegate adapter per
 * value type. fromJson reads keys into local variables, matching each by its position in options,
 * and records in a bit mask which of the 16 constructor fields appeared. It then builds the object
 * through the primary constructor or, when any were absent, through Kotlin's default-filling
 * constructor, which it finds by reflection and caches in constructorRef. The remaining ten keys
 * are assigned to properties after construction, and toJson writes all 26 keys.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class GoodsItemEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodsItemEntity>() {

    /**
     * Key order here fixes the indices that selectName returns and that the when branches in
     * fromJson match, so 0 is productName and 25 is type. The first 16 are constructor parameters
     * and the last 10 are properties set afterwards. Inserting a key in the middle shifts every
     * later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productName",
            "itemPrice",
            "title",
            "id",
            "headImg",
            "productNum",
            "stockNum",
            "salePrice",
            "productId",
            "productSpuId",
            "publicStatus",
            "vipPrice",
            "productSkuId",
            "thumbnail",
            "first",
            "skuName",
            "canUseCredit",
            "creditDeductionAmount",
            "haveCoupon",
            "offerAmount",
            "orderNo",
            "productAmount",
            "receivableAmount",
            "status",
            "totalAmount",
            "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "productName")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "itemPrice")

    /**
     * Uses the boxed Int type, so a JSON null yields null and does not fail; it serves the
     * optional ids and counts, while intAdapter below is paired with an unexpectedNull check for
     * required ints.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "productNum")

    /**
     * Boxed Double, so salePrice and vipPrice may be null; doubleAdapter above is used only where
     * a null result is rejected.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "salePrice")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "first")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canUseCredit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "orderNo")

    /**
     * Caches the reflective constructor lookup after the first fromJson that needs it; concurrent
     * first calls may each look it up before one is stored.
     */
    @Volatile
    private var constructorRef: Constructor<GoodsItemEntity>? = null

    /**
     * Expects the reader to be at a JSON object and consumes all of it, including unknown keys; it
     * fails on a null for any required number or boolean key.
     */
    override fun fromJson(reader: JsonReader): GoodsItemEntity = reader.run {
        var productName: String? = null
        // Required primitives start at a placeholder, not null, so the !! calls below cannot fail
        // and the reflective call never has to unbox null. When the key is absent, the mask bit
        // stays set and the constructor uses its own default in place of this 0.0.
        var itemPrice: Double? = 0.0
        var title: String? = null
        var id: Int? = null
        var headImg: String? = null
        var productNum: Int? = 0
        var stockNum: Int? = null
        var salePrice: Double? = null
        var productId: Int? = 0
        var productSpuId: Int? = null
        var publicStatus: Int? = null
        var vipPrice: Double? = null
        var productSkuId: Int? = null
        var thumbnail: String? = null
        var first: Boolean? = false
        var skuName: String? = null
        var canUseCredit: Boolean? = null
        // Records whether canUseCredit appeared, so that an explicit JSON null is still applied
        // after construction, unlike the fields merged with the elvis operator.
        var canUseCredit_set = false
        var creditDeductionAmount: Double? = null
        var haveCoupon: Boolean? = null
        var offerAmount: Double? = null
        var orderNo: String? = null
        var productAmount: Double? = null
        var receivableAmount: Double? = null
        var status: String? = null
        var status_set = false
        var totalAmount: Double? = null
        var type: Int? = null
        // All bits start set, and each constructor field that is found clears its own bit, from
        // productName at bit 0 to skuName at bit 15. Bits 16 to 31 are never cleared, so reading
        // all 16 fields leaves 0xffff0000.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed; a
            // repeated key overwrites the earlier value, and clearing its bit again changes
            // nothing.
            when (selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, not rejected.
                    skipName()
                    skipValue()
                }
                0 -> {
                    productName = stringAdapter.fromJson(this)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null for a required number raises an error naming the property and
                    // the reader's path; it never falls back to the default.
                    itemPrice = doubleAdapter.fromJson(this) ?: throw Util.unexpectedNull("itemPrice",
                            "itemPrice", this)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(this)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    id = integerAdapter.fromJson(this)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    headImg = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    productNum = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("productNum",
                            "productNum", this)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    stockNum = integerAdapter.fromJson(this)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    salePrice = nullableDoubleAdapter.fromJson(this)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    productId = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("productId",
                            "productId", this)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    productSpuId = integerAdapter.fromJson(this)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    publicStatus = integerAdapter.fromJson(this)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    vipPrice = nullableDoubleAdapter.fromJson(this)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    productSkuId = integerAdapter.fromJson(this)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    thumbnail = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    first = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("first",
                            "first", this)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    skuName = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    canUseCredit = nullableBooleanAdapter.fromJson(this)
                    canUseCredit_set = true
                }
                // From here on, fields are not constructor parameters and leave mask0 alone; each
                // value read is copied onto the instance after it is built.
                17 -> {
                    creditDeductionAmount = doubleAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("creditDeductionAmount",
                            "creditDeductionAmount", this)
                }
                18 -> {
                    haveCoupon = booleanAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("haveCoupon", "haveCoupon", this)
                }
                19 -> {
                    offerAmount = doubleAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("offerAmount", "offerAmount", this)
                }
                20 -> {
                    // The adapter allows null; a JSON null leaves orderNo at its default, so orderNo
                    // is never overwritten with null from input.
                    orderNo = nullableStringAdapter.fromJson(this)
                }
                21 -> {
                    productAmount = doubleAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("productAmount", "productAmount", this)
                }
                22 -> {
                    receivableAmount = doubleAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("receivableAmount", "receivableAmount", this)
                }
                23 -> {
                    // status is applied after construction whatever this yields, null included,
                    // because status_set is raised.
                    status = stringAdapter.fromJson(this)
                    status_set = true
                }
                24 -> {
                    totalAmount = doubleAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("totalAmount", "totalAmount", this)
                }
                25 -> {
                    type = intAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("type", "type", this)
                }
            }
        }
        endObject()
        // Every constructor parameter with a default was read, so the primary constructor can be used.
        val localInstance = if (mask0 == 0xffff0000.toInt()) {
            // Each !! is on a variable that began non-null and is only ever assigned non-null
            // values, so none can throw here.
            GoodsItemEntity(productName, itemPrice!!, title,
                    id, headImg, productNum!!, stockNum,
                    salePrice, productId!!, productSpuId,
                    publicStatus, vipPrice, productSkuId,
                    thumbnail,
                    first!!, skuName)
        } else {
            // The parameter list is the 16 constructor types followed by the Int mask and Kotlin's
            // marker type, and it must match the entity exactly or getDeclaredConstructor throws
            // NoSuchMethodException. Example: JSON with only productName and itemPrice clears bits
            // 0 and 1, giving mask0 0xfffffffc, so the other 14 parameters come from their
            // declared defaults.
            val localConstructor: Constructor<GoodsItemEntity> = constructorRef
                    ?: GoodsItemEntity::class.java.getDeclaredConstructor(String::class.java,
                    Double::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.java,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the marker parameter, which only serves to make the
            // synthetic signature distinct.
            localConstructor.newInstance(productName, itemPrice, title,
                    id, headImg, productNum, stockNum,
                    salePrice, productId, productSpuId,
                    publicStatus, vipPrice, productSkuId,
                    thumbnail,
                    first, skuName, mask0, null)
        }
        // Body properties are assigned only once the instance exists, so they override whatever
        // its initializers set.
        if (canUseCredit_set) {
            localInstance.canUseCredit = canUseCredit
        }
        // For these numbers and booleans, null can only mean the key was absent, because a JSON
        // null has already thrown above; the elvis then keeps the instance's own value.
        localInstance.creditDeductionAmount = creditDeductionAmount ?:
                localInstance.creditDeductionAmount
        localInstance.haveCoupon = haveCoupon ?: localInstance.haveCoupon
        localInstance.offerAmount = offerAmount ?: localInstance.offerAmount
        localInstance.orderNo = orderNo ?: localInstance.orderNo
        localInstance.productAmount = productAmount ?: localInstance.productAmount
        localInstance.receivableAmount = receivableAmount ?: localInstance.receivableAmount
        if (status_set) {
            localInstance.status = status
        }
        localInstance.totalAmount = totalAmount ?: localInstance.totalAmount
        localInstance.type = type ?: localInstance.type
        return localInstance
    }

    /**
     * Writes each of the 26 keys by calling its delegate in the same order as options. A null
     * entity is rejected, and wrapping with nullSafe() is how to permit one.
     */
    override fun toJson(writer: JsonWriter, value_: GoodsItemEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("productName")
            stringAdapter.toJson(this, value_.productName)
            name("itemPrice")
            doubleAdapter.toJson(this, value_.itemPrice)
            name("title")
            stringAdapter.toJson(this, value_.title)
            name("id")
            integerAdapter.toJson(this, value_.id)
            name("headImg")
            stringAdapter.toJson(this, value_.headImg)
            name("productNum")
            intAdapter.toJson(this, value_.productNum)
            name("stockNum")
            integerAdapter.toJson(this, value_.stockNum)
            name("salePrice")
            nullableDoubleAdapter.toJson(this, value_.salePrice)
            name("productId")
            intAdapter.toJson(this, value_.productId)
            name("productSpuId")
            integerAdapter.toJson(this, value_.productSpuId)
            name("publicStatus")
            integerAdapter.toJson(this, value_.publicStatus)
            name("vipPrice")
            nullableDoubleAdapter.toJson(this, value_.vipPrice)
            name("productSkuId")
            integerAdapter.toJson(this, value_.productSkuId)
            name("thumbnail")
            stringAdapter.toJson(this, value_.thumbnail)
            name("first")
            booleanAdapter.toJson(this, value_.first)
            name("skuName")
            stringAdapter.toJson(this, value_.skuName)
            name("canUseCredit")
            nullableBooleanAdapter.toJson(this, value_.canUseCredit)
            name("creditDeductionAmount")
            doubleAdapter.toJson(this, value_.creditDeductionAmount)
            name("haveCoupon")
            booleanAdapter.toJson(this, value_.haveCoupon)
            name("offerAmount")
            doubleAdapter.toJson(this, value_.offerAmount)
            name("orderNo")
            nullableStringAdapter.toJson(this, value_.orderNo)
            name("productAmount")
            doubleAdapter.toJson(this, value_.productAmount)
            name("receivableAmount")
            doubleAdapter.toJson(this, value_.receivableAmount)
            name("status")
            stringAdapter.toJson(this, value_.status)
            name("totalAmount")
            doubleAdapter.toJson(this, value_.totalAmount)
            name("type")
            intAdapter.toJson(this, value_.type)
            endObject()
        }
    }

    /**
     * Capacity 37 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 15
     * for "GoodsItemEntity" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("GoodsItemEntity").append(')') }
}
