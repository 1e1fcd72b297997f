/*
 * Response data for starting a payment; payParam is kept as an unparsed JSON element, so code for
 * each payment method can read its own fields.
 */
package com.zenvetia.calligraphy.utils.pay

import com.google.gson.JsonElement
import com.zenvetia.calligraphy.base.IKeepEntity

data class PayResponse(
    //接口类型
    val actionType: String? = null,
    //支付方式，FM_WEIXIN=微信，FM_ALIPAY=支付宝
    val payMethodCode: String? = null,
    //具体支付信息数据
    val payParam: JsonElement? = null,
    //返回的URL地址
    val payUrl: String? = null
) : IKeepEntity
