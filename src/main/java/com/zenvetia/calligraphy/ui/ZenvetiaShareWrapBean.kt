/*
 * A share payload that can travel both as JSON, through the generated Moshi adapter, and inside a
 * Parcel. writeToParcel and createFromParcel must read and write the fields in exactly the same
 * order. pageUrl is read back with !!, which holds because writeToParcel always writes the
 * non-null property.
 */
package com.zenvetia.calligraphy.ui

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * JSON is handled by ZenvetiaShareWrapBeanJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ZenvetiaShareWrapBean @JvmOverloads constructor(
	val cover: String?,
	val coverId: Int?,
	val title: String?,
	val content: String?,
	val pageUrl: String = "",
	val showForward: Boolean = false
) : IKeepEntity, Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(cover)
		// A leading flag marks whether coverId is present
		if (coverId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(coverId)
		}
		parcel.writeString(title)
		parcel.writeString(content)
		parcel.writeString(pageUrl)
		// The Boolean is stored as an int, and createFromParcel treats any non-zero value as true.
		parcel.writeInt(if (showForward) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ZenvetiaShareWrapBean> {
		override fun createFromParcel(parcel: Parcel): ZenvetiaShareWrapBean {
			return ZenvetiaShareWrapBean(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()!!,
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<ZenvetiaShareWrapBean?> {
			return arrayOfNulls(size)
		}
	}
}
