/*
 * Holds a star rating with its name and optional detail entries, and can be carried as Java
 * Serializable, as JSON through Moshi, or in an Android Parcel. In a Parcel, the nullable Int and
 * the list each get a 0/1 presence flag first. The list then gets its size, followed by each
 * detail's own parcel form. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.zenvetia.calligraphy.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NpsStarsEntity(
    var starsNum: Int? = null,
    var starsName: String? = null,
    var details: MutableList<NpsStarsDetailEntity>? = null
) : Serializable,
    IKeepEntity,
    Parcelable {

    /**
     * A null starsNum was written as a single 0 and comes back as null; starsNum 5 was written as
     * 1 then 5.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it !=0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it !=0 }?.let {
            val details = mutableListOf<NpsStarsDetailEntity>()
            // The count is read once, before the loop. Each entry must consume exactly the bytes
            // its own writeToParcel produced.
            for (i in 0 until parcel.readInt()) {
                details.add(NpsStarsDetailEntity.CREATOR.createFromParcel(parcel))
            }
            details
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val starsNum = starsNum
        // Copying the mutable property into a local lets the compiler treat it as non-null inside
        // the else branch.
        if (starsNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(starsNum)
        }
        parcel.writeString(starsName)
        val details = details
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            details.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NpsStarsEntity> {
        override fun createFromParcel(parcel: Parcel): NpsStarsEntity {
            return NpsStarsEntity(parcel)
        }

        override fun newArray(size: Int): Array<NpsStarsEntity?> {
            return arrayOfNulls(size)
        }
    }

}
