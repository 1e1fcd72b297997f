/*
 * ARouter provider contract for opening a chat by user id and name.
 */
package com.zenvetia.calligraphy

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 主页跳转相关服务
 */
interface HomeIntentService : IProvider {

    fun openChat(chatUserId: String, chatUserName: String)
}
