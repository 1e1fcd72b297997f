/*
 * Shows the introduction for one mind evaluation before it starts. onCreate inflates the view
 * binding, sets the title, asks HealthEvaluationViewModel for the guide text and wires the start
 * button. The item passed under the "evaluationItemEntity" extra supplies the guide id. That same
 * item is handed on unchanged to MindEvaluationActivity, after which this screen closes.
 */
package com.zenvetia.yiyunguess.evaluation.mind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityMindEvaluationGuideBinding
import com.zenvetia.yiyunguess.evaluation.HealthEvaluationViewModel
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationGuideEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity

class MindEvaluationGuideActivity : BaseActivity() {

    companion object IntentFactory {
        fun createIntent(context: Context, entity: EvaluationItemEntity?): Intent {
            val intent = Intent(context, MindEvaluationGuideActivity::class.java).apply {
                putExtra("evaluationItemEntity", entity)
            }
            return intent
        }
    }

    private lateinit var binding: ActivityMindEvaluationGuideBinding
    private val viewModel: HealthEvaluationViewModel by viewModels()
    /**
     * Read from the intent on first use; null when the extra is absent.
     */
    private val evaluationItem by lazy {
        intent?.getParcelableExtra<EvaluationItemEntity>("evaluationItemEntity")
    }

    private fun showGuide(entity: EvaluationGuideEntity) {
        binding.apply {
            tvTitle.text = entity.title
            tvDescribe.text = entity.content
        }
    }

    /**
     * The observer is registered before the request is sent, so the answer reaches it. A null
     * guide shows a load-failure toast and leaves the texts untouched.
     */
    private fun loadGuide() {
        viewModel.getGuide().observe(
            this
        ) { entity ->
            if (entity != null) {
                showGuide(entity)
            } else {
                ToastUtils.showToast(
                    this,
                    getString(R.string.al_get_data_failed)
                )
            }
        }
        // With no item or no id, the request goes out with id 0.
        viewModel.getGuideDetail((evaluationItem?.id?: 0), 1)
    }

    private fun bindClickListener() {
        binding.apply {
            tvStart.setOnClickListener {
                startActivity(
                    MindEvaluationActivity.IntentFactory.createIntent(
                        this@MindEvaluationGuideActivity,
                        evaluationItem
                    )
                )
                // Finishing here removes the guide from the back stack, so Back from the
                // evaluation does not return to it.
                finish()
            }
        }
    }

    /**
     * binding is lateinit, so it must be assigned here before loadGuide or bindClickListener touch
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMindEvaluationGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        applyTitle(getString(R.string.mind_evaluation_title))
        loadGuide()
        bindClickListener()
    }
}
