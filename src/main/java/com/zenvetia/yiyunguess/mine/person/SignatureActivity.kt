/*
 * Lets the user edit a personal signature of at most 30 characters and save it to the server. On
 * open, the keyboard is shown, the stored signature is loaded, and a watcher keeps the
 * remaining-character counter in step with the text. Saving rejects empty input and any character
 * outside the accepted ranges before sending the request. Only a success code updates the local
 * store and closes the screen with RESULT_OK.
 */
package com.zenvetia.yiyunguess.mine.person

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivitySignatureBinding
import callback.JsonCallback
import api.ApiConfig
import app.http.RequestBuilderFactory
import okhttp3.Call
import org.json.JSONObject

class SignatureActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivitySignatureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivitySignatureBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        initViews()
    }

    /**
     * Adds the watcher before the stored signature is loaded, so that setText also fires it and
     * the counter starts correct.
     */
    private fun initViews() {
        // 自动打开键盘
        mViewBinding.etSignature.isFocusableInTouchMode = true
        mViewBinding.etSignature.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mViewBinding.etSignature, InputMethodManager.SHOW_IMPLICIT)

        // 设置文本监听
        mViewBinding.etSignature.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length > 30) {
                    // This setText fires afterTextChanged again with length 30, which also sets
                    // the counter to "0". For example, pasting 35 characters keeps the first 30.
                    mViewBinding.etSignature.setText(s.subSequence(0, 30))
                    mViewBinding.tvNote.text = "0"
                } else {
                    mViewBinding.tvNote.text = (30 - s.length).toString()
                }
            }
        })

        // 初始化数据
        val signature = UserInfoStore.signature.get()
        mViewBinding.etSignature.setText(signature)
        // Places the cursor after the loaded text, so typing appends to it.
        mViewBinding.etSignature.setSelection(mViewBinding.etSignature.text.toString().length)

        // 设置点击事件
        mViewBinding.signComplete.setOnClickListener { onSaveClicked(it) }
        mViewBinding.ivBack.setOnClickListener { onCancelClicked(it) }
    }

    /**
     * The empty check runs before the character check, so blank input gets the prompt to enter a
     * signature.
     */
    private fun onSaveClicked(view: View) {
        val input = mViewBinding.etSignature.text.toString()
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast(this, "输入个性签名才可以保存哟~")
            return
        }
        if (containsEmoji(input)) {
            ToastUtils.showToast(this, "输入的内容不能包含表情~")
            return
        }
        saveSignature(input)
    }

    private fun onCancelClicked(view: View) {
        finish()
    }

    /**
     * The signature is sent together with the stored userId. The local copy is left unchanged
     * until the server confirms the save.
     */
    private fun saveSignature(signature: String) {
        RequestBuilderFactory.newBuilder()
            .setUrlWithPath(ApiConfig.getZenvetiaApi(), "mobile_um/userManage/userInfoManage.action")
            .addObjectParam("userId", UserInfoStore.userId.get())
            .addObjectParam("signature", signature)
            .addParam("specifyVersion", "4.3.0")
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception, i: Int) {
                    ToastUtils.showToast(this@SignatureActivity, e.message)
                }

                override fun onResponse(json: JSONObject?, i: Int) {
                    // A null body is ignored, so the screen stays open with no message.
                    if (json == null) return
                    // Only 20000 is a saved signature; any other code is the server's refusal.
                    if (json.optInt("code") != 20000) {
                        ToastUtils.showToast(this@SignatureActivity, json.optString("msg", "保存失败"))
                        return
                    }
                    // The signature is stored locally only after the server reports success, so
                    // the two copies stay in step.
                    UserInfoStore.signature.set(signature)
                    ToastUtils.showToast(this@SignatureActivity, "保存成功")
                    setResult(RESULT_OK)
                    finish()
                }
            })
    }

    /**
     * Returns true at the first invalid char. For "a😀", 'a' (0x61) passes, but the emoji's first
     * UTF-16 half (0xD83D) fails.
     */
    fun containsEmoji(source: String): Boolean {
        val len = source.length
        for (i in 0 until len) {
            val hs = source[i]
            if (!isValidChar(hs)) {
                return true
            }
        }
        return false
    }

    /**
     * A Char holds at most 0xFFFF, so characters above that arrive as surrogate halves
     * (0xD800–0xDFFF) and fall outside every range. Control codes below 0x20 other than NUL, tab,
     * LF and CR are also rejected.
     */
    private fun isValidChar(c: Char): Boolean {
        return c.code == 0x0 ||
                c.code == 0x9 ||
                c.code == 0xA ||
                c.code == 0xD ||
                c.code >= 0x20 && c.code <= 0xD7FF ||
                c.code >= 0xE000 && c.code <= 0xFFFD ||
                c.code >= 0x10000 && c.code <= 0x10FFFF
    }
}
