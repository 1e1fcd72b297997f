/*
 * Converts GXVideoBean to and from JSON objects with Moshi, keyed by the eleven names in options.
 * fromJson walks the object once and routes each recognised key by its index to one of five
 * delegate adapters built from the Moshi instance. It collects the values in locals, then builds
 * the bean either directly or, when watchAvatarList was absent, through a cached reflective
 * constructor. toJson writes the same eleven names in the same order. The only mutable state the
 * adapter keeps is that cached constructor.
 */
package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class GXVideoBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GXVideoBean>() {

    /**
     * The order of these names fixes the indexes that selectName returns and that the when
     * branches in fromJson match, so adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coverPic",
        "title", "hots", "id", "isLivePro", "liveId", "tags", "videoType", "signUpCount",
        "views", "watchAvatarList")

    /**
     * Shared by coverPic, title and tags, all three of which may hold null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "coverPic")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "hots")

    /**
     * Used for id, isLivePro, liveId and videoType, the four keys for which fromJson rejects a
     * JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "signUpCount")

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "watchAvatarList")

    @Volatile
    private var constructorRef: Constructor<GXVideoBean>? = null

    override fun fromJson(reader: JsonReader): GXVideoBean? {
        var coverPic: String? = null
        var title: String? = null
        var hots: Float? = null
        var id: Int? = null
        var islivePro: Int? = null
        var liveId: Int? = null
        var tags: String? = null
        var videoType: Int? = null
        var signUpCount: Int? = null
        var views: Int? = null
        var watchAvatarList: List<String>? = null
        // A set bit i asks Kotlin's default-argument constructor to use parameter i's default;
        // starting from -1 every bit is set, and the only bit fromJson ever clears is bit 10, for
        // watchAvatarList.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(this.options)) {
                -1 -> {
                        // selectName returns -1 for a name outside options without consuming it,
                        // so the name and then its value must both be skipped.
                        reader.skipName()
                        reader.skipValue()
                }
                0 -> coverPic = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> hots = nullableFloatAdapter.fromJson(reader)
                3 -> {
                    id = intAdapter.fromJson(reader)
                    // A JSON null for a required key fails here with unexpectedNull, while a key
                    // that never appears fails only after endObject with missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                4 -> {
                    islivePro = intAdapter.fromJson(reader)
                    if (islivePro == null) {
                        throw Util.unexpectedNull("isLivePro", "isLivePro",
                            reader)
                    }
                }
                5 -> {
                    liveId = intAdapter.fromJson(reader)
                    if (liveId == null) {
                        throw Util.unexpectedNull("liveId", "liveId",
                            reader)
                    }
                }
                6 -> tags = stringAdapter.fromJson(reader)
                7 -> {
                    videoType = intAdapter.fromJson(reader)
                    if (videoType == null) {
                        throw Util.unexpectedNull("videoType", "videoType",
                            reader)
                    }
                }
                8 -> signUpCount = nullableIntAdapter.fromJson(reader)
                9 -> views = nullableIntAdapter.fromJson(reader)
                10 -> {
                    watchAvatarList = stringListAdapter.fromJson(reader)
                    if (watchAvatarList == null) {
                        throw Util.unexpectedNull("watchAvatarList", "watchAvatarList",
                            reader)
                    }
                    // Records that watchAvatarList was supplied: -1 and ~1024 leaves -1025
                    // (0xFFFFFBFF), with only bit 10 cleared.
                    mask = mask and 1024.inv()
                }
            }
        }
        reader.endObject()
        // The mask can only be -1 or -1025 here; -1025 means watchAvatarList was present, so every
        // value is known and the primary constructor is called without reflection.
        if (mask == -1025) {
            // All parameters with defaults are a superset of bits that are set

            return GXVideoBean(
                coverPic = coverPic,
                title = title,
                hots = hots,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                isLivePro = islivePro ?: throw Util.missingProperty("isLivePro", "isLivePro",
                    reader),
                liveId = liveId ?: throw Util.missingProperty("liveId", "liveId", reader),
                tags = tags,
                videoType = videoType ?: throw Util.missingProperty("videoType", "videoType",
                    reader),
                signUpCount = signUpCount,
                views = views,
                watchAvatarList = watchAvatarList as List<String>
            )
        }

        // Looks up the constructor that takes the eleven properties, the Int mask and the
        // default-constructor marker; the types must match GXVideoBean's primary constructor,
        // boxed where a parameter is nullable (hots, signUpCount, views).
        val localConstructor: Constructor<GXVideoBean> = constructorRef ?:
        GXVideoBean::class.java.getDeclaredConstructor(String::class.java, String::class.java, Float::class.javaObjectType, Int::class.java, Int::class.java, Int::class.java, String::class.java, Int::class.java, Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Reached with mask -1, so bit 10 is set and the null passed for watchAvatarList is
        // replaced by that parameter's declared default; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            coverPic,
            title,
            hots,
            id ?: throw Util.missingProperty("id", "id", reader),
            islivePro ?: throw Util.missingProperty("isLivePro", "isLivePro", reader),
            liveId ?: throw Util.missingProperty("liveId", "liveId", reader),
            tags,
            videoType ?: throw Util.missingProperty("videoType",
                "videoType", reader),
            signUpCount,
            views,
            watchAvatarList,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GXVideoBean?) {
        // A null bean is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe is what allows null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eleven names are written on every call, in options order, and nullable values are
        // handed to their adapters as null.
        writer.beginObject()
        writer.name("coverPic")
        stringAdapter.toJson(writer, value_.coverPic)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("hots")
        nullableFloatAdapter.toJson(writer, value_.hots)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("isLivePro")
        intAdapter.toJson(writer, value_.isLivePro)
        writer.name("liveId")
        intAdapter.toJson(writer, value_.liveId)
        writer.name("tags")
        stringAdapter.toJson(writer, value_.tags)
        writer.name("videoType")
        intAdapter.toJson(writer, value_.videoType)
        writer.name("signUpCount")
        nullableIntAdapter.toJson(writer, value_.signUpCount)
        writer.name("views")
        nullableIntAdapter.toJson(writer, value_.views)
        writer.name("watchAvatarList")
        stringListAdapter.toJson(writer, value_.watchAvatarList)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 21 characters for "GeneratedJsonAdapter(", 11 for
     * "GXVideoBean" and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GXVideoBean")
            .append(')')
    }
}
