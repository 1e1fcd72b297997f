/*
 * Converts between JSON objects and CourseWarnBean using Moshi. fromJson reads an object key by
 * key, maps each known key to a local variable through its index in options, and hands the value
 * to the shared type adapter for that field. It then checks the seven required fields and builds
 * the bean. toJson writes all eighteen keys in one fixed order. The adapters are created once in
 * the constructor and reused on every call.
 */
package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import kotlin.collections.emptySet

/**
 * 课程提醒Bean adapter
 */
internal class CourseWarnBeanJsonAdapter(moshi: Moshi) : JsonAdapter<CourseWarnBean>() {
    /**
     * The position of each name is the index that selectName returns, and that index picks a
     * `when` branch in fromJson, so reordering this list without renumbering the branches would
     * put values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "courseName", "brandId", "courseStartDate", "startTimeStamp", "courseType",
        "id", "lecturerId", "lecturerName", "photoUrl", "liveId", "videoSource",
        "cardType", "liveType", "roomStatus", "roundId", "systemTime", "platformType",
        "videoSourcePro"
    )
    /**
     * Nullable adapters serve optional fields, and their result is stored without any check, so a
     * JSON null simply leaves the field null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "courseName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "brandId")

    /**
     * This one adapter is shared by courseStartDate, courseType and platformType, and fromJson
     * null-checks each of those reads itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "courseStartDate")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "startTimeStamp")

    /**
     * This uses the primitive int class, while nullableIntAdapter uses the boxed Integer class.
     * The fields read through this adapter (liveId, cardType and liveType) still get an explicit
     * null check after each read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "liveId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "systemTime")

    /**
     * Every local starts as null, so afterwards a field left null was either absent or held JSON
     * null. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): CourseWarnBean {
        reader.beginObject()
        var courseName: String? = null
        var brandId: Int? = null
        var courseStartDate: String? = null
        var startTimeStamp: Long? = null
        var courseType: String? = null
        var id: Int? = null
        var lecturerId: Int? = null
        var lecturerName: String? = null
        var photoUrl: String? = null
        var liveId: Int? = null
        var videoSource: String? = null
        var cardType: Int? = null
        var liveType: Int? = null
        var roomStatus: Int? = null
        var roundId: Int? = null
        var systemTime: Long? = null
        var platformType: String? = null
        var videoSourcePro: Int? = null
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for an unknown
            // name without consuming it.
            when (reader.selectName(options)) {
                0 -> {
                    courseName = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    brandId = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    courseStartDate = stringAdapter.fromJson(reader)
                    if (courseStartDate == null) {
                        // This branch handles a required key that is present but null, and it
                        // fails at once. A required key that is absent is caught later by
                        // missingProperty.
                        throw Util.unexpectedNull("courseStartDate", "courseStartDate", reader)
                    }
                }
                3 -> startTimeStamp = nullableLongAdapter.fromJson(reader)
                4 -> {
                    courseType = stringAdapter.fromJson(reader)
                    if (courseType == null) {
                        throw Util.unexpectedNull("courseType", "courseType", reader)
                    }
                }
                5 -> id = nullableIntAdapter.fromJson(reader)
                6 -> lecturerId = nullableIntAdapter.fromJson(reader)
                7 -> lecturerName = nullableStringAdapter.fromJson(reader)
                8 -> photoUrl = nullableStringAdapter.fromJson(reader)
                9 -> {
                    liveId = intAdapter.fromJson(reader)
                    if (liveId == null) {
                        throw Util.unexpectedNull("liveId", "liveId", reader)
                    }
                }
                10 -> videoSource = nullableStringAdapter.fromJson(reader)
                11 -> {
                    cardType = intAdapter.fromJson(reader)
                    if (cardType == null) {
                        throw Util.unexpectedNull("cardType", "cardType", reader)
                    }
                }
                12 -> {
                    liveType = intAdapter.fromJson(reader)
                    if (liveType == null) {
                        throw Util.unexpectedNull("liveType", "liveType", reader)
                    }
                }
                13 -> roomStatus = nullableIntAdapter.fromJson(reader)
                14 -> roundId = nullableIntAdapter.fromJson(reader)
                15 -> {
                    systemTime = longAdapter.fromJson(reader)
                    if (systemTime == null) {
                        throw Util.unexpectedNull("systemTime", "systemTime", reader)
                    }
                }
                16 -> {
                    platformType = stringAdapter.fromJson(reader)
                    if (platformType == null) {
                        throw Util.unexpectedNull("platformType", "platformType", reader)
                    }
                }
                17 -> videoSourcePro = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched name, and skipValue
                    // discards its value, whether a scalar or a nested structure. Without
                    // skipValue, the next hasNext/selectName would see the value where a name is
                    // expected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required checks, so a missing-property error is raised
        // only after the whole object has been read.
        reader.endObject()
        // The required set is courseStartDate, courseType, liveId, cardType, liveType, systemTime
        // and platformType. For example, an object that has all seven but no brandId or roomStatus
        // yields a bean with those two as null.
        if (courseStartDate == null) {
            throw Util.missingProperty("courseStartDate", "courseStartDate", reader)
        }
        if (courseType == null) {
            throw Util.missingProperty("courseType", "courseType", reader)
        }
        if (liveId == null) {
            throw Util.missingProperty("liveId", "liveId", reader)
        }
        if (cardType == null) {
            throw Util.missingProperty("cardType", "cardType", reader)
        }
        if (liveType == null) {
            throw Util.missingProperty("liveType", "liveType", reader)
        }
        if (systemTime == null) {
            throw Util.missingProperty("systemTime", "systemTime", reader)
        }
        if (platformType == null) {
            throw Util.missingProperty("platformType", "platformType", reader)
        }
        // After the checks above, the seven required locals are smart-cast to non-null types,
        // which lets them go into the bean's non-null parameters.
        return CourseWarnBean(
            courseName = courseName,
            brandId = brandId,
            courseStartDate = courseStartDate,
            startTimeStamp = startTimeStamp,
            courseType = courseType,
            id = id,
            lecturerId = lecturerId,
            lecturerName = lecturerName,
            photoUrl = photoUrl,
            liveId = liveId,
            videoSource = videoSource,
            cardType = cardType,
            liveType = liveType,
            roomStatus = roomStatus,
            roundId = roundId,
            systemTime = systemTime,
            platformType = platformType,
            videoSourcePro = videoSourcePro
        )
    }

    override fun toJson(writer: JsonWriter, value: CourseWarnBean?) {
        // A null bean is rejected rather than written as JSON null, and callers need the nullSafe
        // wrapper to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, including the optional ones,
        // whose values may be null.
        writer.beginObject()
        writer.name("courseName")
        nullableStringAdapter.toJson(writer, value.courseName)
        writer.name("brandId")
        nullableIntAdapter.toJson(writer, value.brandId)
        writer.name("courseStartDate")
        stringAdapter.toJson(writer, value.courseStartDate)
        writer.name("startTimeStamp")
        nullableLongAdapter.toJson(writer, value.startTimeStamp)
        writer.name("courseType")
        stringAdapter.toJson(writer, value.courseType)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("lecturerId")
        nullableIntAdapter.toJson(writer, value.lecturerId)
        writer.name("lecturerName")
        nullableStringAdapter.toJson(writer, value.lecturerName)
        writer.name("photoUrl")
        nullableStringAdapter.toJson(writer, value.photoUrl)
        writer.name("liveId")
        intAdapter.toJson(writer, value.liveId)
        writer.name("videoSource")
        nullableStringAdapter.toJson(writer, value.videoSource)
        writer.name("cardType")
        intAdapter.toJson(writer, value.cardType)
        writer.name("liveType")
        intAdapter.toJson(writer, value.liveType)
        writer.name("roomStatus")
        nullableIntAdapter.toJson(writer, value.roomStatus)
        writer.name("roundId")
        nullableIntAdapter.toJson(writer, value.roundId)
        writer.name("systemTime")
        longAdapter.toJson(writer, value.systemTime)
        writer.name("platformType")
        stringAdapter.toJson(writer, value.platformType)
        writer.name("videoSourcePro")
        nullableIntAdapter.toJson(writer, value.videoSourcePro)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label naming the bean type, which is handy when the adapter shows up in
        // logs or errors.
        return StringBuilder(36)
            .append("GeneratedJsonAdapter(").append("CourseWarnBean").append(')')
            .toString()
    }
}
