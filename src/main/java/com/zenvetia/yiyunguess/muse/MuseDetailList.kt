/*
 * Holds one course-detail entry, which Moshi builds from JSON and Android passes between
 * components as a Parcelable. equals and hashCode compare only the seven content fields, so two
 * entries that differ only in isShowShareDialog are equal and hash the same. The parcel code
 * writes and reads fields in one fixed order, and each nullable Int gets a presence flag; changing
 * either side alone misreads every later field.
 */
package com.zenvetia.yiyunguess.muse

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * Moshi codegen pairs this annotation with the adapter class MuseDetailListJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class MuseDetailList(
    var audioUrl: String? = null,//音频地址
    var courseId: Int? = null,//	课程id,
    var duration: Int? = null,//	时长,
    var courseDetailId: Int? = null,//	课程详情id
    var title: String? = null,//	课程标题
    var backgroundImg: String? = null,//	列表背景图片
    var briefIntroduction: String? = null,//	简介
    var isShowShareDialog: Boolean = false
) : IKeepEntity, Parcelable {

    // isShowShareDialog is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a null or any other type is never equal.
        if (MuseDetailList::class.java != other?.javaClass) return false
        other as MuseDetailList
        if (audioUrl != other.audioUrl) return false
        if (courseId != other.courseId) return false
        if (duration != other.duration) return false
        if (courseDetailId != other.courseDetailId) return false
        if (title != other.title) return false
        if (backgroundImg != other.backgroundImg) return false
        if (briefIntroduction != other.briefIntroduction) return false
        return true
    }

    override fun hashCode(): Int {
        var result = audioUrl?.hashCode() ?: 0
        // A null Int adds 0, so courseId null and courseId 0 hash alike, though equals still tells
        // them apart.
        result = 31 * result + (courseId ?: 0)
        result = 31 * result + (duration ?: 0)
        result = 31 * result + (courseDetailId ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (backgroundImg?.hashCode() ?: 0)
        result = 31 * result + (briefIntroduction?.hashCode() ?: 0)
        return result
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(audioUrl)
        // Each nullable Int is a flag followed by its value only when present: courseId 12 writes
        // 1 then 12, while null writes just 0.
        if (courseId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(courseId!!)
        }
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(duration!!)
        }
        if (courseDetailId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(courseDetailId!!)
        }
        out.writeString(title)
        out.writeString(backgroundImg)
        out.writeString(briefIntroduction)

        // The flag is written as an int, 1 for true and 0 for false, and createFromParcel reads it
        // back with the same rule.
        out.writeInt(if (isShowShareDialog) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MuseDetailList> {
        override fun createFromParcel(parcel: Parcel): MuseDetailList {
            // Kotlin evaluates arguments left to right, so these reads follow the write order
            // exactly; each Int reads its flag and reads a value only if the flag is nonzero.
            return MuseDetailList(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MuseDetailList?> {
            return arrayOfNulls(size)
        }

    }
}
