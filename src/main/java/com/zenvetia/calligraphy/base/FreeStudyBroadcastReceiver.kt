/*
 * Receives four app-defined broadcast actions, reads each one's extras and hands them to a single
 * listener through the matching notify method. onReceive picks the branch by action, and the
 * notify methods can also be called directly with the same data. The one listener field is cast to
 * the sub-interface that fits the action, so the listener must implement the interface for every
 * action this receiver is registered for. Only the WeChat login path has a side effect beyond the
 * callback: it stores the code in UserInfoStore first.
 */
package com.zenvetia.calligraphy.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvetia.calligraphy.base.bean.VideoDownloadStatusBean
import json.JsonUtils
import app.prefs.UserInfoStore

/**
 * One listener serves every action; its runtime type decides which notify methods it can take.
 */
class FreeStudyBroadcastReceiver(private var listener: Listener? = null) : BroadcastReceiver() {

    /**
     * For a receiver of the WeChat login code only, so a lambda can be passed.
     */
    constructor(listener: OnWeChatLoginListener) : this(listener as Listener)

    /**
     * Has no methods; it only lets the single listener field hold any of the four callback kinds.
     */
    interface Listener

    interface OnVideoDownloadStatusListener : Listener {
        fun onVideoDownloadStatus(bean: VideoDownloadStatusBean)
    }

    interface OnVideoChangeStatusListener : Listener {
        fun onVideoChangeStatus(changeId: Int?)
    }

    fun interface OnWeChatLoginListener : Listener{
        fun onWeChatLogin(code: String?)
    }

    interface OnSelectProvinceListener : Listener{
        fun onSelectProvince(provinceName: String, provinceId: Int)
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        // An unlisted action or a null intent matches no branch, so nothing happens.
        when (intent?.action) {
            ACTION_VIDEO_DOWN_STATUS -> {
                val bundleData = intent.getStringExtra("bundleData")
                notifyVideoDownloadStatus(context, bundleData)
            }
            ACTION_VIDEO_CHANGE_STATUS -> {
                // The same "bundleData" key is read as an Int here, and it becomes 0 when absent.
                val changeType = intent.getIntExtra("bundleData", 0)
                notifyVideoChangeStatus(changeType)
            }
            ACTION_WE_CHAT_LOGIN -> {
                val bundleData = intent.getStringExtra("bundleData")
                notifyWeChatLogin(context, bundleData)
            }
            ACTION_SELECT_PROVINCE -> {
                // A missing name becomes an empty string and a missing id becomes 0, so the
                // listener never sees null.
                val provinceName = intent.getStringExtra("provinceName") ?: ""
                val provinceId = intent.getIntExtra("provinceId", 0)
                notifySelectProvince(context, provinceName, provinceId)
            }
        }
    }

    fun notifyVideoDownloadStatus(context: Context?, bundleData: String?) {
        // bundleData must be JSON that JsonUtils can parse into VideoDownloadStatusBean, because
        // the result is asserted non-null.
        val bean = JsonUtils.fromJson(bundleData, VideoDownloadStatusBean::class.java)
        (listener as OnVideoDownloadStatusListener).onVideoDownloadStatus(bean!!)
    }

    fun notifyVideoChangeStatus(changeId: Int?) {
        (listener as OnVideoChangeStatusListener).onVideoChangeStatus(changeId)
    }

    /**
     * The code is written to UserInfoStore.loginWxCode before the listener runs, with null saved
     * as an empty string.
     */
    fun notifyWeChatLogin(context: Context?, code: String?) {
        //saveCode
        UserInfoStore.loginWxCode.set(code?:"")
        (listener as OnWeChatLoginListener).onWeChatLogin(code)
    }

    fun notifySelectProvince(context: Context?, provinceName: String, provinceId: Int) {
        (listener as OnSelectProvinceListener).onSelectProvince(provinceName, provinceId)
    }

    companion object {
        /**
         * Senders must use these exact action strings, and the receiver must be registered for
         * them.
         */
        const val ACTION_VIDEO_DOWN_STATUS = "com.freestudy.app.ACTION_VIDEO_DOWN_STATUS"
        const val ACTION_VIDEO_CHANGE_STATUS = "com.freestudy.app.ACTION_VIDEO_CHANGE_STATUS"
        const val ACTION_WE_CHAT_LOGIN = "com.freestudy.app.ACTION_WE_CHAT_LOGIN"
        // 选取省份广播
        const val ACTION_SELECT_PROVINCE = "com.freestudy.app.ACTION_SELECT_PROVINCE"
    }
}
