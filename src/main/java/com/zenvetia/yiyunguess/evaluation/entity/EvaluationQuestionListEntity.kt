/*
 * Carries the question list for one evaluation, along with a family member id, introduction text
 * and a vip flag, and can be read from JSON or passed as a Parcelable. It uses the same
 * flag-then-value parcel layout as EvaluationQuestionEntity and hands each question to that
 * class's writeToParcel and CREATOR. Any layout change must be mirrored on both the write and read
 * sides.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class EvaluationQuestionListEntity(
    val familyMemberId: Int?,
    val introduce: String?,
    val vipFailure: Boolean?,
    val list: List<EvaluationQuestionEntity>?
) : IKeepEntity, Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The inner also runs only after the 1 flag is written, so a present id takes two ints and
        // a null id takes one.
        familyMemberId.also { it ->
            if (it == null) out.writeInt(0) else out.writeInt(1).also { _ ->
                out.writeInt(it)
            }
        }

        out.writeString(introduce)

        // run sees the Boolean as this and runs only when it is non-null, so vipFailure false
        // writes 1 then 0.
        vipFailure.also {
            if (it == null) out.writeInt(0) else out.writeInt(1)
        }?.run {
            out.writeInt(if (this) 1 else 0)
        }


        list.also {
            if (it == null) out.writeInt(0) else out.writeInt(1)
        }?.let {
            // A list of two questions writes 1, 2, then two full question records. An empty list
            // writes 1, 0 and reads back as an empty list, not null.
            out.writeInt(it.size)
            it.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EvaluationQuestionListEntity> {
        override fun createFromParcel(parcel: Parcel): EvaluationQuestionListEntity {
            // The read order mirrors writeToParcel: familyMemberId, introduce, vipFailure, then
            // the list.
            return EvaluationQuestionListEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<EvaluationQuestionEntity>(size)
                    repeat(size) {
                        list.add(EvaluationQuestionEntity.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<EvaluationQuestionListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
