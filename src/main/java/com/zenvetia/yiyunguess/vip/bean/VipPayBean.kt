/*
 * Holds the order number, pay way and order string of a payment, on top of the fields inherited
 * from WxPayParams. Moshi reads and writes it through its generated adapter. It also implements
 * Parcelable with a single placeholder int.
 */
package com.zenvetia.yiyunguess.vip.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VipPayBean : WxPayParams(), Parcelable {
  // 注意，需要将 kotlin 的变量定义为 var 不然，json 解析会报错
  var orderNo: String = ""
  var payWay: String = ""

  var orderStr: String = ""


  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Only the integer 1 goes into the parcel; no field value is written.
    out.writeInt(1)
  }

  companion object {
    const val PAY_WAY_ALIPAY_SIGN = "alipaySign"

    @JvmField
    val CREATOR: Parcelable.Creator<VipPayBean?> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<VipPayBean?> {
    override fun createFromParcel(parcel: Parcel): VipPayBean {
      // Consumes the single int from writeToParcel; the returned instance holds only the initial
      // field values.
      parcel.readInt()
      return VipPayBean()
    }

    override fun newArray(size: Int): Array<VipPayBean?> {
      return arrayOfNulls(size)
    }
  }
}
