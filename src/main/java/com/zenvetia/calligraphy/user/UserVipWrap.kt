/*
 * Carries the VIP settings list and the per-user VIP records, parsed from JSON and passed between
 * components as a Parcelable. convUserVips joins the two: each configured setting becomes a
 * UserVip whose status and expiry come from the matching skuId entry. Each list is parcelled as a
 * count followed by its elements.
 */
package com.zenvetia.calligraphy.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import com.zenvetia.calligraphy.mmkv.bean.VipSetting

@JsonClass(generateAdapter = true)
data class UserVipWrap(
  val memberSettings: List<VipSetting>,//所有会员信息设置
  val memberVipVos: List<VipWithUserId>
) : IKeepEntity, Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count goes before the elements so CREATOR knows how many to read, and the two lists must
    // stay in this order.
    dest.writeInt(memberSettings.size)
    memberSettings.forEach { it.writeToParcel(dest, flags) }
    dest.writeInt(memberVipVos.size)
    memberVipVos.forEach { it.writeToParcel(dest, flags) }
  }

  /**
   * Keeps only settings whose isConfigVipProduct is exactly true and consults only
   * memberVipVos[0]. With no user record or no matching skuId, status falls back to 0 and the
   * expiry date to null.
   */
  fun convUserVips(): List<UserVip> =
    memberSettings.filter { it.isConfigVipProduct == true }.map {
      UserVip(
        memberVipVos.getOrNull(0)?.vips?.firstOrNull { v -> v.skuId == it.skuId }?.vipStatus ?: 0,
        it.skuId, memberVipVos.getOrNull(0)?.vips?.firstOrNull { v -> v.skuId == it.skuId }?.expireDate,
        it.vipIconUrl, it.nonVipIconUrl, it.memberName)
    }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<UserVipWrap> {
      // MutableList(n) runs its initializer n times in sequence, consuming exactly the elements
      // writeToParcel emitted.
      override fun createFromParcel(source: Parcel) = UserVipWrap(
          MutableList(source.readInt()) { VipSetting.CREATOR.createFromParcel(source) },
          MutableList(source.readInt()) { VipWithUserId.CREATOR.createFromParcel(source) }
      )

      override fun newArray(size: Int): Array<UserVipWrap?> = arrayOfNulls(size)
    }
  }
}
