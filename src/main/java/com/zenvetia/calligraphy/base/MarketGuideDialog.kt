/*
 * Shows a dialog that asks the user to rate the app. The comment button opens the store page for
 * this app's own package and then dismisses, and the close button only dismisses. The view binding
 * exists only between onViewCreated and onDestroyView.
 */
package com.zenvetia.calligraphy.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.zenvetia.calligraphy.utils.AppInfoUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.module.core.databinding.MarketGuideDialogBinding
import app.res.LayoutRes
import app.res.StringIds
import app.res.StyleIds

/**
 * 应用市场引导弹窗
 */
class MarketGuideDialog : DialogFragment(LayoutRes.market_guide_dialog) {
    
    private var _binding: MarketGuideDialogBinding? = null

    /**
     * Accessing this outside the view lifecycle throws, because _binding is null there.
     */
    private val binding get() = _binding!!
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.commonDialogTheme)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = MarketGuideDialogBinding.bind(view)
        setupClickListeners()
        // This reassigns the close listener already set in setupClickListeners, with the same
        // dismiss action.
        binding.ivClose.setOnClickListener { dismiss() }
    }
    
    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        with(binding) {
            // 关闭
            ivClose.setOnClickListener { dismiss() }
            // 立即评价
            tvComment.setOnClickListener {
                openAppMarket()
                dismiss()
            }
        }
    }
    
    /**
     * 跳转应用市场
     */
    private fun openAppMarket(packageName: String = "") {
        try {
            // The market URI carries this app's own package id. A non-empty packageName argument
            // would limit which app handles it, but the only caller passes none.
            val uri = Uri.parse("market://details?id=${AppInfoUtils.getPackageNameOf(requireContext())}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (packageName.isNotEmpty()) {
                intent.setPackage(packageName)
            }
            // NEW_TASK lets the store activity start outside this task's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            requireContext().startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToast(requireContext(), StringIds.MarketGuideDialog_string_app_market_not_found)
        }
    }
    
    companion object

}
