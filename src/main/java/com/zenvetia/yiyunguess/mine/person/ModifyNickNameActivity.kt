/*
 * Lets the user edit their nickname, check it locally and save it on the server before updating
 * local storage. initViews fills the field from UserInfoStore and wires the back, clear and
 * complete buttons. Complete calls validateNickname and, only if that passes, saveNickname.
 * saveNickname calls PersonInfoModel.updateUserInfo. On success it writes the nickname to
 * UserInfoStore, sets RESULT_OK and closes; otherwise it shows the returned error.
 */
package com.zenvetia.yiyunguess.mine.person

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityModifyNickNameBinding
import kotlinx.coroutines.launch

class ModifyNickNameActivity : BaseActivity() {
    private lateinit var binding: ActivityModifyNickNameBinding
    /**
     * The model is created on first access, which is the first save; ViewModelProvider scopes it
     * to this activity.
     */
    val model: PersonInfoModel by lazy {
        ViewModelProvider(this)[PersonInfoModel::class.java]
    }

    /**
     * The checks run in order, and each failure shows its own toast and returns false, so only the
     * first problem is reported. Length counts UTF-16 chars, so ten Chinese characters pass and
     * eleven fail; the allowed characters are decided by AndroidUtils.isValidName.
     */
    private fun validateNickname(nickname: String): Boolean {
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(this, getString(StringResourceIds.nickname_cannot_empty))
            return false
        }
        if (nickname.length > 10) {
            ToastUtils.showToast(this, "昵称不能超过10个字哦")
            return false
        }
        if (!AndroidUtils.isValidName(nickname)) {
            ToastUtils.showToast(this, "昵称包含非法字符，请重新输入")
            return false
        }
        return true
    }

    private fun initViews() {
        // 初始化昵称输入框
        binding.etNickname.setText(UserInfoStore.nickName.get())

        // 设置返回按钮点击事件
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 设置清除按钮点击事件
        binding.ivClear.setOnClickListener {
            binding.etNickname.setText("")
        }

        // 设置完成按钮点击事件
        binding.modifyComplete.setOnClickListener {
            val nickname = binding.etNickname.text.toString()
            if (validateNickname(nickname)) {
                saveNickname(nickname)
            }
            // This tracking event is sent on every tap of complete, whether validation passed or
            // not.
            Tracker.track("click_nickname_save", "mynickname")
        }
    }

    private fun saveNickname(nickname: String) {
        lifecycleScope.launch {
            try {
                val resp = model.updateUserInfo(nickName = nickname)
                // The local store is changed only after the server accepts the update and returns
                // data, so local storage keeps the previous nickname when the request fails.
                if (resp.isSuccessDataNotNull) {
                    UserInfoStore.instance.setNickName(nickname)
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast(this@ModifyNickNameActivity, resp.error)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToast(this@ModifyNickNameActivity, "网络连接异常")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyNickNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

}
