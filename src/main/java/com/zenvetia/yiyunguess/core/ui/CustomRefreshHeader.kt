package com.zenvetia.yiyunguess.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieDrawable
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.LayoutPullHeaderAppBinding
import com.zenvetia.yiyunguess.app_yiyun_native.i

class CustomRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), RefreshHeader {

    /**
     * Inflating with attachToParent true adds the layout straight into this LinearLayout.
     */
    private val binding = LayoutPullHeaderAppBinding.inflate(LayoutInflater.from(context), this, true)


    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate moves the header together with the content as it is pulled.
        return SpinnerStyle.Translate
    }

    override fun onHorizontalDrag(percent: Float, offsetPixels: Int, height: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int,
    ) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    /**
     * Horizontal drag is turned off, which is why onHorizontalDrag is left empty.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        "oldState：$oldState".i
        "newState：$newState".i

        // PullDownToRefresh and Refreshing share one branch. Every other state leaves refreshImage
        // untouched.
        when (newState) {
            RefreshState.PullDownToRefresh,
            RefreshState.Refreshing -> {
                // While it is animating, repeatCount and playAnimation are skipped, so a repeat of either state
                // does not restart them.
                if (binding.pullToRefreshImage.isAnimating) return
                binding.pullToRefreshImage.repeatCount = LottieDrawable.INFINITE
                binding.pullToRefreshImage.playAnimation()
            }

            else -> {}
        }
    }

    /**
     * cancelAnimation is called only while it is animating.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (binding.pullToRefreshImage.isAnimating) {
            binding.pullToRefreshImage.cancelAnimation()
        }
        // A return value of 0 asks the refresh layout to close the header with no extra delay.
        return 0
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, headerHeight: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, headHeight: Int, extendHeight: Int) {

    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun getView(): View {
        // The header is its own view.
        return this
    }
}
