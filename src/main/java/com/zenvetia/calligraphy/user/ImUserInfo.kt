/*
 * Holds the IM user's signature, its expiry time and the user ID as a JSON-mapped value that can
 * also travel through an Android Parcel. writeToParcel and createFromParcel must keep the same
 * order: a 0/1 marker, then the long only when the marker is 1, then the two strings.
 */
package com.zenvetia.calligraphy.user

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class ImUserInfo(
    val imUserSigExpireTime: Long? = null,
    val imUserSig: String? = null,
    val imUserId: String? = null
) : IKeepEntity, Parcelable {

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0/1 marker tells the reader whether the nullable expiry time follows
        if (imUserSigExpireTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(imUserSigExpireTime)
        }
        out.writeString(imUserSig)
        out.writeString(imUserId)
    }


    companion object CREATOR : Parcelable.Creator<ImUserInfo> {
        override fun createFromParcel(parcel: Parcel): ImUserInfo {

            @Suppress("DEPRECATION") val imUserSigExpireTime = if (parcel.readInt() == 0) null else ({
                parcel.readLong()
            }())
            val imUserSig = parcel.readString()
            val imUserId = parcel.readString()

            return ImUserInfo(
                imUserSigExpireTime, imUserSig, imUserId
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ImUserInfo?> = arrayOfNulls(size)
    }

}
