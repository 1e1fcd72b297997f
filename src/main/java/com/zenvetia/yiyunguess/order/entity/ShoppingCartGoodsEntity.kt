/*
 * Holds three amounts and a list of GoodsItemEntity, readable from JSON through the Moshi
 * annotation and passable through Android Parcels. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order and with the same markers, because a Parcel carries no field
 * names.
 */
package com.zenvetia.yiyunguess.order.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class ShoppingCartGoodsEntity(
  val totalAmount: Double?,
  val vipTotalAmount: Double?,
  val discountsAmount: Double?,
  val productList: List<GoodsItemEntity>?
) : IKeepEntity, Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Each nullable field is preceded by an int marker, 0 for null and 1 for a value. The list also
   * writes its size before its elements; for example, two products give 1, 2, then two
   * GoodsItemEntity records.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (totalAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(totalAmount)
    }
    if (vipTotalAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(vipTotalAmount)
    }
    if (discountsAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(discountsAmount)
    }
    if (productList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(productList.size)
      for (didx in productList.indices) {
        productList[didx].writeToParcel(parcel, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ShoppingCartGoodsEntity> = object : Parcelable.Creator<ShoppingCartGoodsEntity> {
      // Reads back in write order; a marker of 0 yields null without consuming a value.
      override fun createFromParcel(parcel: Parcel): ShoppingCartGoodsEntity {
        val totalAmount: Double?
        if (parcel.readInt() == 0) {
          totalAmount = null
        } else {
          totalAmount = parcel.readDouble()
        }
        var vipTotalAmount: Double?
        if (parcel.readInt() == 0) {
          vipTotalAmount = null
        } else {
          vipTotalAmount = parcel.readDouble()
        }
        var discountsAmount: Double?
        if (parcel.readInt() == 0) {
          discountsAmount = null
        } else {
          discountsAmount = parcel.readDouble()
        }
        var productList: ArrayList<GoodsItemEntity>?
        if (parcel.readInt() == 0) {
          productList = null
        } else {
          // The stored size both presizes the ArrayList and bounds the loop, so each element is
          // rebuilt by GoodsItemEntity.CREATOR from consecutive data.
          val productListLength = parcel.readInt()
          productList = ArrayList<GoodsItemEntity>(productListLength)
          for (sidx in 0 until productListLength) {
            productList.add(GoodsItemEntity.CREATOR.createFromParcel(parcel))
          }
        }
        return ShoppingCartGoodsEntity(totalAmount, vipTotalAmount, discountsAmount, productList)
      }

      // Returns an array of the requested size with every slot null.
      override fun newArray(size: Int): Array<ShoppingCartGoodsEntity?> {
        return arrayOfNulls<ShoppingCartGoodsEntity>(size)
      }
    }
  }
}
