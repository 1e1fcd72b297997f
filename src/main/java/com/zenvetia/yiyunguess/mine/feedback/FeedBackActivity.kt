/*
 * Collects a feedback message and posts it to the server, and also hides a debug panel behind
 * repeated taps. onCreate sets the inflated layout and wires the listeners; the commit button
 * checks the text length and then calls submitContent, which sends the text through FeedBackApi in
 * a lifecycle coroutine. The two tap counters belong to the activity instance and are never reset.
 */
package com.zenvetia.yiyunguess.mine.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.test.OnlyForTestActivity
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityFeedbackBinding
import network.ServiceFactory as ServiceRegistry
import app.prefs.AppInfoStore
import app.prefs.UserInfoStore
import kotlinx.coroutines.launch

class FeedBackActivity:BaseActivity() {

    companion object{
        fun createIntent(mContext: Context):Intent{
            return Intent(mContext,FeedBackActivity::class.java)
        }
    }

    /**
     * Lazy, so the layout is inflated on first access, which is the setContentView call in
     * onCreate.
     */
    private val binding: ActivityFeedbackBinding by lazy {
        ActivityFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * After the eleventh tap on hintRobustView, each further tap fills the panel again with the
     * current stored values.
     */
    private var debugTapCount = 0

    /**
     * This only advances while testText shows text, so it cannot move until the debug panel has
     * been filled.
     */
    private var testTapCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        super.onCreate(savedInstanceState)

        setPageTitle("意见反馈")

        bindClickListeners()
    }

    private fun bindClickListeners() {
        with(binding) {
            tvCommit.setOnClickListener {
                val content = editContent.text.toString()

                // Length counts UTF-16 chars, including spaces: "abcd" (4) is rejected and "abcde"
                // (5) is sent.
                if (content.length < 5) {
                    ToastUtils.showToast(this@FeedBackActivity, "输入内容字数过少")
                } else {
                    submitContent(content)
                }
            }

            hintRobustView.setOnClickListener {
                // 隐藏方式查看数据
                debugTapCount++
                if (debugTapCount > 10) {
                    ToastUtils.showToast(this@FeedBackActivity, "userid:${UserInfoStore.userId.get()}")
                    testText.text = """
                        userid:${UserInfoStore.userId.get()}
                        extUserId:${UserInfoStore.extUserId.get()}
                        mallUserId:${UserInfoStore.mallUserId.get()}
                        deviceUUID:${AppInfoStore.deviceUuid.get()}
                        phone:${UserInfoStore.phone.get()}
                        jointBrandId:${AppInfoStore.jointMallBrandId.get()}
                        mallBrandId:${AppInfoStore.apiMallBrandId.get()}
                        oaid:${AppInfoStore.deviceOaid.get()}
                        pushkey:${AppInfoStore.pushRegId.get()}
                        brandPushToken:${AppInfoStore.brandPushToken.get()}
                        userImId:${UserInfoStore.imUserId.get()}
                                            """.trimIndent()
                }
            }

            testText.setOnClickListener {
                if (testText.text.isNotEmpty()) {
                    testTapCount++
                    if (testTapCount > 5) {
                        // From the sixth counted tap on, each tap starts another
                        // OnlyForTestActivity.
                        startActivity(Intent(this@FeedBackActivity, OnlyForTestActivity::class.java))
                    }
                }
            }
        }
    }

    private fun submitContent(content: String) {
        val reqJson = JsonObject()
        reqJson.addProperty("content", content)

        lifecycleScope.launch {
            // A new service proxy is created for each submission.
            val api = ServiceRegistry.create(FeedBackApi::class.java)
            // Any exception from the request is caught and dropped, so a network failure shows no
            // toast.
            runCatching {
                val result = api.recordFreeBack(reqJson)
                // Only code 20000 counts as success; any other code shows the error toast.
                if (result.code == 20000) {
                    ToastUtils.showToast(this@FeedBackActivity, "提交成功")
                } else {
                    ToastUtils.showToast(this@FeedBackActivity, "服务器异常")
                }
            }
        }
    }

}
