/*
 * Groups a tab name and id with an optional list of ToolEntity records, serialized to JSON through
 * a generated Moshi adapter and passed as a Parcelable. Equality covers all three fields, and list
 * equality relies on ToolEntity's three-field equals. When parcelled, each list entry is written
 * and read by ToolEntity's own parcel code, nested inside this object's layout.
 */
package com.zenvetia.calligraphy.mmkv.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class ToolServiceEntity(
        var tabName: String? = null,
        var tabId: Int? = null,
        var tabList: List<ToolEntity>? = null
) : IKeepEntity, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ToolServiceEntity

        if (tabName != other.tabName) return false
        if (tabId != other.tabId) return false
        if (tabList != other.tabList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tabName?.hashCode() ?: 0
        // Adds tabId's value directly; for an Int this equals its hashCode, so the result stays
        // consistent with equals.
        result = 31 * result + (tabId ?: 0)
        result = 31 * result + (tabList?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<ToolServiceEntity> {
        override fun createFromParcel(parcel: Parcel): ToolServiceEntity {
            val tabName = parcel.readString()
            // Reads a presence flag first; only a nonzero flag is followed by the id itself.
            val tabId = if (parcel.readInt() == 0) null else parcel.readInt()
            var tabList: ArrayList<ToolEntity>? = null
            // Presence flag, then the list size, then each entry
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                tabList = ArrayList(size)
                for (i in 0 until size) {
                    // Each entry consumes exactly the ints and strings that
                    // ToolEntity.writeToParcel wrote, so entries are read back in list order.
                    tabList.add(ToolEntity.CREATOR.createFromParcel(parcel))
                }
            }
            return ToolServiceEntity(tabName, tabId, tabList)
        }
        override fun newArray(size: Int): Array<ToolServiceEntity?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes tabName, then tabId as a flag and value, then tabList as a flag, its size and its
     * entries, matching createFromParcel's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(tabName)

        if (tabId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(tabId!!)
        }

        if (tabList == null) {
            writeInt(0)
        } else {
            // An empty list writes 1 then 0 and reads back as an empty list, not null.
            writeInt(1)
            writeInt(tabList!!.size)
            tabList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

}
