/*
 * Shows a centered VIP purchase guide with a cancel button and a buy button. A caller builds it
 * through newInstance with a callback. Once the view exists, the window is sized to its content,
 * the binding is created, the buttons are wired and a show event is tracked. Buy runs the callback
 * with this dialog and then dismisses it. Cancel tracks its own event and dismisses.
 */
package com.zenvetia.yiyunguess.vip

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogBuyVipGuideBinding

class BuyVipGuideDialog : DialogFragment(R.layout.dialog_buy_vip_guide) {

    companion object {
        /**
         * The callback is kept in a plain field on the new instance, and it is passed this dialog
         * when buy is tapped.
         */
        fun newInstance(onBuy: (DialogFragment) -> Unit) = BuyVipGuideDialog().apply {
            this.onBuy = onBuy
        }
    }

    private var _binding: DialogBuyVipGuideBinding? = null
    /**
     * Only valid between onViewCreated and onDestroyView, because reading it outside that window
     * throws on the null backing field.
     */
    private val binding get() = _binding!!

    private var onBuy: ((DialogFragment) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.commonDialogTheme)
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment no longer references views that are being
        // destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWindow()
        // The window is configured first because it only touches the dialog's window, not the
        // bound views.
        _binding = DialogBuyVipGuideBinding.bind(view)
        bindClickListeners()
        Tracker.track("yycc1206", "900")
    }

    private fun configureWindow() {
        dialog?.window?.let { window ->
            val params = window.attributes
            window.setGravity(Gravity.CENTER)
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }

    private fun bindClickListeners() {
        binding.tvCancel.setOnClickListener { onCloseClick(it) }
        binding.tvBuyVip.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCloseClick(view: View) {
        Tracker.track("yycc1208", "900")
        // Dismissal is allowed even after state was saved, so a late tap does not throw.
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        Tracker.track("yycc1207", "900")
        // The callback runs before dismissal, so it receives a fragment that is still attached.
        onBuy?.invoke(this)
        dismissAllowingStateLoss()
    }
}
