/*
 * Holds one evaluation product entry that Moshi reads from JSON and that can be passed between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order. Each
 * nullable number and the list are preceded by a 1 or 0 flag that says whether a value follows.
 * EvaluationItemCreator reads the fields back in exactly that order into the positional
 * constructor. Any field change must be made at the same position in both methods, or every later
 * value is read from the wrong offset.
 */
package com.zenvetia.yiyunguess.evaluation.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * Moshi generates the adapter for this class at compile time, so properties with defaults keep
 * those defaults when the JSON leaves them out.
 */
@JsonClass(generateAdapter = true)
data class EvaluationItemEntity(
    val briefIntroduce: String?,
    val button: String?,
    val coverUrl: String?,
    val createTime: Long?,
    val creditDeductionAmount: Double?,
    val evaltionNum: Int?,
    var evalutionStatus: Int?,
    var exclusiveVip: Int?,
    val familyMemberIds: List<Int?>?,
    val id: Int?,
    var isBuy: Int?,
    val marketPrice: Double?,
    var orderId: String?,
    val payedUpTime: String?,
    val price: Double?,
    val productId: Int?,
    val thumbnail: String?,
    var title: String?,
    var version: String?,

    var skuId: Int = 0,
    var selectMemberId: Int = 0,

    var isVipExpire: Boolean = false
) : IKeepEntity,
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(briefIntroduce)
        writeString(button)
        writeString(coverUrl)
        // A nullable number is written as flag 1 and then the value, or as flag 0 alone, so a null
        // createTime takes a single int and writes no long.
        createTime?.also {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
        creditDeductionAmount?.also {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
        evaltionNum?.also {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        evalutionStatus?.also {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        exclusiveVip?.also {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        // The list is written as its flag, then its size, then each element with its own flag, so
        // [3, null] becomes 1, 2, 1, 3, 0.
        familyMemberIds?.also {
            writeInt(1)
            writeInt(it.size)
            it.forEach { item ->
                item?.also {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
            }
        } ?: writeInt(0)
        id?.also {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        isBuy?.also {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        marketPrice?.also {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
        // Strings are written without a flag because writeString already records null.
        writeString(orderId)
        writeString(payedUpTime)
        price?.also {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
        productId?.also {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(thumbnail)
        writeString(title)
        writeString(version)

        // These non-null trailing fields are written without flags, and the Boolean is written as
        // 1 or 0.
        writeInt(skuId)
        writeInt(selectMemberId)
        writeInt(if (isVipExpire) 1 else 0)
    }

    class EvaluationItemCreator : Parcelable.Creator<EvaluationItemEntity> {
        override fun createFromParcel(`in`: Parcel): EvaluationItemEntity = `in`.run {
            // The constructor arguments are positional and must mirror the write order, and each
            // flag read decides whether a value read follows it.
            EvaluationItemEntity(
                readString(),
                readString(),
                readString(),
                readInt().let { if (it == 0) null else readLong() },
                readInt().let { if (it == 0) null else readDouble() },
                readInt().let { if (it == 0) null else readInt() },
                readInt().let { if (it == 0) null else readInt() },
                readInt().let { if (it == 0) null else readInt() },
                readInt().let {
                    if (it == 0) null else {
                        // The size that was written sets the capacity, and each element is read
                        // with its own flag so null entries inside the list are kept.
                        readInt().let { size ->
                            ArrayList<Int?>(size)
                                .apply {
                                    for (index in 0 until size) {
                                        add(readInt().let { if (it == 0) null else readInt() })
                                    }
                                }
                        }
                    }
                },
                readInt().let { if (it == 0) null else readInt() },
                readInt().let { if (it == 0) null else readInt() },
                readInt().let { if (it == 0) null else readDouble() },
                readString(),
                readString(),
                readInt().let { if (it == 0) null else readDouble() },
                readInt().let { if (it == 0) null else readInt() },
                readString(),
                readString(),
                readString(),
                readInt(),
                readInt(),
                readInt() != 0,
            )
        }

        /**
         * Returns an array filled with nulls, as the Parcelable.Creator contract expects.
         */
        override fun newArray(size: Int): Array<EvaluationItemEntity?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluationItemEntity> = EvaluationItemCreator()
    }

}
