/*
 * Lists the mind evaluations. The screen is reachable by the ARouter path
 * "/home/MindEvaluationListActivity" or by createIntent, which passes the skuId with questionType
 * 1. Tapping an item opens MindEvaluationDetailActivity, and the my-evaluation entry opens
 * MyMindEvaluationActivity for the same skuId.
 */
package com.zenvetia.yiyunguess.evaluation.mind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.evaluation.HealthEvaluationListActivity
import com.zenvetia.yiyunguess.evaluation.HealthEvaluationListAdapter
import app.prefs.AppInfoStore

@Route(group = "home", path = "/home/MindEvaluationListActivity")
class MindEvaluationListActivity : HealthEvaluationListActivity() {

    companion object IntentFactory {
        fun createIntent(context: Context, skuId: Int): Intent {
            return Intent(context, MindEvaluationListActivity::class.java).apply {
                putExtra("skuId", skuId)
                putExtra("questionType", 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTitle(getString(R.string.mind_evaluation_title))
        // Page-view tracking event, sent on every creation of this screen.
        Tracker.track("yycc92", "xlcslby_page")
    }

    override fun openMyEvaluation() {
        //我的测评
        startActivity(
            MyMindEvaluationActivity.IntentFactory.createIntent(
                this,
                skuId
            )
        )
    }

    override fun createAdapter(): HealthEvaluationListAdapter {
        val adapter = MindEvaluationListAdapter(items) {
            // Taps do nothing at all while the user is logged out.
            if (AppInfoStore.loginStatus.get()) {
                // The argument reads "vip,price": 1 when exclusiveVip == 1, else 2, then 3 when
                // price is null or 0.0, else 4. For example, a VIP item priced 9.9 gives "1,4".
                Tracker.track(
                    "yycc1008", "xlcp_page",
                    arrayOf("${(if ((it.exclusiveVip ?: 0) == 1) 1 else 2)},${if ((it.price ?: 0.0) == 0.0) 3 else 4}")
                )

                // The tapped entity is kept and stamped with this list's skuId even when it has no
                // id. An item without an id shows a coming-soon toast instead of opening.
                pendingEvaluationItem = it
                pendingEvaluationItem?.skuId = skuId
                if (it.id == null) {
                    ToastUtils.showToast(
                        this@MindEvaluationListActivity,
                        getString(R.string.al_coming_soon_stay_tuned)
                    )
                } else {
                    startActivity(MindEvaluationDetailActivity.createIntent(this, pendingEvaluationItem))
                }
            }
        }
        return adapter
    }
}
