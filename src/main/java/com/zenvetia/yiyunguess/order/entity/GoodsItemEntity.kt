/*
 * Describes one goods line in an order, carried as JSON through Moshi and across Android Parcels.
 * writeToParcel emits the fields in declaration order, and the creator reads them back in that
 * same order. Any field that is added, removed or reordered must change on both sides together.
 * Nullable numbers are framed with a presence flag so the reader knows whether a value follows.
 */
package com.zenvetia.yiyunguess.order.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodsItemEntity(
    var productName: String? = null,
    var itemPrice: Double = 0.0,
    val title: String? = null,
    val id: Int? = null,
    val headImg: String? = null,
    var productNum: Int = 0,
    val stockNum: Int? = null,
    val salePrice: Double? = null,
    var productId: Int = 0,
    val productSpuId: Int? = null,
    val publicStatus: Int? = null,
    val vipPrice: Double? = null,
    val productSkuId: Int? = null,
    val thumbnail: String? = null,
    var first: Boolean = false,
    val skuName: String? = null,
) : CommonStatus(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productName)
        out.writeDouble(itemPrice)
        out.writeString(title)
        // Each nullable Int or Double is written as a flag: 0 for null with nothing after it, or 1
        // followed by the value. For example, id = 7 writes 1 then 7, and id = null writes only 0.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(headImg)
        out.writeInt(productNum)
        if (stockNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(stockNum)
        }
        if (salePrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(salePrice)
        }
        out.writeInt(productId)
        if (productSpuId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productSpuId)
        }
        if (publicStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(publicStatus)
        }
        if (vipPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(vipPrice)
        }
        if (productSkuId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productSkuId)
        }
        out.writeString(thumbnail)
        // The Boolean is written as an int, 1 for true and 0 for false, matching the != 0 test on
        // read.
        out.writeInt(if (first) 1 else 0)
        out.writeString(skuName)
    }

    class GoodsItemEntityCreator : Parcelable.Creator<GoodsItemEntity> {
        override fun createFromParcel(parcel: Parcel): GoodsItemEntity {
            // Named arguments are evaluated in source order, which matches the write order, so
            // each readInt or readDouble consumes the next slot. For a null field the flag read is
            // 0 and the value read is skipped, which keeps later fields aligned.
            return GoodsItemEntity(
                productName = parcel.readString(),
                itemPrice = parcel.readDouble(),
                title = parcel.readString(),
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                headImg = parcel.readString(),
                productNum = parcel.readInt(),
                stockNum = if (parcel.readInt() == 0) null else parcel.readInt(),
                salePrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                productId = parcel.readInt(),
                productSpuId = if (parcel.readInt() == 0) null else parcel.readInt(),
                publicStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
                vipPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                productSkuId = if (parcel.readInt() != 0) parcel.readInt() else null,
                thumbnail = parcel.readString(),
                first = parcel.readInt() != 0,
                skuName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GoodsItemEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsItemEntity> = GoodsItemEntityCreator()
    }
}
