/*
 * Holds one package and order record and moves it between components as Moshi JSON, Java
 * serialization or an Android Parcel. The JSON side is handled by a separate adapter. The parcel
 * side pairs writeToParcel with the nested creator, which must read the fields back in exactly the
 * order and format they were written.
 */
package com.zenvetia.calligraphy.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NpsPackageEntity(
    var roundId: Int? = null,
    var productPackageId: Int? = null, // 套餐Id
    var productPackageName: String? = null, // 套餐名
    var nodeId: Int? = null,
    var rosterName: String? = null,
    var teacherEnt: String? = null,
    var headImgUrl: String? = null,
    var orderNo: String? = null // 订单号
) : Serializable, IKeepEntity, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every nullable Int is written as a presence flag followed by its value: roundId = 5 writes 1
     * then 5, and null writes only 0. Strings are written directly, so createFromParcel must
     * mirror this sequence field for field.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Local copies are needed because the properties are var and cannot be smart-cast. Once a
        // copy is null-checked, it can be passed to writeInt as a non-null Int.
        var roundId = roundId
        var productPackageId = productPackageId
        var nodeId = nodeId
        if (roundId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roundId)
        }
        if (productPackageId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productPackageId)
        }
        parcel.writeString(productPackageName)
        if (nodeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nodeId)
        }
        parcel.writeString(rosterName)
        parcel.writeString(teacherEnt)
        parcel.writeString(headImgUrl)
        parcel.writeString(orderNo)
    }

    class NpsPackageEntityCreator : Parcelable.Creator<NpsPackageEntity> {
        /**
         * The arguments are evaluated left to right, so each flag readInt is followed by its value
         * readInt. Reordering the arguments would shift every later read.
         */
        override fun createFromParcel(parcel: Parcel): NpsPackageEntity {
            return NpsPackageEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(i: Int): Array<NpsPackageEntity?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NpsPackageEntity> = NpsPackageEntityCreator()
    }
}
