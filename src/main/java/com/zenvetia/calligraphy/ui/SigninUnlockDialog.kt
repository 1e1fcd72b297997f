/*
 * Shows a course sign-up prompt in one of three layouts. The "bundleDataExt1" argument picks the
 * layout, and the dialog compares the coin balance ("bundleDataExt") with the coin cost
 * ("bundleData"). Arguments are read lazily, once each. onViewCreated builds the chosen layout and
 * wires every button. Each button dismisses the dialog first and then invokes one of the nullable
 * callback properties, which the host assigns.
 */
package com.zenvetia.calligraphy.ui

import android.os.Bundle
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.DialogFragment
import app.res.StyleIds
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.utils.PriceFormatUtils
import com.zenvetia.calligraphy.utils.formatCount
import com.zenvetia.module.core.databinding.SigninUnlockDialogBinding

//弹窗策略
class SigninUnlockDialog : DialogFragment() {

    /**
     * All three counts are nullable, so a JSON payload that lacks a key decodes to null for that
     * count.
     */
    @JsonClass(generateAdapter = true)
    data class SigninUserGoldInfo constructor(
        val goldNum: Int?,  //个人账户拥有的金币数
        val todayGetNum: Int?, //今日获取的金币数量
        val todayDrawNum: Int?  //今日领取的金币数量

    ): IKeepEntity

    companion object {
        // bundleDataExt1 参数对应的弹窗样式
        private const val DIALOG_STATE_ENOUGH_SIGN_UP = 1

        /**
         * If ext1 is not one of these three values, no layout branch runs. The layout keeps its
         * inflated defaults, but the listeners are still attached.
         */
        private const val DIALOG_STATE_POOR_SIGN_UP = 2

        private const val DIALOG_STATE_WITHOUT_SIGN_UP = 3

    }

    private lateinit var binding: SigninUnlockDialogBinding

    /**
     * Receives true when the balance covers the cost (dataExtValue >= dataValue). It fires once
     * the layout is built.
     */
    var shownCallback: ((Boolean) -> Unit)? = null

    /**
     * Fired by signinSubmit in state 1 and by signinSubmitTop, with the same affordability flag.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * Fired by signinBottom, or by signinSubmit in state 2. It takes no flag.
     */
    var actionCallback: (() -> Unit)? = null

    /**
     * Invoked by both signinCancel and closeBtn, passing the affordability flag.
     */
    var confirmCallback: ((Boolean) -> Unit)? = null //关闭操作

    /**
     * A missing Bundle or key yields 0. With cost 0 and balance 0, 0 >= 0 holds, so the dialog
     * treats the user as able to afford it.
     */
    private val dataValue by lazy {
        arguments?.getInt("bundleData") ?: 0
    }

    private val dataExtValue by lazy {
        arguments?.getInt("bundleDataExt") ?: 0
    }
    private val dataExt1Value by lazy {
        arguments?.getInt("bundleDataExt1") ?: 0
    }

    private val dataExt2Value by lazy {
        // The price shown in buildPriceText. It defaults to 0f when absent.
        arguments?.getFloat("bundleDataExt2") ?: 0f
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the framework creates the dialog, for the theme to
        // apply.
        setStyle(STYLE_NORMAL, StyleIds.commonDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned here. updateViewForState dereferences it, so it must only run after
        // onCreateView.
        return SigninUnlockDialogBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViewForState()
        // Fires after the layout is chosen, so the host learns which variant was shown.
        shownCallback?.invoke(dataExtValue >= dataValue)
    }

    /**
     * 根据足额状态和匮乏状态展示不同的样式
     */
    private fun updateViewForState() {
        when (dataExt1Value) {
            DIALOG_STATE_ENOUGH_SIGN_UP -> {
                // Example: cost 50 and balance 30 fails this check. The button then reads "赚取金币",
                // yet pressing it still calls resultCallback(false).
                if (dataExtValue >= dataValue) {
                    binding.rightSubmitText.text = """${formatCount(dataValue, "", true)}报名"""
                    binding.signinCancel.text = "暂不报名"

                    binding.rightSubmitImg.visibility = View.VISIBLE
                    binding.signinTitle.text = "报名课程，开启学习之旅"
                } else {
                    binding.rightSubmitText.text = "赚取金币"

                    binding.rightSubmitImg.visibility = View.GONE
                    binding.signinTitle.text = "您当前金币余额不足"
                    binding.signinCancel.text = "取消"
                }

                binding.signupTitleIc.visibility = View.GONE
                binding.signinIc.visibility = View.VISIBLE
                binding.signinBottom.visibility = View.GONE
                binding.signinSubmitTop.visibility = View.GONE
                binding.signinSubmit.visibility = View.VISIBLE
                binding.signinCancel.visibility = View.VISIBLE
                binding.closeBtn.visibility = View.GONE

                binding.signinNum.visibility = View.VISIBLE
                binding.signinNumLeft.visibility = View.VISIBLE
                binding.signinNumRight.visibility = View.VISIBLE
            }
            // Offers two paths: signinSubmitTop for coins and signinBottom for the cash price. The
            // top text and icon depend on whether the balance suffices.
            DIALOG_STATE_WITHOUT_SIGN_UP -> {
                binding.signinNum.visibility = View.VISIBLE
                binding.signinNumLeft.visibility = View.VISIBLE
                binding.signinNumRight.visibility = View.VISIBLE
                binding.signupTitleIc.visibility = View.VISIBLE
                binding.signinIc.visibility = View.GONE
                binding.signinBottom.visibility = View.VISIBLE

                binding.signinSubmitTop.visibility = View.VISIBLE
                binding.signinSubmit.visibility = View.GONE
                binding.signinCancel.visibility = View.GONE
                binding.closeBtn.visibility = View.VISIBLE
                binding.signinBottom.text = buildPriceText(dataExt2Value)
                if (dataExtValue >= dataValue) {
                    binding.topSubmitImg.visibility = View.VISIBLE
                    binding.signinTitle.text = "报名课程，开启学习之旅"
                    binding.topSubmitText.text = """${formatCount(dataValue, "", true)}报名"""
                } else {
                    binding.topSubmitImg.visibility = View.GONE
                    binding.signinTitle.text = "您当前金币余额不足"
                    binding.topSubmitText.text = "赚取金币"
                }
                binding.rightSubmitImg.visibility = View.GONE


            }
            // Never compares balance and cost. The coin count row is hidden and the main button
            // shows the cash price.
            DIALOG_STATE_POOR_SIGN_UP -> {
                binding.signinNum.visibility = View.GONE
                binding.signinNumLeft.visibility = View.GONE
                binding.signinNumRight.visibility = View.GONE
                binding.signupTitleIc.visibility = View.VISIBLE
                binding.signinIc.visibility = View.GONE

                binding.signinBottom.visibility = View.GONE
                binding.signinSubmitTop.visibility = View.GONE
                binding.signinSubmit.visibility = View.VISIBLE
                binding.signinTitle.text = "报名课程，开启学习之旅"
                binding.signinCancel.visibility = View.VISIBLE
                binding.closeBtn.visibility = View.GONE
                binding.signinCancel.text = "暂不报名"
                binding.rightSubmitText.text = buildPriceText(dataExt2Value)
                binding.rightSubmitImg.visibility = View.GONE
            }
        }

        // Dismissing with state loss allowed avoids a crash if the click lands after the state is
        // saved. The callback then runs after dismissal.
        binding.signinCancel.setOnClickListener {
            dismissAllowingStateLoss()
            confirmCallback?.invoke(dataExtValue >= dataValue)
        }
        binding.signinSubmit.setOnClickListener {
            dismissAllowingStateLoss()
            // In state 3 signinSubmit is hidden, so neither branch applies there.
            if (dataExt1Value == DIALOG_STATE_ENOUGH_SIGN_UP) {
                resultCallback?.invoke(dataExtValue >= dataValue)
            } else if (dataExt1Value == DIALOG_STATE_POOR_SIGN_UP) {
                actionCallback?.invoke()
            }

        }
        binding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
            confirmCallback?.invoke(dataExtValue >= dataValue)
        }
        // Calls resultCallback without checking the state, because this button is visible only in
        // state 3.
        binding.signinSubmitTop.setOnClickListener {
            dismissAllowingStateLoss()
            resultCallback?.invoke(dataExtValue >= dataValue)
        }

        binding.signinBottom.setOnClickListener {
            dismissAllowingStateLoss()
            actionCallback?.invoke()
        }

        // Set for every state, though the row is hidden in state 2.
        binding.signinNum.text = "您当前拥有金币：${dataExtValue}"

    }

    /**
     * Joins three spans sized in dp (the true flag): "￥" at 16, the formatted price at 22, and "
     * 报名" at 18.
     */
    fun buildPriceText(dataCount: Float): SpannedString = buildSpannedString {
        inSpans(AbsoluteSizeSpan(16, true)) {
            append("￥")
        }
        inSpans(AbsoluteSizeSpan(22, true)) {
            append(PriceFormatUtils.formatPrice(dataCount))
        }
        inSpans(AbsoluteSizeSpan(18, true)) {
            append(" 报名")
        }
    }


}
