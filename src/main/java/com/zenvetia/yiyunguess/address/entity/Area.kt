/*
 * Pairs a code with a name for JSON mapping; picker views display only the name, through
 * getPickerViewText.
 */
package com.zenvetia.yiyunguess.address.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.contrarywind.interfaces.IPickerViewData

@JsonClass(generateAdapter = true)
data class Area(
    val code: String,
    val name: String
) : IKeepEntity, IPickerViewData {

  override fun getPickerViewText(): String {
    return name
  }
}
