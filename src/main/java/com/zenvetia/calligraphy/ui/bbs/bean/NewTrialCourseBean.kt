/*
 * Holds one trial course record that a Moshi adapter reads from JSON and that Android passes
 * between components through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order. The nullable Int fields are written as a 0/1 presence flag, and the
 * value follows the flag only when it is present.
 */
package com.zenvetia.calligraphy.ui.bbs.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class NewTrialCourseBean(
    val appId: String?,
    val chainUrl: String,
    val countDownMis: Long,
    val courseCategory: String,
    val courseName: String,
    val coverPic: String?,
    val evaluate: String?,
    val signUpCount: Int?,
    val id: Int,
    val skuId: Int,
    val skuName: String?,
    val star: Int?,
    val tags: String?,
) : IKeepEntity, Parcelable {
    override fun describeContents() = 0
    /**
     * Writes the fields in declaration order. If the reader's order differs, or it skips a
     * presence flag, every later field gets the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(appId)
        writeString(chainUrl)
        writeLong(countDownMis)
        writeString(courseCategory)
        writeString(courseName)
        writeString(coverPic)
        writeString(evaluate)
        // For example, signUpCount 12 writes 1 then 12, and null writes only 0, so the next
        // readInt lands on id.
        if (signUpCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(signUpCount)
        }
        writeInt(id)
        writeInt(skuId)
        writeString(skuName)
        if (star == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(star)
        }
        writeString(tags)
        // Makes the with block yield Unit, which matches writeToParcel's return type.
        Unit
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<NewTrialCourseBean> = object :
            Parcelable.Creator<NewTrialCourseBean> {
            // Reads the fields in the order writeToParcel wrote them. The !! on chainUrl,
            // courseCategory and courseName throws if a null string arrives for any of them.
            override fun createFromParcel(parcel: Parcel) = NewTrialCourseBean(
                appId = parcel.readString(),
                chainUrl = parcel.readString()!!,
                countDownMis = parcel.readLong(),
                courseCategory = parcel.readString()!!,
                courseName = parcel.readString()!!,
                coverPic = parcel.readString(),
                evaluate = parcel.readString(),
                signUpCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                id = parcel.readInt(),
                skuId = parcel.readInt(),
                skuName = parcel.readString(),
                star = if (parcel.readInt() == 0) null else parcel.readInt(),
                tags = parcel.readString()
            )

            // Allocates the array type the Parcelable.Creator contract asks for, with all slots
            // null.
            override fun newArray(size: Int) = arrayOfNulls<NewTrialCourseBean?>(size)
        }
    }
}
