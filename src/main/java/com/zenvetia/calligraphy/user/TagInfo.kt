/*
 * Holds one tag's code, name, two font colour and background string pairs, and a mutable selection
 * flag. Its adapter serialises it to JSON, and Android components pass it between them as a
 * Parcelable. writeToParcel and CREATOR handle the seven fields by position, so adding a field
 * means changing both in the same order.
 */
package com.zenvetia.calligraphy.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class TagInfo(
    val tagCode: String?,
    val tagName: String?,
    val fontColor1: String? = null,
    val fontBg1: String? = null,
    val fontColor2: String? = null,
    val fontBg2: String? = null,
    var isSelect: Boolean = false
) : IKeepEntity, Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the six strings in constructor order and then the flag, because CREATOR reads them
     * back purely by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tagCode)
        dest.writeString(tagName)
        dest.writeString(fontColor1)
        dest.writeString(fontBg1)
        dest.writeString(fontColor2)
        dest.writeString(fontBg2)
        // The flag is stored as 1 or 0, and CREATOR turns any non-zero int back into true.
        dest.writeInt(if (isSelect) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TagInfo> {
            // Reads in exactly the order writeToParcel wrote, so a null string written there comes
            // back as null in the same slot.
            override fun createFromParcel(source: Parcel) = TagInfo(
                source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readInt() != 0
            )

            override fun newArray(size: Int): Array<TagInfo?> = arrayOfNulls(size)
        }
    }
}
