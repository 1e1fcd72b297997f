/*
 * Payment methods. Each name equals the string code the adapter and holder compare.
 */
package com.zenvetia.yiyunguess.vip

import com.zenvetia.calligraphy.base.IKeepEntity

enum class PayType : IKeepEntity {
    /**
     *微信支付
     */
    WX_PAY,

    /**
     * 支付宝支付
     */
    ALI_PAY,

    /**
     * 金币
     */
    CREDIT_PAY
}
