/*
 * Holds one order's status, amount breakdown, timestamps, delivery address, split product groups
 * and courier entries as mutable properties, with nested types for each part.
 * OrderStatusBeanJsonAdapter starts from a fresh instance and overwrites only keys present in the
 * JSON, so the defaults below are what a caller sees for missing keys.
 */
package com.zenvetia.yiyunguess.order.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
class OrderStatusBean : IKeepEntity {
    /**
     * Non-null with a default: a missing key leaves this value as is, while an explicit JSON null
     * makes the adapter throw; orderNo behaves the same way.
     */
    var orderStatus: String = ""
    var totalAmount: Double? = null//订单所有金额
    var productAmount: Double? = null//产品金额合计
    var expressAmount: Double? = null//邮费合计
    var offerAmount: Double? = null//优惠合计
    var creditDeductionAmount: Double? = null//积分抵扣金额
    var receivableAmount: Double? = null//最终金额
    var orderNo: String = ""
    var createTime: Long? = null
    var paidTime: Long? = null//支付时间
    var expiredTime: Long? = null//订单过期时间
    var currentTime: Long? = null
    var address: AddressBean? = null
    var addressCheckRule: String? = null
    var totalOfferAmount: Double? = null
    var splitProductList: List<SplitProductListBean>? = null
    /**
     * Uses the same element type as ExpressList.expressList, so either shape holds the same
     * courier number and company pairs.
     */
    var expressList: List<ExpressBean>? = null


    @JsonClass(generateAdapter = true)
    class ExpressBean : IKeepEntity {
        var expressNo: String? = ""
        var expressCompany: String? = ""
    }

    /**
     * Declares no properties, so reading it keeps nothing from its JSON object.
     */
    @JsonClass(generateAdapter = true)
    class OrderBillBean : IKeepEntity

    @JsonClass(generateAdapter = true)
    class SplitProductListBean : CommonStatus() {
        var listAmount: Double? = null
        var expressFee: Double? = null//快递费用
        var productInfoList: List<GoodsItemEntity>? = null

    }

    @JsonClass(generateAdapter = true)
    class AddressBean : CommonStatus() {
        var provinceName: String? = null//省级
        var cityName: String? = null//市级
        var countyName: String? = null//县级
        var detailInfo: String? = null//用户地址
        var userName: String? = null//收货人姓名
        var telNumber: String? = null//电话
        var id: Int? = null//收货地址的id
    }



    /**
     * Wraps the courier list in its own object, apart from the expressList property of the order
     * itself.
     */
    @JsonClass(generateAdapter = true)
    class ExpressList : CommonStatus() {
        var expressList: List<ExpressBean>? = null
    }
}
