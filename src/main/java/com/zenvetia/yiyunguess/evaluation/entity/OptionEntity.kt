/*
 * Answer-option model that Moshi maps from JSON and that Android can pass inside a Parcel. Each
 * nullable number is written as a 1/0 presence flag, followed by the value only when it is
 * present, so the parcel constructor must read in exactly the order writeToParcel writes.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class OptionEntity(
    val content: String?, // 答案具体值
    val id: Int?,
    val optionKey: String?,
    val questionId: Int?, // 问题ID
    val score: Double?,
    var isSelect: Boolean = false, // 是否被选中了（默认不选中）
) : IKeepEntity, Parcelable{
    /**
     * Each nullable number reads its flag first; for example, an id of 7 is read as 1 and then 7,
     * while a null id is a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(id  ?.let { 1 } ?: 0)
        id  ?.let { parcel.writeInt(it) }
        parcel.writeString(optionKey)
        parcel.writeInt(questionId  ?.let { 1 } ?: 0)
        questionId  ?.let { parcel.writeInt(it) }
        parcel.writeInt(score  ?.let { 1 } ?: 0)
        score  ?.let { parcel.writeDouble(it) }
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionEntity> {
        override fun createFromParcel(parcel: Parcel): OptionEntity {
            return OptionEntity(parcel)
        }

        override fun newArray(size: Int): Array<OptionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
