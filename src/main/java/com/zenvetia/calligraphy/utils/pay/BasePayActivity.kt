/*
 * Base activity that receives payment results sent by AlipayUtil through LocalBroadcastManager and
 * shows a toast when a payment fails. A single receiver, created lazily, is registered in onCreate
 * and unregistered in onDestroy, so it listens for the activity's whole life. Each broadcast goes
 * to handlePayResult, which subclasses can override to add their own handling.
 */
package com.zenvetia.calligraphy.utils.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.res.StringIds
import com.zenvetia.calligraphy.base.BaseNeedLoginActivity
import com.zenvetia.calligraphy.utils.ToastUtils

/**
 * @desc 支付相关基类，接收支付结果
 */
open class BasePayActivity : BaseNeedLoginActivity() {

    /**
     * 支付结果广播过滤器
     */
    private var payResultFilter = IntentFilter("com.zenvetia.app.ACTION_PAY_RESULT")

    /**
     * Lazy creation gives one receiver object that is used for both register and unregister;
     * unregistering a different instance would leave the first one registered.
     */
    private val resultReceiverLazy = lazy {
        ResultOfPayReceiver()
    }

    private val resultReceiver: ResultOfPayReceiver
        get() = resultReceiverLazy.value

    /**
     * 注册支付广播
     */
    private fun registerResultReceiver() {
        // AlipayUtil sends the result through LocalBroadcastManager, so it is received there.
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, payResultFilter)
    }

    /**
     * 取消注册支付广播
     */
    private fun unregisterResultReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver)
    }

    /**
     * 处理支付结果，失败时给用户toast提示，子类需要额外操作可重写此方法
     * @param intent 广播消息intent
     */
    protected open fun handlePayResult(context: Context?, intent: Intent?) {
        // A null intent makes this compare null == false, which is false, so no toast is shown; a
        // missing extra defaults to false and does show the toast.
        if (intent?.getBooleanExtra("bundleData", false) == false) {
            ToastUtils.showToast(this,StringIds.BasePayActivity_string_pay_failed)
        }
    }

    /**
     * 支付结果广播接收器
     */
    internal inner class ResultOfPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            handlePayResult(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerResultReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterResultReceiver()
    }
}
