/*
 * Holds a customer's two chat strings and carries them across Android Parcels and JSON.
 * writeToParcel and the creator must use the same field order: code first, then id.
 */
package com.zenvetia.yiyunguess.order.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class CustomerInfo(
    var wxChatCode: String,
    var wxChatId: String
) : IKeepEntity, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(wxChatCode)
        out.writeString(wxChatId)
    }

    class CustomerInfoCreator : Parcelable.Creator<CustomerInfo> {
        override fun createFromParcel(parcel: Parcel): CustomerInfo {
            // Reads in the write order. The !! throws if a string comes back null, which the
            // non-null fields never write.
            return CustomerInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CustomerInfo?> {
            return arrayOfNulls(size)
        }


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerInfo> = CustomerInfoCreator()
    }
}
