package com.zenvetia.yiyunguess.app_yiyun_native

import com.zenvetia.calligraphy.CommonConfigManager
import com.zenvetia.calligraphy.utils.KotlinExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * All launches use MainScope, so they run on the main dispatcher. Nothing here cancels the scope,
 * so it lives as long as the process.
 */
object CommonConfig {
    private val scope: CoroutineScope = MainScope()


    fun getConfigNeedUserId() {
        scope.launch(KotlinExt.getExceptionHandler()) {
            CommonConfigManager.getConfigNeedUserId(isForce = true)
        }
    }

    fun init() {
        CommonConfigManager.syncApiTime()

        // The two calls run in order inside one coroutine. If the first throws, the second is
        // skipped and the exception goes to KotlinExt.getExceptionHandler().
        scope.launch(KotlinExt.getExceptionHandler()) {
            CommonConfigManager.getParamsFromServer()
            CommonConfigManager.getAppQrCode()
        }
    }

    fun updateVipInfo() {
        scope.launch(KotlinExt.getExceptionHandler()) {
            CommonConfigManager.getYiYunVip(true)
        }
    }

}
