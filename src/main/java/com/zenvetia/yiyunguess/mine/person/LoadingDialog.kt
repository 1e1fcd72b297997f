/*
 * Shows a full-screen, transparent, centred loading dialog whose layout holds an animation view
 * that plays whenever window focus changes. onCreate inflates the binding before it sets up the
 * window. show and dismiss wrap the base calls with guards, so repeated calls, and calls while the
 * owning Activity is finishing or destroyed, return without acting.
 */
package com.zenvetia.yiyunguess.mine.person

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.res.ColorRes
import app.res.StyleIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.LoadingLoginLayoutBinding

class LoadingDialog(private val mContext: Context) :
    Dialog(mContext, StyleIds.loadingDialogTheme) {

    /**
     * Assigned in onCreate; onWindowFocusChanged reads it, so focus events must only arrive after
     * the dialog has been created.
     */
    private lateinit var binding: LoadingLoginLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化绑定
        binding = LoadingLoginLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindow()
    }

    /**
     * 设置窗口属性
     */
    private fun setupWindow() {
        val window = window ?: return
        window.apply {
            // 设置居中显示
            setGravity(Gravity.CENTER)

            // 设置背景透明
            setBackgroundDrawable(
                mContext.resources.getDrawable(ColorRes.transparent)
            )

            // 设置宽高
            attributes.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Writing the changed params back is what applies the match-parent size to the
                // window.
                setAttributes(this)
            }
        }

        // 设置不可外部取消
        setCanceledOnTouchOutside(false)
    }

    /**
     * 重写show方法，添加上下文检查
     */
    override fun show() {
        if (isShowing) {
            return
        }

        // 检查上下文状态
        if (mContext is Activity) {
            // A finishing or destroyed Activity has no usable window to attach to, so the call is
            // dropped.
            if (mContext.isFinishing || mContext.isDestroyed) {
                return
            }
        }
        super.show()
    }

    /**
     * 重写dismiss方法，添加上下文检查
     */
    override fun dismiss() {
        if (!isShowing) {
            return
        }

        // 检查上下文状态
        if (mContext is Activity) {
            if (mContext.isFinishing || mContext.isDestroyed) {
                return
            }
        }
        super.dismiss()
    }

    /**
     * 窗口焦点改变时播放动画
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        binding.lavLoad.playAnimation()
    }
}
