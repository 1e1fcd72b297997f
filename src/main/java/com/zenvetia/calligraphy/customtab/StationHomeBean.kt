/*
 * Holds seven nullable fields, one of them a list of StationHomeSubBean, which Moshi fills from
 * JSON and which can be passed between Android components as a Parcelable. writeToParcel flattens
 * the fields into the parcel in declaration order and writes each nested StationHomeSubBean
 * through that class's own writeToParcel. StationHomeBeanCreator reads the same sequence back. The
 * two sides share no state, so their field order and flag layout must be kept in step by hand.
 */
package com.zenvetia.calligraphy.customtab

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * Every constructor parameter defaults to null, so an instance can be built from any subset of
 * fields; the JSON adapter depends on this when keys are absent.
 */
@JsonClass(generateAdapter = true)
class StationHomeBean(
    var productSpuId: Int? = null,

    var marketPrice: Int? = null,

    var minSalePrice: Int? = null,

    var maxSalePrice: Int? = null,

    var skuList: List<StationHomeSubBean>? = null,

    var totalStock: Int? = null,

    var thumbnail: Int? = null
) : IKeepEntity, Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        val productSpuId = this.productSpuId
        if (productSpuId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productSpuId)
        }
        val marketPrice = this.marketPrice
        if (marketPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(marketPrice)
        }
        val minSalePrice = this.minSalePrice
        if (minSalePrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minSalePrice)
        }
        val maxSalePrice = this.maxSalePrice
        if (maxSalePrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxSalePrice)
        }
        val skuList = this.skuList
        if (skuList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the elements so the reader knows how many nested beans follow;
            // an empty list writes flag 1 and count 0, which stays distinct from null.
            out.writeInt(skuList.size)
            for (bean in skuList) {
                // Nested beans are written inline with no type marker, so reading them back
                // requires StationHomeSubBean.CREATOR.
                bean.writeToParcel(out, flags)
            }
        }
        val totalStock = this.totalStock
        if (totalStock == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalStock)
        }
        val thumbnail = this.thumbnail
        if (thumbnail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(thumbnail)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StationHomeBean> = StationHomeBeanCreator()
    }

    class StationHomeBeanCreator : Parcelable.Creator<StationHomeBean> {
        override fun createFromParcel(parcel: Parcel): StationHomeBean {
            // Each read takes the flag first and takes the value only when the flag is nonzero, in
            // exactly the order writeToParcel wrote them, or every later field shifts. For
            // example, a null marketPrice occupies one int (0) and a value of 500 occupies two (1,
            // 500).
            val productSpuId = if (parcel.readInt() == 0) null else parcel.readInt()
            val marketPrice = if (parcel.readInt() == 0) null else parcel.readInt()
            val minSalePrice = if (parcel.readInt() == 0) null else parcel.readInt()
            val maxSalePrice = if (parcel.readInt() == 0) null else parcel.readInt()
            val skuList: ArrayList<StationHomeSubBean>?
            if (parcel.readInt() == 0) {
                skuList = null
            } else {
                val size = parcel.readInt()
                // Capacity is preset to the count that was written, so adding the elements needs
                // no resizing.
                skuList = ArrayList(size)
                for (index in 0 until size) {
                    skuList.add(StationHomeSubBean.CREATOR.createFromParcel(parcel))
                }
            }
            val totalStock = if (parcel.readInt() == 0) null else parcel.readInt()
            val thumbnail = if (parcel.readInt() == 0) null else parcel.readInt()
            return StationHomeBean(
                productSpuId,
                marketPrice,
                minSalePrice,
                maxSalePrice,
                skuList,
                totalStock,
                thumbnail
            )
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<StationHomeBean?> {
            return arrayOfNulls(size)
        }
    }
}
