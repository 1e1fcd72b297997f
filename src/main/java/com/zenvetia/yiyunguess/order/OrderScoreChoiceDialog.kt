package com.zenvetia.yiyunguess.order

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.calligraphy.ui.BottomDialog
import com.zenvetia.calligraphy.utils.expandClickArea
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogOrderScoreBinding
import com.zenvetia.yiyunguess.order.entity.OrderDetailBean

/**
 * Bottom sheet asking whether to spend credit on the order; block receives true on confirm and
 * false on the "don't use" button, and is not called on close or on the earn-credit link.
 */
class OrderScoreChoiceDialog(private val mContext: Context, private val builder: BottomDialog.Builder,private  val block: (use:Boolean) -> Unit) : BottomDialog(mContext, builder) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogOrderScoreBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.ivBack.expandClickArea(20)
        binding.tvRuler.setOnClickListener { onRulerClick(it) }
        binding.ivBack.expandClickArea(20)
        binding.ivBack.setOnClickListener { onScoreClick(it) }
        binding.tvUnUse.setOnClickListener { onCancelClick(it) }
        binding.tvUse.setOnClickListener { onConfirmClick(it) }
        binding.tvGet.setOnClickListener { onIntegralClick(it) }
        binding.ivClose.expandClickArea(20)
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        bindOrderDetail(orderDetail)

    }

    private fun onRulerClick(v: View) {
        slideViews(binding.clRuler, binding.clScore, true)
    }

    private fun onScoreClick(v: View) {
        slideViews(binding.clScore, binding.clRuler, false)
    }

    /**
     * Dismisses before invoking the callback, so the caller sees the dialog already gone.
     */
    private fun onCancelClick(v: View) {
        dismiss()
        block(false)
    }

    private fun onConfirmClick(v: View) {
        dismiss()
        block(true)
    }

    /**
     * Assumes the dialog was created with an OrderDetailActivity as context; any other context
     * throws ClassCastException here.
     */
    private fun onIntegralClick(v: View) {
        (mContext as OrderDetailActivity).needRefresh = true
        ARouter.getInstance().build("/integral/home").navigation(mContext)
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * Parks the rules panel one full width to the right, off screen, so the first slide starts
     * from outside the view.
     */
    private fun resetRulerPosition() {
        binding.clRuler.translationX = binding.clRuler.width.toFloat()
    }

    /**
     * The shown view enters from one side while the hidden one leaves toward the other, both over
     * 400 ms. With width 300 and isRight true, showView goes 300 to 0 and hideView 0 to -300.
     */
    private fun slideViews(showView: View, hideView: View, isRight: Boolean) {
        val width = showView.width.toFloat()
        val range = if (isRight) width else -width
        // Set before animating so the view does not flash at 0 before the animator's first frame.
        showView.translationX = range
        ObjectAnimator.ofFloat(showView, "translationX", range, 0f).setDuration(400).start()
        ObjectAnimator.ofFloat(hideView, "translationX", 0f, -range).setDuration(400).start()
    }

    /** Keeps the quote; the views show it once onCreate has made them. */
    fun bindOrderDetail(value: OrderDetailBean?) {
        orderDetail = value
        if (!::binding.isInitialized) return
        binding.tvTittle.text = (context.getString(StringResourceIds.daily_use_credit,value?.creditNum,value?.creditDeductionAmount?.toString()))
        // Posted because width is 0 until layout has run; reading it directly would leave the
        // panel on screen.
        binding.clRuler.post { resetRulerPosition() }
        // Empty state only when credit is allowed but the balance is exactly 0; a null bean falls
        // to the non-empty branch.
        if (value?.canUseCredit == true && value.creditNum == 0) {
            binding.gpEmpty.visibility = View.VISIBLE
            binding.gpNotEmpty.visibility = View.GONE
            binding.tvUse.text = context.getString(StringResourceIds.confirm)
        } else {
            binding.gpEmpty.visibility = View.GONE
            binding.gpNotEmpty.visibility = View.VISIBLE
            binding.tvUse.text = context.getString(StringResourceIds.daily_confirm_used)
        }
    }

    private lateinit var binding: DialogOrderScoreBinding
    private var orderDetail: OrderDetailBean? = null

    companion object Factory {

        fun create(context: Context, block: (use: Boolean) -> Unit): OrderScoreChoiceDialog {
            val builder = BottomDialog.Builder().apply {
                setLayoutRes(LayoutIds.dialog_order_score)
            }
            return OrderScoreChoiceDialog(context,builder,block)
        }
    }
}
