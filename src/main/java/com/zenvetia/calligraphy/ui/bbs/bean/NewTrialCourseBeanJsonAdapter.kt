/*
 * Converts NewTrialCourseBean to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed options table and hands value parsing to per-type adapters taken from the Moshi
 * instance at construction. It gathers the results in local nullable variables and builds the bean
 * only after the whole object is read. Required properties fail at once on an explicit JSON null,
 * and again at the end if their key never appeared. Nullable properties simply stay null when
 * absent. toJson writes all thirteen properties in declaration order.
 */
package com.zenvetia.calligraphy.ui.bbs.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class NewTrialCourseBeanJsonAdapter(moshi: Moshi) : JsonAdapter<NewTrialCourseBean>() {

    /**
     * Each name's position is the index selectName returns, and fromJson's when branches depend on
     * it. Reordering these names would mean renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appId", "chainUrl",
            "countDownMis", "courseCategory", "courseName", "coverPic", "evaluate", "signUpCount",
            "id", "skuId", "skuName", "star", "tags")

    /**
     * One instance is shared by the five nullable String properties: appId, coverPic, evaluate,
     * skuName and tags.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "appId")

    /**
     * Shared by chainUrl, courseCategory and courseName. fromJson turns a null result from this
     * adapter into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "chainUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "countDownMis")

    /**
     * Uses the boxed Integer type so a JSON null can come back as null. Shared by signUpCount and
     * star.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "signUpCount")

    /**
     * Uses the primitive int type. Shared by id and skuId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): NewTrialCourseBean {
        // Every local starts as null, so after the loop a null required value means its key never
        // appeared.
        var appId: String? = null
        var chainUrl: String? = null
        var countDownMis: Long? = null
        var courseCategory: String? = null
        var courseName: String? = null
        var coverPic: String? = null
        var evaluate: String? = null
        var signUpCount: Int? = null
        var id: Int? = null
        var skuId: Int? = null
        var skuName: String? = null
        var star: Int? = null
        var tags: String? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns the matched name's index in options, or -1 when the name is not
            // in the table.
            when (reader.selectName(options)) {
                0 -> appId = nullableStringAdapter.fromJson(reader)
                // An explicit null for a required property throws here, naming the property and
                // reader position. For example, {"chainUrl":null} fails at this point instead of
                // at construction.
                1 -> chainUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chainUrl", "chainUrl", reader)
                2 -> countDownMis = longAdapter.fromJson(reader) ?: throw unexpectedNull("countDownMis", "countDownMis", reader)
                3 -> courseCategory = stringAdapter.fromJson(reader) ?: throw unexpectedNull("courseCategory", "courseCategory", reader)
                4 -> courseName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("courseName", "courseName",
                    reader)
                5 -> coverPic = nullableStringAdapter.fromJson(reader)
                6 -> evaluate = nullableStringAdapter.fromJson(reader)
                7 -> signUpCount = nullableIntAdapter.fromJson(reader)
                8 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                9 -> skuId = intAdapter.fromJson(reader) ?: throw unexpectedNull("skuId", "skuId", reader)
                10 -> skuName = nullableStringAdapter.fromJson(reader)
                11 -> star = nullableIntAdapter.fromJson(reader)
                12 -> tags = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader sits after this object for whatever parses
        // next.
        reader.endObject()
        // A required local that is still null here had no key in the input, so missingProperty
        // throws. For example, JSON without "skuId" reaches this point with skuId null and fails.
        return NewTrialCourseBean(
                appId = appId,
                chainUrl = chainUrl ?: throw missingProperty("chainUrl", "chainUrl", reader),
                countDownMis = countDownMis ?: throw missingProperty("countDownMis", "countDownMis", reader),
                courseCategory = courseCategory ?: throw missingProperty("courseCategory", "courseCategory", reader),
                courseName = courseName ?: throw missingProperty("courseName", "courseName", reader),
                coverPic = coverPic,
                evaluate = evaluate,
                signUpCount = signUpCount,
                id = id ?: throw missingProperty("id", "id", reader),
                skuId = skuId ?: throw missingProperty("skuId", "skuId", reader),
                skuName = skuName,
                star = star,
                tags = tags
        )
    }

    override fun toJson(writer: JsonWriter, value: NewTrialCourseBean?) {
        // A null bean is rejected instead of written. Callers that need nullable output wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are always written in this fixed order, whatever order the input JSON used.
        writer.beginObject()
        writer.name("appId")
        nullableStringAdapter.toJson(writer, value.appId)
        writer.name("chainUrl")
        stringAdapter.toJson(writer, value.chainUrl)
        writer.name("countDownMis")
        longAdapter.toJson(writer, value.countDownMis)
        writer.name("courseCategory")
        stringAdapter.toJson(writer, value.courseCategory)
        writer.name("courseName")
        stringAdapter.toJson(writer, value.courseName)
        writer.name("coverPic")
        nullableStringAdapter.toJson(writer, value.coverPic)
        writer.name("evaluate")
        nullableStringAdapter.toJson(writer, value.evaluate)
        writer.name("signUpCount")
        nullableIntAdapter.toJson(writer, value.signUpCount)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("skuId")
        intAdapter.toJson(writer, value.skuId)
        writer.name("skuName")
        nullableStringAdapter.toJson(writer, value.skuName)
        writer.name("star")
        nullableIntAdapter.toJson(writer, value.star)
        writer.name("tags")
        nullableStringAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    /**
     * The 40 passed to buildString only sets the initial buffer capacity, not the length of the
     * result.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NewTrialCourseBean").append(')')
    }
}
