/*
 * Pairs a user id with an optional list of UserVip entries. It is parcelled as the id, a presence
 * flag, and, only when the list exists, its size and elements.
 */
package com.zenvetia.calligraphy.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.mmkv.bean.UserVip

@JsonClass(generateAdapter = true)
data class VipWithUserId(
  val userId: Int,
  val vips: List<UserVip>?
) : IKeepEntity, Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(userId)
    // The 0/1 flag keeps a null list distinct from an empty one: null writes just 0, while an
    // empty list writes 1 followed by size 0.
    if (vips == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      dest.writeInt(vips.size)
      vips.forEach { vip -> vip.writeToParcel(dest, flags) }
    }
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<VipWithUserId> {
      override fun createFromParcel(source: Parcel) = VipWithUserId(
          source.readInt(), if (source.readInt() == 0) null
      else MutableList(source.readInt()) { UserVip.CREATOR.createFromParcel(source) })

      override fun newArray(size: Int): Array<VipWithUserId?> = arrayOfNulls(size)
    }
  }
}
