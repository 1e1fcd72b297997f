/*
 * A province with its list of cities, read by Moshi; a picker shows it by its name.
 */
package com.zenvetia.yiyunguess.address.entity

import com.contrarywind.interfaces.IPickerViewData
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class Province(
    val code: String,
    val name: String,
    val children: List<City>,
) : IKeepEntity, IPickerViewData {
    override fun getPickerViewText(): String {
        return name
    }
}
