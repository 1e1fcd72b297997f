/*
 * Plain mutable holder for one order list entry, filled field by field from JSON; only orderNo,
 * receivableAmount and totalAmount are non-null, defaulting to an empty string and 0.0.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/** 订单列表项 */
@JsonClass(generateAdapter = true)
class OrderListBean : IKeepEntity {
    var discountRule: String? = null
    /** 过期时间 */
    var expiredTime: Long? = null
    /** 订单创建时间 */
    var createTime: Long? = null
    /** 订单完成时间 */
    var completeTime: Long? = null
    /** 支付完成时间 */
    var paidTime: Long? = null
    /** 订单编号 */
    var orderNo: String = ""
    var receivableAmount: Double = 0.0
    var expressAmount: Double? = null
    var maxDiscountRate: Double? = null
    var offerAmount: Double? = null
    var orderStatus: String? = null
    var totalAmount: Double = 0.0
    var totalOfferAmount: Double? = null
    /** 库存保留截止时间 */
    var stockExpiredTime: Long? = null

    /**
     * Stays null when the JSON had no productList key or sent null for it.
     */
    var productList: List<GoodsItemEntity>? = null
}
