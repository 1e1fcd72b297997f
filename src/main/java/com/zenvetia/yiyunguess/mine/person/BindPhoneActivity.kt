/*
 * Binds a phone number to the account: the user requests an SMS code for a number, then submits
 * that number with the 4-character code. initViews restores the abroad flag and the "short,tel"
 * country code from AppInfoStore, and bindListeners wires clicks, text watchers and the abroad
 * switch. Taps call PhoneBindPresenter, which reports back through showError, onSendSuccess or
 * onBindSuccess, and each of these dismisses the loading dialog. After a successful send, a
 * 60-second countdown disables the resend text. The country picker returns its codes through
 * onActivityResult, which shows them and saves them in the same format initViews reads.
 */
package com.zenvetia.yiyunguess.mine.person

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import app.res.ColorRes
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.calligraphy.utils.setBold
import com.zenvetia.calligraphy.utils.setHintSize
import com.zenvetia.yiyunguess.app_yiyun_native.AnimationIds
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityBindPhoneBinding

/**
 * Implements PhoneBindView so the presenter can call back into this screen for errors, send
 * success, bind success, a Context and the dismiss check.
 */
class BindPhoneActivity : BaseActivity(), View.OnClickListener, PhoneBindView {

    /**
     * Defaults used until the country picker returns; onActivityResult also falls back to these
     * when an extra is missing.
     */
    private var countryTelCode = "852"
    /**
     * 60 × 1000 = 60,000 ms of countdown before the code can be resent.
     */
    private val countdownMillis = 60 * 1000L
    /**
     * Identifies the country picker's result; onActivityResult reads it as this.requestCode
     * because its parameter has the same name.
     */
    private val requestCode = 9999
    private var countryShortCode = "HK"
    /**
     * Number captured on the last send tap; the bind tap compares the current field against it.
     */
    private var lastPhoneNumber = ""

    private lateinit var mViewBinding: ActivityBindPhoneBinding
    private val presenter by lazy { PhoneBindPresenter(this) }
    private val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * Holds the timer most recently created by startCountDown.
     */
    private var countDownTimer: ResendCountDownTimer? = null

    /**
     * Inner class so the ticks can reach mViewBinding and the activity's resources.
     */
    inner class ResendCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Restores the tappable, bold, 16dp, red-coloured resend state once the countdown ends.
         */
        override fun onFinish() {
            mViewBinding.sendSmsText.isEnabled = true
            //  字体加粗
            mViewBinding.sendSmsText.setBold(true)
            mViewBinding.sendSmsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            mViewBinding.sendSmsText.setTextColor(ContextCompat.getColor(this@BindPhoneActivity, ColorRes.color_value_ff4c38))
            mViewBinding.sendSmsText.text = getString(StringResourceIds.confirm_account_resend)
        }

        /**
         * Keeps the text disabled for the whole countdown and shows whole seconds by integer
         * division, e.g. 45,300 ms left shows 45.
         */
        override fun onTick(millisUntilFinished: Long) {
            mViewBinding.sendSmsText.isEnabled = false
            mViewBinding.sendSmsText.setBold(false)
            mViewBinding.sendSmsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            mViewBinding.sendSmsText.setTextColor(ContextCompat.getColor(this@BindPhoneActivity, ColorRes.color_value_999999))
            mViewBinding.sendSmsText.text = HtmlCompat.fromHtml(
                resources.getString(
                    StringResourceIds.re_send_time,
                    millisUntilFinished / 1000
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    }

    /**
     * The dialog is dismissed first so the warning toast is not hidden behind it.
     */
    override fun showError(errorMessage: String?) {
        loadingDialog.dismiss()
        ToastUtils.showIconToast(this, AnimationIds.json_warning, errorMessage)
    }

    override fun onBindSuccess() {
        loadingDialog.dismiss()
        //绑定手机号码成功
        setResult(Activity.RESULT_OK)
        finish()
    }


    /**
     * 切换海内外
     */
    private fun updateSwitchState(isAbroad: Boolean) {
        // The country row is shown only abroad. The whole filters array is replaced, capping input
        // at 13 characters abroad or 11 at home, which matches the upper bounds in
        // isPhoneLengthValid.
        mViewBinding.countryLayout.visibility = if (isAbroad) View.VISIBLE else View.GONE
        mViewBinding.switchAbroadCheckBox.isChecked = isAbroad
        val filters = arrayOf<InputFilter>(
            PhoneLengthFilter(if (isAbroad) 13 else 11)
        )
        mViewBinding.phoneEditText.filters = filters
    }

    private fun startCountDown() {
        // Ticks every second, and focus moves to the code field so the user can type the SMS code
        // at once.
        countDownTimer = ResendCountDownTimer(countdownMillis, 1000L)
        countDownTimer?.start()
        mViewBinding.smsEditText.requestFocus()
    }

    override fun onSendSuccess() {
        loadingDialog.dismiss()
        startCountDown()
    }

    /**
     * Each watcher reads both fields rather than the changed text, so an edit in either field
     * re-checks the bind button.
     */
    private fun createPhoneWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enabled only for a valid phone length plus a code of exactly 4 characters, e.g.
                // at home 11 digits and "1234" enables it, while 10 digits keeps it disabled.
                mViewBinding.bindPhoneButton.isEnabled =
                        isPhoneLengthValid(mViewBinding.phoneEditText.text?.length ?: 0) &&
                        mViewBinding.smsEditText.text?.length == 4
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // 换手机号提示
        val sbTips = if (UserInfoStore.nickName.get().isNotEmpty()) " ${UserInfoStore.nickName.get()}" else ""
        val textTips = getString(StringResourceIds.bind_phone_tips, sbTips)
        mViewBinding.tipsText.text = HtmlCompat.fromHtml(textTips, HtmlCompat.FROM_HTML_MODE_LEGACY)
        if (AppInfoStore.loginIsAbroad.get()) {
            // Splitting "HK,852" gives "HK" at index 0 and "852" at index 1, shown as "HK" and
            // "+00852".
            val codeString = AppInfoStore.loginCountryCode.get().split(",")
            mViewBinding.countryShortText.text = codeString[0]
            mViewBinding.countryCodeText.text = "+00${codeString[1]}"
        }
        // Runs whether or not the user is abroad, so the field's length filter and the country
        // row's visibility match the stored flag.
        updateSwitchState(AppInfoStore.loginIsAbroad.get())
        mViewBinding.phoneEditText.setHintSize(18)
        mViewBinding.smsEditText.setHintSize(18)
    }

    private fun isPhoneLengthValid(textSize: Int): Boolean {
        return if (mViewBinding.switchAbroadCheckBox.isChecked) {
            // Abroad accepts any length from 7 to 13, while at home only exactly 11 passes.
            textSize in 7..13
        } else {
            textSize == 11
        }
    }

    private fun bindListeners() {
        mViewBinding.sendSmsText.setOnClickListener(this)
        mViewBinding.bindPhoneButton.setOnClickListener(this)
        mViewBinding.countryShortText.setOnClickListener(this)
        mViewBinding.phoneEditText.addTextChangedListener(createPhoneWatcher())
        mViewBinding.smsEditText.addTextChangedListener(createPhoneWatcher())
        mViewBinding.phoneEditText.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
        // Toggling saves the flag and clears the phone field so the new length rules start from
        // empty input. updateSwitchState then sets the same checked value, which does not fire
        // this listener again.
        mViewBinding.switchAbroadCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            when (buttonView.id) {
                ViewIds.check_switch_abroad -> {
                    AppInfoStore.loginIsAbroad.set(isChecked)
                    mViewBinding.phoneEditText.text?.clear()
                    updateSwitchState(isChecked)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker keeps the current codes, and missing extras reset to "HK" and "852".
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            countryShortCode = data?.getStringExtra("short") ?: "HK"
            countryTelCode = data?.getStringExtra("tel") ?: "852"
            AppInfoStore.loginCountryCode.set("$countryShortCode,$countryTelCode")
            mViewBinding.countryShortText.text = countryShortCode
            mViewBinding.countryCodeText.text = "+00${countryTelCode}"
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.tv_send_sms -> {
                // Clears any earlier error highlight before validating again.
                mViewBinding.phoneEditText.isSelected = false
                // Stored even if validation below fails, so the bind check always compares against
                // the latest send attempt.
                lastPhoneNumber = mViewBinding.phoneEditText.text.toString().trim()

                // Only domestic numbers go through AndroidUtils.isPhoneNumber; abroad numbers are
                // sent as typed.
                if (!mViewBinding.switchAbroadCheckBox.isChecked && !AndroidUtils.isPhoneNumber(
                        lastPhoneNumber
                    )
                ) {
                    mViewBinding.phoneEditText.isSelected = true
                    ToastUtils.showIconToast(
                        this,
                        AnimationIds.json_warning,
                        getString(StringResourceIds.login_phone_error_tips)
                    )
                } else {
                    loadingDialog.show()
                    presenter.sendSmsCode(lastPhoneNumber)
                }
            }
            ViewIds.btn_bind_phone -> {
                Tracker.track("1001", "gerenziliao_page")
                // Clears the code field's error highlight before the number check.
                mViewBinding.smsEditText.isSelected = false
                val phone = mViewBinding.phoneEditText.text.toString().trim()
                val smsCode = mViewBinding.smsEditText.text.toString().trim()

                //最后一次填写的手机号码是否一致，不一致无法绑定手机号码
                if (phone != lastPhoneNumber) {
                    mViewBinding.smsEditText.isSelected = true
                    ToastUtils.showIconToast(
                        this,
                        AnimationIds.json_warning,
                        getString(StringResourceIds.find_account_code_error_tips)
                    )
                    return
                }

                loadingDialog.show()
                presenter.bindPhone(phone, smsCode)
            }
            ViewIds.tv_country_short -> {
                // Here requestCode is the field value 9999, which onActivityResult checks.
                startActivityForResult(
                    Intent(this@BindPhoneActivity, CountryCodeActivity::class.java),
                    requestCode
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned first because initViews and bindListeners both use mViewBinding.
        mViewBinding = ActivityBindPhoneBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        super.onCreate(savedInstanceState)
        setTitleText("绑定手机账号")
        initViews()
        bindListeners()
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    override val context: Context get() = this

    /** The loading dialog can still be closed while this page is alive. */
    override fun canDismiss(): Boolean = !isFinishing && !isDestroyed

    /**
     * Subclass of LengthFilter that caps the number of characters the phone field accepts.
     */
    class PhoneLengthFilter(maxLength: Int) : InputFilter.LengthFilter(maxLength)
}
