/*
 * Sends one startPrivateChat event to Flutter, with the IM user id and the nickname in a map; the
 * native side opens no screen itself.
 */
package com.zenvetia.calligraphy

import com.zenvetia.yiyunguess.app_yiyun_native.FlutterEventSender

/**
 * The IM private chat. Its screens are on the Flutter side (the Tencent Cloud Chat packages), so
 * the native side asks Flutter to open the chat with that IM user.
 */
object ChatHelper {
    fun startPrivateChat(imUserId: String, nickname: String) =
        FlutterEventSender.sendParams("startPrivateChat", mapOf("imUserId" to imUserId, "nickname" to nickname))
}
