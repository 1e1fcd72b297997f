/*
 * Serializable, open base for order status data, with amounts defaulting to 0.00, orderNo to an
 * empty string and type to 0. The Moshi adapter below copies only the keys present in the JSON, so
 * absent keys keep these defaults.
 */
package com.zenvetia.yiyunguess.order.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
open class CommonStatus : Serializable, IKeepEntity {
    /**
     * Nullable, unlike haveCoupon, so a JSON null is kept as null.
     */
    var canUseCredit: Boolean? = false //是否能使用积分抵扣
    var creditDeductionAmount: Double = 0.00 //积分抵扣金额
    var haveCoupon: Boolean = false //	是否有优惠券
    var offerAmount: Double = 0.00 //优惠金额
    var orderNo: String = "" //	订单号
    var productAmount: Double = 0.00 //商品金额
    var receivableAmount: Double = 0.00//	应收金额
    var status: String? = ""
    var totalAmount: Double = 0.00// 实付金额
    var type: Int = 0
}
