/*
 * Holds a single orderString value that a generated Moshi adapter fills from JSON, and implements
 * Parcelable through its CREATOR companion so instances can travel in Intents or Bundles.
 */
package com.zenvetia.yiyunguess.vip.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
class AliPayParams(): IKeepEntity,Parcelable{
    /**
     * Defaults to empty, so a no-argument instance is valid, and the JSON adapter keeps this
     * default when the key is absent.
     */
    var orderString:String = ""

    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AliPayParams> {
        override fun createFromParcel(parcel: Parcel): AliPayParams {
            return AliPayParams(parcel)
        }

        override fun newArray(size: Int): Array<AliPayParams?> {
            return arrayOfNulls(size)
        }
    }
}
