/*
 * Resolves HomeIntentService through ARouter at most once and caches the result, even a null one;
 * openChat does nothing when no matching provider was found.
 */
package com.zenvetia.calligraphy

import com.alibaba.android.arouter.launcher.ARouter

object HomeIntentServiceHolder {
    private val serviceLazy = lazy {
        ARouter.getInstance().build("/sapp/HomeIntent").navigation() as? HomeIntentService
    }

    @JvmStatic
    fun openChat(chatId: String, chatName: String) {
        getService()?.openChat(chatId, chatName)
    }

    fun getService(): HomeIntentService? {
        return serviceLazy.value
    }
}
