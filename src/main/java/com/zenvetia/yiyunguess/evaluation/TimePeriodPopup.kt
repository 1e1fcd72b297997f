/*
 * A wrap-content dimmed popup with PM and AM options. Tapping either option dismisses the popup,
 * then passes "PM" or "AM" to block.
 */
package com.zenvetia.yiyunguess.evaluation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.zenvetia.yiyunguess.app_yiyun_native.databinding.SpinnerTextBinding
import com.zenvetia.yiyunguess.core.ui.DimPopupWindow

class TimePeriodPopup(
    context: Context,
    mViewBinding: SpinnerTextBinding = SpinnerTextBinding.inflate(LayoutInflater.from(context)),
    private var block: (String) -> Unit
) : DimPopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mViewBinding) {

    /**
     * The constructor only accepts a SpinnerTextBinding, which it hands to DimPopupWindow. This
     * cast relies on initView receiving that same binding.
     */
    override fun initView(viewBinding: ViewBinding) {
        (viewBinding as SpinnerTextBinding).apply {
            pm.setOnClickListener {
                // The popup is dismissed before block runs, so the callback already sees it
                // closed.
                dismiss()
                block("PM")
            }
            am.setOnClickListener {
                dismiss()
                block("AM")
            }
        }
    }
}
