package com.zenvetia.yiyunguess.mine.person

import android.content.Context
import com.zenvetia.calligraphy.base.Dismissible

/**
 * 手机号绑定View接口
 * 定义手机号绑定相关的UI操作接口
 *
 */
interface PhoneBindView : Dismissible {

    /**
     * 获取上下文
     * @return Context 上下文
     */
    val context: Context

    /**
     * 验证码发送成功回调
     */
    fun onSendSuccess()

    /**
     * 手机号绑定成功回调
     */
    fun onBindSuccess()

    /**
     * 显示错误信息
     * @param msg 错误消息内容
     */
    fun showError(msg: String?)
}
