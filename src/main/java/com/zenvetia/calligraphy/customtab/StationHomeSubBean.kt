/*
 * Holds one string and six nullable Int fields, which Moshi creates from JSON and which travel
 * between Android components as a Parcelable, including as elements of StationHomeBean.skuList.
 * writeToParcel emits the fields in declaration order, and StationHomeSubBeanCreator reads them
 * back in that same order, so the two must change together.
 */
package com.zenvetia.calligraphy.customtab

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * All parameters default to null, so any subset of fields may be supplied.
 */
@JsonClass(generateAdapter = true)
class StationHomeSubBean(
    var skuName: String? = null,

    var skuStock: Int? = null,

    var thumbnail: Int? = null,

    var productSkuId: Int? = null,

    var salePrice: Int? = null,

    var marketPrice: Int? = null,

    var siteId: Int? = null
) : IKeepEntity, Parcelable {

    /**
     * Zero: nothing in the parcel needs special handling such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable Int is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString encodes null itself, so skuName needs no presence flag, unlike the Int
        // fields below.
        out.writeString(this.skuName)
        val skuStock = this.skuStock
        if (skuStock == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(skuStock)
        }
        val thumbnail = this.thumbnail
        if (thumbnail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(thumbnail)
        }
        val productSkuId = this.productSkuId
        if (productSkuId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productSkuId)
        }
        val salePrice = this.salePrice
        if (salePrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(salePrice)
        }
        val marketPrice = this.marketPrice
        if (marketPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(marketPrice)
        }
        val siteId = this.siteId
        if (siteId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(siteId)
        }
    }

    /**
     * Exposed as a real static field so both the Parcelable framework and StationHomeBean's
     * creator can reach it.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StationHomeSubBean> = StationHomeSubBeanCreator()
    }

    class StationHomeSubBeanCreator : Parcelable.Creator<StationHomeSubBean> {
        override fun createFromParcel(parcel: Parcel): StationHomeSubBean {
            // Kotlin evaluates arguments left to right, so each flag read is followed at once by
            // its value read, in the order writeToParcel used; moving one argument would misalign
            // every later field.
            return StationHomeSubBean(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an all-null array of the requested length.
         */
        override fun newArray(size: Int): Array<StationHomeSubBean?> {
            return arrayOfNulls(size)
        }
    }
}
