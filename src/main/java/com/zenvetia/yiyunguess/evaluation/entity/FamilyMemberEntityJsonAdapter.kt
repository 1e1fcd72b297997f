/*
 * Converts FamilyMemberEntity to and from a JSON object of fifteen keys. fromJson walks the object
 * once, matches each name against the options table by index, and decodes the value through one of
 * five shared adapters chosen by type. For each key it sees, it clears one bit of mask0. Once the
 * object closes, a mask with all fifteen bits cleared calls the constructor with named arguments.
 * Otherwise a cached reflective default-arguments constructor gets the values plus the mask, so
 * absent keys take the class defaults.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FamilyMemberEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<FamilyMemberEntity>() {

    /**
     * Indices 0 to 14 in this order are both the when branches below and the bit positions in
     * mask0; reordering or inserting a name must move both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "name",
            "memberType", "gender", "birth", "height", "weight", "brandId",
            "photo", "sport", "bmi", "updateBirthDay", "updateTime", "isCheck")

    /**
     * The boxed Integer class makes this adapter yield Int?, so a JSON null becomes null rather
     * than an error; one instance serves id, memberType, gender, brandId and sport, and the long
     * and float adapters below follow the same pattern.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "userId")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "birth")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "height")

    /**
     * Requested with the primitive Boolean class, which makes isCheck the only field here that
     * rejects a JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isCheck")

    @Volatile
    private var constructorRef: Constructor<FamilyMemberEntity>? = null

    override fun fromJson(reader: JsonReader): FamilyMemberEntity {
        // False is only a placeholder: if isCheck is absent its bit stays set and the
        // constructor's default replaces this value.
        var isCheck: Boolean = false
        // All 32 bits start set, and the field at index n clears bit n; for example, name at index
        // 2 is ANDed with 0xfffffffb to clear bit 2.
        var mask0 = -1
        var id: Int? = null
        var userId: String? = null
        var name: String? = null
        var memberType: Int? = null
        var gender: Int? = null
        var birth: Long? = null
        var height: Float? = null
        var weight: Float? = null
        var brandId: Int? = null
        var photo: String? = null
        var sport: Int? = null
        var bmi: Float? = null
        var updateBirthDay: String? = null
        var updateTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted and still clears the bit, so an explicit null
                    // overrides any default the class declares for id; the same holds for each
                    // nullable field below.
                    id = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    memberType = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    gender = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    birth = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    height = floatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    weight = floatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    brandId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    photo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    sport = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    bmi = floatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    updateBirthDay = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    updateTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    val temp = booleanAdapter.fromJson(reader)
                    // Unlike the other fields, a JSON null for isCheck throws, naming the property
                    // and the reader path.
                    isCheck = temp ?: throw Util.unexpectedNull("isCheck",
                            "isCheck", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 14 from -1 leaves 0xffff8000; one missing key, say photo at bit
        // 9, leaves 0xffff8200 and takes the reflective path.
        if (mask0 == 0xffff8000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FamilyMemberEntity(
                    id = id,
                    userId = userId,
                    name = name,
                    memberType = memberType,
                    gender = gender,
                    birth = birth,
                    height = height,
                    weight = weight,
                    brandId = brandId,
                    photo = photo,
                    sport = sport,
                    bmi = bmi,
                    updateBirthDay = updateBirthDay,
                    updateTime = updateTime,
                    isCheck = isCheck
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FamilyMemberEntity> =
                this.constructorRef ?:
                        FamilyMemberEntity::class.java.getDeclaredConstructor(Int::class.javaObjectType,String::class.java,
                        String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, Long::class.javaObjectType,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType,
                        Float::class.javaObjectType, String::class.java, Long::class.javaObjectType,Boolean::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The looked-up parameter types follow the property order, with boxed classes for
            // nullable numbers, a primitive boolean, then the int mask and the marker; the values
            // are passed in that same order, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                    id,
                    userId,
                    name,
                    memberType,
                    gender,
                    birth,
                    height,
                    weight,
                    brandId,
                    photo,
                    sport,
                    bmi,
                    updateBirthDay,
                    updateTime,
                    isCheck, mask0, null
            )
        }

    }

    override fun toJson(writer: JsonWriter, entity: FamilyMemberEntity?) {
        // A null entity throws instead of producing JSON null; wrapping the adapter with
        // nullSafe() covers that case.
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, entity.id)

        writer.name("userId")
        stringAdapter.toJson(writer, entity.userId)

        writer.name("name")
        stringAdapter.toJson(writer, entity.name)

        writer.name("memberType")
        intAdapter.toJson(writer, entity.memberType)

        writer.name("gender")
        intAdapter.toJson(writer, entity.gender)

        writer.name("birth")
        longAdapter.toJson(writer, entity.birth)

        writer.name("height")
        floatAdapter.toJson(writer, entity.height)

        writer.name("weight")
        floatAdapter.toJson(writer, entity.weight)

        writer.name("brandId")
        intAdapter.toJson(writer, entity.brandId)

        writer.name("photo")
        stringAdapter.toJson(writer, entity.photo)

        writer.name("sport")
        intAdapter.toJson(writer, entity.sport)

        writer.name("bmi")
        floatAdapter.toJson(writer, entity.bmi)

        writer.name("updateBirthDay")
        stringAdapter.toJson(writer, entity.updateBirthDay)

        writer.name("updateTime")
        longAdapter.toJson(writer, entity.updateTime)

        writer.name("isCheck")
        // Written last, matching index 14 in the options table; the nullable fields above are
        // passed unchanged, so null values reach their adapters.
        booleanAdapter.toJson(writer, entity.isCheck)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("FamilyMemberEntity")
                    .append(')')
        }
    }
}
