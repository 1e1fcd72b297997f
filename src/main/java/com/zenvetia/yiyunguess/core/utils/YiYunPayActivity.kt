/*
 * Base activity that listens for local pay-result broadcasts with action
 * com.zenvetia.app.ACTION_PAY_RESULT. The receiver is registered in onCreate and removed in
 * onDestroy, and each broadcast goes to handlePayResult, which subclasses can override. By default
 * that method shows a failure toast when the "bundleData" extra is false or missing.
 */
package com.zenvetia.yiyunguess.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenvetia.calligraphy.base.BaseNeedLoginActivity
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R

@Suppress("unused")
open class YiYunPayActivity : BaseNeedLoginActivity() {

    private var payResultFilter = IntentFilter("com.zenvetia.app.ACTION_PAY_RESULT")
    private val resultReceiver: ResultOfPayReceiver by lazy { ResultOfPayReceiver() }

    private fun registerPayReceiver() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(resultReceiver, payResultFilter)
    }

    private fun unregisterPayReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver)
    }

    protected open fun handlePayResult(context: Context?, intent: Intent?) {
        // 支付失败
        if (intent?.getBooleanExtra("bundleData", false) == false) {
            ToastUtils.showToast(this, R.string.BasePayActivity_string_pay_failed)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerPayReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterPayReceiver()
    }

    /**
     * It is an inner class so that onReceive can call this activity's overridable handlePayResult.
     */
    inner class ResultOfPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            handlePayResult(context, intent)
        }
    }

}
