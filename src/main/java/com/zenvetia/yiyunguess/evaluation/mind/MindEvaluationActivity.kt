/*
 * Runs the mind evaluation on top of EvaluationActivity. It is launched with the item under the
 * "evaluationItemEntity" extra and titles the screen from that item. When finished, it hands
 * control to a result H5 page through NativeChannel.
 */
package com.zenvetia.yiyunguess.evaluation.mind

import android.content.Context
import android.content.Intent
import com.zenvetia.yiyunguess.app_yiyun_native.Callback
import com.zenvetia.yiyunguess.app_yiyun_native.NativeChannel
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.evaluation.EvaluationActivity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity

class MindEvaluationActivity : EvaluationActivity() {

    companion object IntentFactory {
        fun createIntent(context: Context, entity: EvaluationItemEntity?): Intent {
            return Intent(context, MindEvaluationActivity::class.java).apply {
                putExtra("evaluationItemEntity", entity)
            }
        }
    }

    /**
     * A missing orderId is sent as an empty string and a missing id as "0". The application is
     * told of success only if it implements Callback; otherwise nothing further happens.
     */
    override fun navigateToResult() {
        NativeChannel.invokeMethod(
            "toEvaluationResultH5Page",
            mapOf(
                "orderNo" to (evaluationItem?.orderId ?: ""),
                "id" to (evaluationItem?.id ?: 0).toString()
            )
        )
        (application as? Callback)?.onSuccess()
    }

    /**
     * The text argument is ignored: the item's title wins, falling back to the mind evaluation
     * title string.
     */
    override fun applyTitle(text: String?) {
        super.applyTitle(
            evaluationItem?.title ?: getString(R.string.mind_evaluation_title)
        )
    }
}
