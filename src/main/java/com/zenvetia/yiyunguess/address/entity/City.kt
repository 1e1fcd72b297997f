/*
 * A code and name plus a list of Area children for JSON mapping; picker views show only the name.
 */
package com.zenvetia.yiyunguess.address.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.contrarywind.interfaces.IPickerViewData

@JsonClass(generateAdapter = true)
data class City(
    val code: String,
    val name: String,
    val children: List<Area>
) : IKeepEntity, IPickerViewData {

  override fun getPickerViewText(): String {
    return name
  }
}
