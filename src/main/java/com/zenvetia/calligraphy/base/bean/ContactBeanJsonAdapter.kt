/*
 * Converts ContactBean objects to and from JSON objects with Moshi. fromJson walks the object's
 * keys and matches each against the 24 names in options. It reads each matched value with the
 * adapter for its type and clears one bit of a mask for each key seen; keys not in options are
 * skipped. If every key was present, the bean is built with its plain constructor. Otherwise a
 * reflectively found constructor receives the mask so that missing properties take the bean's own
 * defaults, and toJson writes all 24 properties back in options order.
 */
package com.zenvetia.calligraphy.base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here, at construction, to fetch the element adapters held in the
 * fields below.
 */
class ContactBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactBean>() {

    /**
     * Each name's position here is both the value selectName returns and the mask bit cleared in
     * fromJson; e.g. "unread" is index 16 and bit 0x10000, so reordering names means moving the
     * when branches and mask bits with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "bfGroupId", "createTime", "groupNotification", "imGroupAvatar",
        "imGroupId", "imGroupName", "imGroupType", "imGroupUserNum", "tagList",
        "cityName", "avatar", "bfUserId", "imUserId", "nickname", "helloId",
        "unread", "showDisturb", "lastMsg", "lasMsgTime", "joinStatus",
        "needAddFriend", "checked", "showDivider"
    )

    /**
     * One adapter per value type is shared by every property of that type; the third argument
     * names only the first property, though this adapter also reads imGroupUserNum, bfUserId and
     * helloId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "bfGroupId"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "createTime"
    )

    /**
     * Reads a JSON array of strings into a List<String>, or null for a JSON null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "tagList"
    )

    /**
     * Used for unread and joinStatus, which are not nullable; a JSON null for them ends in an
     * exception in fromJson rather than being stored, and booleanAdapter below plays the same role
     * for the four Boolean flags.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "unread"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "showDisturb"
    )

    /**
     * Caches the reflective constructor; volatile so a value stored by one thread is seen by
     * others, and two threads racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ContactBean>? = null

    /**
     * Builds the bean from locals that start at placeholder values, so a property whose key never
     * appears is left for the constructor's default rather than taken from JSON.
     */
    override fun fromJson(reader: JsonReader): ContactBean {
        var type: Int? = null
        var bfGroupId: String? = null
        var createTime: Long? = null
        var groupNotification: String? = null
        var imGroupAvatar: String? = null
        var imGroupId: String? = null
        var imGroupName: String? = null
        var imGroupType: String? = null
        var imGroupUserNum: Int? = null
        var tagList: List<String>? = null
        var cityName: String? = null
        var avatar: String? = null
        var bfUserId: Int? = null
        var imUserId: String? = null
        var nickname: String? = null
        var helloId: Int? = null
        // These start at 0 and false rather than null because the reflective path passes them to
        // primitive int and boolean parameters, where null could not be unboxed; when the key is
        // absent, the set mask bit makes the constructor use its own default instead.
        var unread: Int? = 0
        var showDisturb: Boolean? = false
        var lastMsg: String? = null
        var lasMsgTime: Long? = null
        var joinStatus: Int? = 0
        var needAddFriend: Boolean? = false
        var checked: Boolean? = false
        var showDivider: Boolean? = false
        // A cleared bit marks a property read from JSON; set bits use the constructor defaults.
        var mask0 = -1

        // Expects the reader to be positioned at an object; any other token makes beginObject
        // throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options or -1; a key repeated in the input is read
            // again, overwrites the earlier value and clears the same bit a second time.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed as a name and a whole value, which may be a nested
                    // object or array, so the loop can go on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    // Each branch clears the bit at its options index, from bit 0 here up to bit
                    // 23 for showDivider; a JSON null still counts as present.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    bfGroupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    createTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    groupNotification = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    imGroupAvatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    imGroupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    imGroupName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    imGroupType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    imGroupUserNum = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    tagList = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    cityName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    bfUserId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    imUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    helloId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    unread = intAdapter.fromJson(reader)
                    // A JSON null for a non-nullable property is rejected with an exception naming
                    // the property and the reader's path.
                    if (unread == null) throw Util.unexpectedNull("unread", "unread", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    showDisturb = booleanAdapter.fromJson(reader)
                    if (showDisturb == null) throw Util.unexpectedNull("showDisturb", "showDisturb", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    lastMsg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    lasMsgTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    joinStatus = intAdapter.fromJson(reader)
                    if (joinStatus == null) throw Util.unexpectedNull("joinStatus", "joinStatus", reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    needAddFriend = booleanAdapter.fromJson(reader)
                    if (needAddFriend == null) throw Util.unexpectedNull("needAddFriend", "needAddFriend", reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    checked = booleanAdapter.fromJson(reader)
                    if (checked == null) throw Util.unexpectedNull("checked", "checked", reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    showDivider = booleanAdapter.fromJson(reader)
                    if (showDivider == null) throw Util.unexpectedNull("showDivider", "showDivider", reader)
                    mask0 = mask0 and 0x800000.inv()
                }
            }
        }
        reader.endObject()

        // 0xFF000000 has only bits 24 to 31 set, which is exactly what remains once all 24 keys
        // have cleared bits 0 to 23; only then is every argument taken from the input.
        if (mask0 == 0xFF000000.toInt()) {
            // The non-null assertions hold because each of those keys was present on this path and
            // passed its null check.
            return ContactBean(
                type, bfGroupId, createTime, groupNotification, imGroupAvatar,
                imGroupId, imGroupName, imGroupType, imGroupUserNum, tagList,
                cityName, avatar, bfUserId, imUserId, nickname, helloId,
                unread!!, showDisturb!!, lastMsg, lasMsgTime, joinStatus!!,
                needAddFriend!!, checked!!, showDivider!!
            )
        } else {
            // At least one key was missing, so the constructor that accepts the mask is needed to
            // fill in the missing defaults.
            var ctor = constructorRef
            if (ctor == null) {
                // The parameter list is the 24 property types, then an int mask and the marker
                // class, which is how Kotlin exposes a constructor with default arguments; the
                // primitive and boxed types must match the bean's declaration exactly or the
                // lookup throws.
                ctor = ContactBean::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    List::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java,
                    Long::class.javaObjectType, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Set bits in mask0 tell the constructor which parameters to replace with defaults;
            // e.g. JSON {"nickname":"a"} leaves mask0 as 0xFFFFBFFF, so only nickname comes from
            // the input. The final null fills the marker parameter.
            return ctor.newInstance(
                type, bfGroupId, createTime, groupNotification, imGroupAvatar,
                imGroupId, imGroupName, imGroupType, imGroupUserNum, tagList,
                cityName, avatar, bfUserId, imUserId, nickname, helloId,
                unread, showDisturb, lastMsg, lasMsgTime, joinStatus,
                needAddFriend, checked, showDivider, mask0, null
            )
        }
    }

    /**
     * Refuses a null bean instead of writing a JSON null; every key is written in options order,
     * and whether a null value is written or dropped along with its name depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ContactBean?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("bfGroupId")
        nullableStringAdapter.toJson(writer, value_.bfGroupId)
        writer.name("createTime")
        nullableLongAdapter.toJson(writer, value_.createTime)
        writer.name("groupNotification")
        nullableStringAdapter.toJson(writer, value_.groupNotification)
        writer.name("imGroupAvatar")
        nullableStringAdapter.toJson(writer, value_.imGroupAvatar)
        writer.name("imGroupId")
        nullableStringAdapter.toJson(writer, value_.imGroupId)
        writer.name("imGroupName")
        nullableStringAdapter.toJson(writer, value_.imGroupName)
        writer.name("imGroupType")
        nullableStringAdapter.toJson(writer, value_.imGroupType)
        writer.name("imGroupUserNum")
        nullableIntAdapter.toJson(writer, value_.imGroupUserNum)
        writer.name("tagList")
        nullableListOfStringAdapter.toJson(writer, value_.tagList)
        writer.name("cityName")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("bfUserId")
        nullableIntAdapter.toJson(writer, value_.bfUserId)
        writer.name("imUserId")
        nullableStringAdapter.toJson(writer, value_.imUserId)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("helloId")
        nullableIntAdapter.toJson(writer, value_.helloId)
        writer.name("unread")
        intAdapter.toJson(writer, value_.unread)
        writer.name("showDisturb")
        booleanAdapter.toJson(writer, value_.showDisturb)
        writer.name("lastMsg")
        nullableStringAdapter.toJson(writer, value_.lastMsg)
        writer.name("lasMsgTime")
        nullableLongAdapter.toJson(writer, value_.lasMsgTime)
        writer.name("joinStatus")
        intAdapter.toJson(writer, value_.joinStatus)
        writer.name("needAddFriend")
        booleanAdapter.toJson(writer, value_.needAddFriend)
        writer.name("checked")
        booleanAdapter.toJson(writer, value_.checked)
        writer.name("showDivider")
        booleanAdapter.toJson(writer, value_.showDivider)
        writer.endObject()
    }

    /**
     * Identifies this adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ContactBean)"
}
