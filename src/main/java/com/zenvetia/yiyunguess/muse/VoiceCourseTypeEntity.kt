/*
 * Holds a course type that Moshi parses from JSON, and is passed on as a Parcelable, as in
 * MuseTabFragment's arguments. writeToParcel and CourseTypeCreator must write and read the fields
 * in the same order.
 */
package com.zenvetia.yiyunguess.muse

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * 音疗-课程类型
 */
@JsonClass(generateAdapter = true)
data class VoiceCourseTypeEntity(
    var courseName: String? = null,
    var courseType: String? = null,
    var id: Int? = null,
    var type: String? = null
):IKeepEntity, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.courseName)
        out.writeString(this.courseType)
        // The nullable id gets a leading flag: null writes only 0, and id 5 writes 1 and then 5.
        if (this.id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.id!!)
        }
        out.writeString(this.type)
    }

    class CourseTypeCreator : Parcelable.Creator<VoiceCourseTypeEntity> {
        override fun createFromParcel(parcel: Parcel): VoiceCourseTypeEntity {
            return VoiceCourseTypeEntity(parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let {
                        // Reads the flag first and reads an id only when the flag is not 0, which
                        // matches writeToParcel.
                        if (it == 0) null else parcel.readInt()
                    },
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<VoiceCourseTypeEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceCourseTypeEntity> = CourseTypeCreator()
    }

}
