/*
 * DialogFragment base whose subclasses set the window's width, height, gravity, style,
 * outside-touch handling and dimming through constructor arguments. The style is applied in
 * onCreate and cancel behaviour in onViewCreated. Window attributes are applied in onStart, once
 * the dialog window exists.
 */
package com.zenvetia.calligraphy.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import app.res.StyleIds

/**
 * 为避免全屏显示， 可自定义显示位置，高度和宽度
 * @param width 弹窗宽
 * @param height 弹窗高
 * @param gravity 弹窗位置，Gravity.CENTER，居中
 * @param cancelableOnOutside true 可取消且点击外部关闭弹窗
 * @param eraseFlag  false 时设置 FLAG_NOT_TOUCH_MODAL，弹窗外的触摸交给后面的窗口
 * @param noDim true 时去掉背景变暗
 */
abstract class CustomSizeGravityDialog(
    private val width: Int = MATCH_PARENT,
    private val height: Int = MATCH_PARENT,
    private val gravity: Int = Gravity.CENTER,
    private val cancelableOnOutside: Boolean = true,
    @StyleRes private val styleRes: Int = StyleIds.CustomSizeGravityDialogStyle,
    private val eraseFlag: Boolean = true,
    private val noDim: Boolean = false,
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, styleRes)
    }

    /**
     * onStart runs every time the dialog becomes visible, so these attributes are reapplied on
     * each start.
     */
    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        params?.width = width
        params?.height = height
        params?.gravity = gravity
        // Adds FLAG_NOT_TOUCH_MODAL to the existing window flags.
        if (!eraseFlag) {
            params?.let { it.flags = it.flags or FLAG_NOT_TOUCH_MODAL }
        }
        // With noDim, the attributes are written, read back, given a zero dim amount and written
        // again. Otherwise they are written once. Either way, the width, height, gravity and flag
        // changes above take effect only through these writes.
        if (noDim) {
            dialog?.window?.attributes = params
            val dialogParams = dialog?.window?.attributes
            dialogParams?.dimAmount = 0f
            dialog?.window?.attributes = dialogParams
        }else{
            dialog?.window?.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One flag controls both back-button cancel and tap-outside dismissal, so neither can be
        // allowed without the other.
        dialog?.setCancelable(cancelableOnOutside)
        dialog?.setCanceledOnTouchOutside(cancelableOnOutside)
    }
}
