/*
 * Holds a tag with an optional numeric id and a name, and can be carried as Serializable, as JSON
 * through Moshi, or in a Parcel. In the parcel form, a 0/1 flag comes before the id.
 */
package com.zenvetia.calligraphy.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NpsStarsTagsEntity(
    var id: Int? = null,
    var tagName: String? = null
) : Serializable,
    IKeepEntity,
    Parcelable {
    /**
     * The reads follow writeToParcel's order: the flag, then the id only if the flag was non-zero,
     * then the name.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it !=0 }?.let{ parcel.readInt() },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(tagName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NpsStarsTagsEntity> {
        override fun createFromParcel(parcel: Parcel): NpsStarsTagsEntity {
            return NpsStarsTagsEntity(parcel)
        }

        override fun newArray(size: Int): Array<NpsStarsTagsEntity?> {
            return arrayOfNulls(size)
        }
    }

}
