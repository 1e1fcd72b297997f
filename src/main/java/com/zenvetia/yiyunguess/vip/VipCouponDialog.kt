/*
 * Shows the dialog_vip_coupon layout under commonDialogTheme and wires its two buttons. The open
 * button passes this dialog to the caller, who decides what to start and whether to dismiss it.
 */
package com.zenvetia.yiyunguess.vip

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogVipCouponBinding

/** The member coupon pop-up: "open VIP" hands the dialog to onOpen, the close icon dismisses it. */
class VipCouponDialog : DialogFragment(R.layout.dialog_vip_coupon) {

    companion object {
        fun newInstance(onOpen: (DialogFragment) -> Unit): DialogFragment =
            VipCouponDialog().apply { this.onOpen = onOpen }
    }

    /**
     * Set only by newInstance and kept outside the arguments, so a dialog the FragmentManager
     * recreates has it null and the open button does nothing.
     */
    private var onOpen: ((DialogFragment) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.commonDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogVipCouponBinding.bind(view)
        binding.openVip.setOnClickListener { onOpen?.invoke(this) }
        // Closes even after the host's state has been saved.
        binding.couponClose.setOnClickListener { dismissAllowingStateLoss() }
    }
}
