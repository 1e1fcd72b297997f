/*
 * Request body for creating an order for a list of VipProductInfo entries. The user fields come
 * from UserInfoStore and the app id from AppConfig when an instance is constructed, and the
 * channel fields have fixed defaults.
 */
package com.zenvetia.yiyunguess.vip.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.IKeepEntity
import app.prefs.UserInfoStore

@JsonClass(generateAdapter = true)
class VipOrderReq(val productList: List<VipProductInfo>) : IKeepEntity {
    var couponId: Int? = null
    var couponUserId: Int? = null
    var nickName: String = UserInfoStore.nickName.get()

    var appId: String = AppConfig.instance.wxAppKeyRelease

    var channelCode: String = "APP"
    var secChannelCode: String = "ITEM_PAGE"

    var openId: String = ""
    var userId: String = UserInfoStore.userId.get().toString()
    var payType: String = ""
    var paySource: String = "APP"

    companion object {
        /**
         * Builds a request holding a single product with the given id.
         */
        fun createForProduct(productId: Int): VipOrderReq {
            return VipOrderReq(mutableListOf(VipProductInfo(productId)))
        }
    }
}
