/*
 * Holds one contact-address record for JSON mapping through Moshi; every field is nullable, so an
 * absent or null JSON value leaves that property null.
 */
package com.zenvetia.yiyunguess.address.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class AddressListEntity(
    val appId: String?,
    val brandId: Int?,
    val cityName: String?,
    val countyName: String?,
    val detailInfo: String?,
    val id: Int?,
    val isDefault: Int?,
    val provinceName: String?,
    val sex: Int?,
    val telNumber: String?,
    val userId: Int?,
    val userName: String?
) : IKeepEntity
