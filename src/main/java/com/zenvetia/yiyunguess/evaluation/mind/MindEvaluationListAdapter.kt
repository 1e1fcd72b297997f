/*
 * Changes how the status badge looks on the shared evaluation list rows for mind evaluations,
 * overriding both the free-status and the buy-status label.
 */
package com.zenvetia.yiyunguess.evaluation.mind

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.evaluation.HealthEvaluationListAdapter
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity

class MindEvaluationListAdapter(
    _list: List<EvaluationItemEntity>,
    useBuyStatus: Boolean = false,
    skuId: Int = 0,
    _onItem: (EvaluationItemEntity) -> Unit
) :
    HealthEvaluationListAdapter(_list, useBuyStatus, skuId, _onItem) {

    /**
     * Only an item with an id and exclusiveVip equal to 1 gets the gold VIP-exclusive badge. Every
     * other item, including one whose exclusiveVip is null, has the label hidden.
     */
    override fun bindFreeStatus(tvFree: TextView, entity: EvaluationItemEntity) {
        if ((entity.id != null && entity.exclusiveVip ?: 0 == 1)) {
            tvFree.setBackgroundResource(R.drawable.health_evaluation_item_gold_status_bg)
            tvFree.setTextColor(Color.parseColor("#6C4600"))
            tvFree.text = tvFree.context.getString(R.string.al_vip_exclusive)
        } else {
            tvFree.visibility = View.GONE
        }
    }

    override fun bindBuyStatus(tvFree: TextView, entity: EvaluationItemEntity) {
        // Starts from the red "bought" badge with white text. Only isBuy == 2 switches to the gold
        // VIP-exclusive style, so null or any other value keeps the red defaults.
        var bgDrawable = R.drawable.health_evaluation_item_red_status_bg
        var textColor = Color.parseColor("#FFFFFF")
        var text = tvFree.context.getString(R.string.al_buy_done)
        if (entity.isBuy == 2) {
            bgDrawable = R.drawable.health_evaluation_item_gold_status_bg
            textColor = Color.parseColor("#6C4600")
            text = tvFree.context.getString(R.string.al_vip_exclusive)
        }

        tvFree.setBackgroundResource(bgDrawable)
        tvFree.setTextColor(textColor)
        tvFree.text = text
    }
}
