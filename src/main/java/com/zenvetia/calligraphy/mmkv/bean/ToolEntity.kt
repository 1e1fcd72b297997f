/*
 * Carries one tool record of six nullable fields, which can be converted to and from JSON through
 * a generated Moshi adapter and passed between Android components as a Parcelable. Equality and
 * hashing look at only three of the fields. Two records that differ only in linkUrl1, isHomepage
 * or firstCategoryId therefore compare equal and hash alike. The parcel writer and the CREATOR
 * reader must keep the same field order and the same presence-flag layout.
 */
package com.zenvetia.calligraphy.mmkv.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class ToolEntity(
    var toolId: Int? = null,
    var toolUrl: String? = null,
    var linkUrl1: String? = null,
    var isHomepage: Int? = null,
    var toolName: String? = null,
    var firstCategoryId: Int? = null

) : IKeepEntity, Parcelable {

    // Only toolId, toolUrl and toolName take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false


        other as ToolEntity

        if (toolId != other.toolId) return false
        if (toolUrl != other.toolUrl) return false
        if (toolName != other.toolName) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal records always get equal hashes;
     * with all three null the result is 0.
     */
    override fun hashCode(): Int {
        var result = toolId?.hashCode() ?: 0
        result = 31 * result + (toolUrl?.hashCode() ?: 0)
        result = 31 * result + (toolName?.hashCode() ?: 0)
        return result
    }


    companion object CREATOR : Parcelable.Creator<ToolEntity> {
        // Nullable ints are stored as a presence flag followed by the value
        override fun createFromParcel(parcel: Parcel): ToolEntity = ToolEntity(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        override fun newArray(size: Int): Array<ToolEntity?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in order: toolId, toolUrl, linkUrl1, isHomepage, toolName,
     * firstCategoryId. For example, toolId = 5 writes 1 then 5, while a null toolId writes only 0.
     * Changing the order here without also changing createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (toolId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(toolId!!)
        }
        writeString(toolUrl)
        writeString(linkUrl1)

        if (isHomepage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isHomepage!!)
        }
        writeString(toolName)

        if (firstCategoryId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(firstCategoryId!!)
        }
    }
}
