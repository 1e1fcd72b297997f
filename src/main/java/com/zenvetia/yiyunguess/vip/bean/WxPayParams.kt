package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * 微信支付
 *  prepayId     预支付交易会话ID
 *  partnerId    商户号
 *  appId        应用ID
 *  packageValue 扩展字段
 *  timeStamp    时间戳
 *  nonceStr     随机字符串
 *  sign         签名
 */
@JsonClass(generateAdapter = true)
open class WxPayParams : IKeepEntity {
    /**
     * Every field defaults to an empty string, so the adapter can build an instance with a no-arg
     * constructor and keep defaults for absent keys.
     */
    var prepayId: String = ""
    var partnerId: String = ""
    var appId: String = ""
    var packageValue: String = ""
    var timeStamp: String = ""
    var nonceStr: String = ""
    var sign: String = ""
}
