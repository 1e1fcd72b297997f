/*
 * Carries a title and a list of tag entities. It can be converted as Moshi JSON, Java-serialized
 * or sent through an Android Parcel. writeToParcel and the nested creator form a matched pair: the
 * title first, then a presence flag, a count and each tag serialized by the tag type's own
 * Parcelable code.
 */
package com.zenvetia.calligraphy.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NpsStarsDetailEntity(
    var titleName: String? = null,
    var tags: List<NpsStarsTagsEntity>? = null
) : Serializable, IKeepEntity, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(titleName)
        // A null list writes only 0. An empty list writes 1 then 0, so the reader can tell the two
        // apart.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            for (tagsEntity in tags!!) {
                // Each tag appends its own fields inline. NpsStarsTagsEntity.CREATOR must consume
                // exactly those bytes, or every following tag is read misaligned.
                tagsEntity.writeToParcel(parcel, i)
            }
        }
    }

    class NpsStarsDetailEntityCreator : Parcelable.Creator<NpsStarsDetailEntity> {
        override fun createFromParcel(parcel: Parcel): NpsStarsDetailEntity {
            // The entity starts with null defaults, and fields are assigned as they are read. When
            // the flag is 0, tags simply stays null.
            val starsDetailEntity = NpsStarsDetailEntity()
            starsDetailEntity.titleName = parcel.readString()
            val isTag = parcel.readInt()
            if (isTag != 0) {
                val size = parcel.readInt()
                // The capacity comes from the size written by writeToParcel. Three tags means
                // three createFromParcel calls.
                val tags = ArrayList<NpsStarsTagsEntity>(size)
                for (i in 0 until size) {
                    tags.add(NpsStarsTagsEntity.CREATOR.createFromParcel(parcel))
                }
                starsDetailEntity.tags = tags
            }
            return starsDetailEntity
        }

        override fun newArray(i: Int): Array<NpsStarsDetailEntity?> {
            return arrayOfNulls(i)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NpsStarsDetailEntity> = NpsStarsDetailEntityCreator()
    }
}
