/*
 * Holds one friend's profile, which is read from JSON through a Moshi-generated adapter and passed
 * between Android components as a Parcelable. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them: the Int id, then seven strings, then a presence flag with a
 * count and entries for innerTagList, and finally the string list.
 */
package com.zenvetia.calligraphy.friend

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.user.TagInfo

@JsonClass(generateAdapter = true)
data class NewFriendBean(
    val userId: Int,
    val bgPic: String?,
    val imUserId: String,
    val headImgUrl: String?,
    val ageArea: String?,
    val gender: String?,
    val cityName: String?,
    val nickname: String?,
    var innerTagList: List<TagInfo>?,
    val tagCodeList: List<String>?
) : IKeepEntity, Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<NewFriendBean> {
            override fun createFromParcel(parcel: Parcel): NewFriendBean {
                return NewFriendBean(parcel)
            }

            override fun newArray(size: Int): Array<NewFriendBean?> {
                return arrayOfNulls(size)
            }

        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else {
            val count = parcel.readInt()
            ArrayList<TagInfo>(count).apply {
                for (i in 0 until count) {
                    add(TagInfo.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.createStringArrayList()
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(bgPic)
        dest.writeString(imUserId)
        dest.writeString(headImgUrl)
        dest.writeString(ageArea)
        dest.writeString(gender)
        dest.writeString(cityName)
        dest.writeString(nickname)
        dest.run {
            // A null list and an empty list stay distinct. Null writes only 0, while an empty list
            // writes 1 and then a size of 0.
            if (innerTagList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(innerTagList!!.size)
                innerTagList!!.forEach{
                    // Each TagInfo writes itself inline, so the constructor rebuilds it with
                    // TagInfo.CREATOR at the same position.
                    it.writeToParcel(this, flags)
                }
            }
        }
        // This is read back by createStringArrayList, which matches writeStringList, and a null
        // list survives as null.
        dest.writeStringList(tagCodeList)
    }
}
