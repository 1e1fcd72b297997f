/*
 * Shows the account-cancellation screen and reacts to the result from AccountInfoViewModel.
 * Tapping confirm opens a dialog whose second listener calls logOff. The result arrives through
 * the observed logOffState. On true, the screen clears local login data, notifies the Flutter
 * side, returns a result carrying loginOut and closes; on false, it shows a failure toast.
 */
package com.zenvetia.yiyunguess.mine.setting

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.base.CoreBaseDialog
import com.zenvetia.calligraphy.test.OnlyForTestActivity
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.FlutterEventSender
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityCancelAccountBinding

class CancelAccountActivity : BaseActivity() {
    private lateinit var binding: ActivityCancelAccountBinding
    private val viewModel by viewModels<AccountInfoViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityCancelAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.cancel_account_title))
        // The activity is the lifecycle owner, so values are delivered only while the screen is
        // started. The latest value is delivered again whenever a new observer attaches.
        viewModel.getLogOffState().observe(this) { logOff->
            if (logOff) {
                invokeLogOut()
                FlutterEventSender.sendEvent("toLoginOut", "注销账号")
                val intent = Intent()
                intent.putExtra("loginOut", true)
                // -1 equals Activity.RESULT_OK, so the caller receives success together with the
                // loginOut extra.
                setResult(-1, intent)
                finish()
            } else {
                ToastUtils.showToast(this@CancelAccountActivity, "用户注销失败")
            }
        }
        binding.tvConfirm.setOnClickListener { view ->
            CoreBaseDialog.CoreDialogBuilder(this@CancelAccountActivity)
                .setTitleRes(R.string.cancel_confirm_dialog_title)
                .setMessageRes(R.string.cancel_confirm_dialog_content)
                .setFirstTextRes(R.string.cancel_confirm_dialog_left_text)
                .setActionTextRes(R.string.cancel_confirm_dialog_right_text)
                .setSecondClickListener{
                    // No request is sent until the user confirms here. The outcome comes back
                    // through the observer above.
                    viewModel.logOff()

                }
                .build().show()
        }
    }
    /**
     * This local cleanup runs before the Flutter event is sent and before the activity finishes.
     */
    private fun invokeLogOut(){
        OnlyForTestActivity.clearModifyFlags()
        UserInfoStore.logout()
    }
}
