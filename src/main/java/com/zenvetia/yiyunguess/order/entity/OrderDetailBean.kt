/*
 * Holds one order's detail for Moshi: amounts, credit use, the applied coupon, the delivery
 * address and the split product list, with CouponBean describing a single coupon;
 * OrderDetailBeanJsonAdapter and OrderDetailBean_CouponBeanJsonAdapter read and write these
 * properties by key.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
class OrderDetailBean : IKeepEntity {

    /**
     * This is the only non-null property; parsing rejects a JSON null here and keeps 0.0 when the
     * key is absent.
     */
    var receivableAmount : Double = 0.0 //应付金额

    var canUseCredit : Boolean? = false //是否可用积分
    var creditNum : Int? = 0
    var creditDeductionAmount : Double? = 0.0
    var couponUser : CouponBean? = null
    var address : OrderStatusBean.AddressBean? = null
    var splitProductList : List<OrderStatusBean.SplitProductListBean>? = null
    var productAmount : Double? = null
    var expressAmount : Double? = null
    var totalAmount : Double? = null
    var maxDiscountRate : Double? = null
    var offerAmount : Double? = null
    var totalOfferAmount : Double? = null
    var addressCheckRule : String? = null

    @JsonClass(generateAdapter = true)
    class CouponBean:IKeepEntity {
        var couponAmount : String = ""
        var couponId : Int = 0
        var couponName : String = ""
        var couponUsage : String? = ""
        var couponValidEndTime : String = ""
        var couponValidStartTime : String = ""
        var endTime : String = ""
        var id : String = ""
        var isCanUse : Int = 1
        var startTime : String = ""
        var isCheck: Boolean = false
    }






}
