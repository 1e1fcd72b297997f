/*
 * Holds one evaluation question with its answer state, score, ordering and options, and lets it
 * pass between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * walk the fields in the same order with the same markers, because a Parcel carries no field
 * names. Nested OptionEntity records are written and read inline through their own Parcelable
 * code.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * question is the only non-nullable parameter, so every other field may be absent from JSON or
 * parcel data.
 */
@JsonClass(generateAdapter = true)
data class EvaluationQuestionEntity(
    var answer: String?,
    var isAnswer: Boolean?,
    val id: Int?,
    val psyId: Int?,
    val question: String,
    val questionId: Int?,
    val score: Double?,
    val sort: Int?,
    val type: Int?,
    var optionList: List<OptionEntity>?,
    var oldAnswer: String?
) : IKeepEntity, Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(answer)
        // also writes the flag and passes the value on unchanged, so ?.let writes the payload only
        // when it is non-null: true gives 1,1, false gives 1,0, and null gives a single 0.
        isAnswer.also { if (it == null) dest.writeInt(0) else dest.writeInt(1) }?.let {
            dest.writeInt(if (it) 1 else 0)
        }
        id.also { if (it == null) dest.writeInt(0) else dest.writeInt(1) }?.let { dest.writeInt(it) }
        psyId.also { if (it == null) dest.writeInt(0) else dest.writeInt(1) }?.let { dest.writeInt(it) }
        dest.writeString(question)
        questionId.also { if (it==null) dest.writeInt(0) else dest.writeInt(1) }?.let { dest.writeInt(it) }
        score.also { if (it==null) dest.writeInt(0) else dest.writeInt(1) }?.let { dest.writeDouble(it) }
        sort.also { if (it==null) dest.writeInt(0) else dest.writeInt(1) }?.let { dest.writeInt(it) }
        type.also { if (it==null) dest.writeInt(0) else dest.writeInt(1) }?.let { dest.writeInt(it) }
        optionList.also { if (it==null) dest.writeInt(0) else dest.writeInt(1) }?.let {
            // The count goes before the items so createFromParcel knows how many OptionEntity
            // records to read. An empty list writes 1 then 0.
            dest.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(oldAnswer)
    }

    /**
     * 0 means the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EvaluationQuestionEntity> {
        override fun createFromParcel(parcel: Parcel): EvaluationQuestionEntity {
            // Arguments are read in constructor order, which is also the write order. question was
            // written without a flag, so its readString result is forced non-null.
            return EvaluationQuestionEntity(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // This branch runs only when the presence flag was non-zero. Each OptionEntity
                    // record must consume exactly what its writeToParcel wrote, or every later
                    // field is misread.
                    val size = parcel.readInt()
                    val optionList = ArrayList<OptionEntity>(size)
                    repeat(size) {
                        optionList.add(OptionEntity.CREATOR.createFromParcel(parcel))
                    }
                    optionList
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EvaluationQuestionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
