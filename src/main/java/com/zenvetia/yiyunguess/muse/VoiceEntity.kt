/*
 * Holds one page of voice items with its paging numbers; Moshi builds it from JSON, and the
 * hand-written Parcelable code carries it between Android components. Every nullable field goes
 * into the parcel as a presence flag (1 or 0), followed by its value only when the flag is 1, so
 * the reader must consume the fields in exactly the order they were written.
 */
package com.zenvetia.yiyunguess.muse

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi generates the JSON adapter for this class at compile time.
 */
@JsonClass(generateAdapter = true)
data class VoiceEntity(
    var list: List<VoiceList>? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var pages: Int? = null,
    var isLastPage: Boolean? = null
) : IKeepEntity, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A list of two items is written as 1, 2, item, item; a null list is written as a lone 0.
        list?.let { list ->
            out.writeInt(1)
            out.writeInt(list.size)
            list.forEach { item ->
                item.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
        pageNum?.let { pageNum ->
            out.writeInt(1)
            out.writeInt(pageNum)
        } ?: out.writeInt(0)
        pageSize?.let { pageSize ->
            out.writeInt(1)
            out.writeInt(pageSize)
        } ?: out.writeInt(0)
        pages?.let { pages ->
            out.writeInt(1)
            out.writeInt(pages)
        } ?: out.writeInt(0)
        isLastPage?.let { isLastPage ->
            out.writeInt(1)
            // The Boolean becomes an int after its flag, so true is written as 1, 1 and null as 0.
            out.writeInt(if (isLastPage) 1 else 0)
        } ?: out.writeInt(0)
    }

    class ParcelCreator : Parcelable.Creator<VoiceEntity> {
        /**
         * Reads the fields in the same order writeToParcel wrote them, so adding or reordering a
         * field means changing both methods together.
         */
        override fun createFromParcel(parcel: Parcel): VoiceEntity {
            return VoiceEntity(
                list = if (parcel.readInt() == 0) null else mutableListOf<VoiceList>().apply {
                    repeat(parcel.readInt()) {
                        // Each item is read by VoiceList's parcelize creator, which must match
                        // item.writeToParcel above.
                        add(parcelableCreator<VoiceList>().createFromParcel(parcel))
                    }
                },
                pageNum = if (parcel.readInt() == 0) null else parcel.readInt(),
                pageSize = if (parcel.readInt() == 0) null else parcel.readInt(),
                pages = if (parcel.readInt() == 0) null else parcel.readInt(),
                isLastPage = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VoiceEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VoiceEntity> = ParcelCreator()
    }
}
