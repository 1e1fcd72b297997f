/*
 * Pairs a product id with a count that defaults to 1.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipProductInfo(val productId: Int, val productNum: Int = 1)
