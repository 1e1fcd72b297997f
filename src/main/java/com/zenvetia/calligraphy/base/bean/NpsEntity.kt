/*
 * Holds NPS star ratings and product packages. It carries them between Android components by
 * Parcel, by Java serialization and, through NpsEntityJsonAdapter, by JSON. writeToParcel and
 * CREATOR.createFromParcel must write and read the same sequence of ints and elements, one list
 * after the other.
 */
package com.zenvetia.calligraphy.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import java.io.Serializable
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class NpsEntity(
    /**
     * 星级评价
     */
    var starsList: List<NpsStarsEntity>? = null,

    var productPackageList: List<NpsPackageEntity>? = null

) : Serializable, IKeepEntity, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list is written as a presence flag (0 for null, 1 otherwise), then for a non-null list
     * its size and each element inline, so an empty list (flag 1, size 0) stays distinct from
     * null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (starsList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(starsList!!.size)
            for (tmpStars in starsList!!) {
                // Elements are written without a type tag, so the reader rebuilds every one
                // through NpsStarsEntity.CREATOR, never through a subclass's creator.
                tmpStars.writeToParcel(out, flags)
            }
        }

        if (productPackageList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productPackageList!!.size)
            for (tmpPackage in productPackageList!!) {
                tmpPackage.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NpsEntity> = object : Parcelable.Creator<NpsEntity> {
            override fun createFromParcel(parcel: Parcel): NpsEntity {
                var tmpStarsList: List<NpsStarsEntity>? = null
                // Reads the flag, size and elements in exactly the order writeToParcel wrote them;
                // any mismatch would shift every later read, including the second list.
                if (parcel.readInt() != 0) {
                    tmpStarsList = run {
                        val len = parcel.readInt()
                        val aList = ArrayList<NpsStarsEntity>(len)
                        for (i in 0 until len) {
                            val item = NpsStarsEntity.CREATOR.createFromParcel(parcel)
                            aList.add(item)
                        }
                        aList
                    }
                }

                var tmpProductPackageList: List<NpsPackageEntity>? = null
                if (parcel.readInt() != 0) {
                    tmpProductPackageList = run {
                        val len = parcel.readInt()
                        val aList = ArrayList<NpsPackageEntity>(len)
                        for (i in 0 until len) {
                            val item = NpsPackageEntity.CREATOR.createFromParcel(parcel)
                            aList.add(item)
                        }
                        aList
                    }
                }
                return NpsEntity(tmpStarsList, tmpProductPackageList)
            }

            override fun newArray(size: Int): Array<NpsEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
