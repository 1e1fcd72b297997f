/*
 * Lists the user's own mind evaluations and decides, from each tapped item's evalutionStatus,
 * which screen opens next.
 */
package com.zenvetia.yiyunguess.evaluation.mind

import android.content.Context
import android.content.Intent
import com.zenvetia.yiyunguess.app_yiyun_native.Callback
import com.zenvetia.yiyunguess.app_yiyun_native.NativeChannel
import com.zenvetia.yiyunguess.evaluation.HealthEvaluationListAdapter
import com.zenvetia.yiyunguess.evaluation.MyEvaluationActivity

class MyMindEvaluationActivity : MyEvaluationActivity() {

    companion object IntentFactory {
        fun createIntent(context: Context, skuId: Int): Intent {
            return Intent(context, MyMindEvaluationActivity::class.java).apply {
                putExtra("skuId", skuId)
                putExtra("questionType", 1)
            }
        }
    }

    override fun createAdapter(): HealthEvaluationListAdapter {
        // The adapter is built with an empty list, useBuyStatus set to true and this screen's
        // skuId.
        val adapter = MindEvaluationListAdapter(emptyList(), true, getSkuId()) {
            // The tapped item is stamped with the skuId before it is passed to the next screen.
            it.skuId = getSkuId()
            val status = it.evalutionStatus //0：未评估（跳前测引导页），1：已评估（跳测评结果下载h5），2：历史测评（跳答题中页继续答题））
            // Status 1 sends the same orderNo and id map as
            // MindEvaluationActivity.navigateToResult. Status 2 resumes in MindEvaluationActivity.
            // Any other value, null included, opens the guide.
            if (status == 1) {
                NativeChannel.invokeMethod(
                    "toEvaluationResultH5Page",
                    mapOf("orderNo" to (it.orderId ?: ""), "id" to (it.id ?: 0).toString())
                )
                (this.application as? Callback)?.onSuccess()
            } else if (status == 2) {
                startActivity(MindEvaluationActivity.IntentFactory.createIntent(this, it))
            } else {
                startActivity(MindEvaluationGuideActivity.IntentFactory.createIntent(this, it))
            }
        }
        return adapter
    }
}
