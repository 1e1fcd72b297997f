/*
 * Carries a user record of ten nullable fields, including a nested list of StudentWxInfo, and
 * flattens it into an Android Parcel and back. A Parcel has no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Each element of the
 * nested list goes through StudentWxInfo's own parcel methods.
 */
package com.zenvetia.calligraphy.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class StUserInfo(
    val address: String?,
    val birthday: Long?,
    val guestUserId: Int?,
    val headImgUrl: String?,
    val mobile: String?,
    val nickName: String?,
    val sex: String?,
    val studentWxInfoList: List<StudentWxInfo>?,
    val userId: Int?,
    val userType: String?
) : IKeepEntity, Parcelable {
    /**
     * Returns 0 because the parcel holds only plain values and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written with a leading 0/1 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        // For example, a null birthday writes only the int 0, so the reader reads no long for it;
        // a present value writes 1 and then the long.
        if (birthday == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(birthday)
        }
        if (guestUserId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(guestUserId)
        }
        writeString(headImgUrl)
        writeString(mobile)
        writeString(nickName)
        writeString(sex)
        // A list of two entries is written as 1, then 2, then each element's five strings in turn;
        // an empty list writes 1 and then 0.
        if (studentWxInfoList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(studentWxInfoList.size)
            for (info in studentWxInfoList) {
                info.writeToParcel(this, flags)
            }
        }
        if (userId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(userId)
        }
        writeString(userType)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<StUserInfo> {
        override fun createFromParcel(parcel: Parcel): StUserInfo {
            return StUserInfo(
                address = parcel.readString(),
                birthday = if (parcel.readInt() == 0) null else parcel.readLong(),
                guestUserId = if (parcel.readInt() == 0) null else parcel.readInt(),
                headImgUrl = parcel.readString(),
                mobile = parcel.readString(),
                nickName = parcel.readString(),
                sex = parcel.readString(),
                studentWxInfoList = if (parcel.readInt() == 0) null else {
                    // The size comes before the elements, matching the write side, so exactly that
                    // many elements are read.
                    val size = parcel.readInt()
                    val list = ArrayList<StudentWxInfo>(size)
                    repeat(size) {
                        list.add(StudentWxInfo.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                userId = if (parcel.readInt() == 0) null else parcel.readInt(),
                userType = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
