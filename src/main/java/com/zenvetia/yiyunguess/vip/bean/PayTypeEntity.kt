/*
 * Carries one payment option that Moshi can build from JSON and Android can pass through a Parcel;
 * writeToParcel and CREATOR must write and read the fields in the same order.
 */
package com.zenvetia.yiyunguess.vip.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
public data class PayTypeEntity(
    val payType: String?,
    val checked: Int?,
    val icon: String?,
) : IKeepEntity, Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.payType)
        // The local copy lets the nullable property smart-cast to Int for writeInt.
        val checked = this.checked
        // A leading int flags presence: checked = 3 writes 1 then 3, and null writes only 0.
        if (checked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(checked)
        }
        dest.writeString(this.icon)
    }

    public companion object {
        @JvmField
        public final val CREATOR: Parcelable.Creator<PayTypeEntity> = object : Parcelable.Creator<PayTypeEntity> {
            public override fun createFromParcel(source: Parcel): PayTypeEntity =
                    PayTypeEntity(
                        payType = source.readString(),
                        checked = run {
                            // Reads the presence flag from writeToParcel; only a non-zero flag is
                            // followed by a value.
                            val flag = source.readInt()
                            if (flag == 0) {
                                null
                            } else {
                                source.readInt()
                            }
                        },
                        icon = source.readString()
                    )

            public override fun newArray(size: Int): Array<PayTypeEntity?> = arrayOfNulls(size)
        }

    }
}
