/*
 * Lists the user's evaluations and opens the matching screen when one is tapped. onResume asks the
 * view model for the list each time the screen returns, and observeData switches between the list
 * and an empty layout as results arrive. The adapter is built once through the open createAdapter,
 * so a subclass can change what a tap does while reusing the rest.
 */
package com.zenvetia.yiyunguess.evaluation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.base.SimpleItemDecoration
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityMyEvaluationBinding

open class MyEvaluationActivity : BaseActivity() {

    private lateinit var binding: ActivityMyEvaluationBinding
    private var skuId: Int = 0
    private val viewModel: HealthEvaluationViewModel by viewModels()
    private var questionType = 2
    private lateinit var adapter: HealthEvaluationListAdapter
    companion object {
        fun createIntent(context: Context, skuId: Int): Intent {
            return Intent(context, MyEvaluationActivity::class.java).apply {
                putExtra("skuId", skuId)
                putExtra("questionType",2)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMyEvaluationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding and content view are set before super.onCreate, so the layout is already in
        // place when the base class's onCreate runs.
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(StringResourceIds.my_evaluation_title))
        readIntentExtras()
        // This must run before observeData, because the observer writes into the lateinit adapter.
        setupRecyclerView()
        observeData()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Querying on every resume refreshes statuses that changed on screens opened from this
        // list.
        viewModel.queryMyEvaluationList(questionType)
    }

    open fun createAdapter(): HealthEvaluationListAdapter {
        return HealthEvaluationListAdapter(emptyList(), true, skuId,{
            // Before routing, the item receives this screen's skuId and its first family member
            // id, or 0 when there is none.
            it.skuId = getSkuId()
            it.selectMemberId = it.familyMemberIds?.getOrNull(0) ?: 0
            // Open the screen that matches the evaluation status
            when (it.evalutionStatus) {
                // Status 1 opens the result, 2 opens the evaluation itself, and any other value
                // opens the guide.
                1 -> {
                    startActivity(EvaluationResultActivity.createIntent(this, it))
                }
                2 -> {
                    startActivity(EvaluationActivity.createIntent(this, it))
                }
                else -> {
                    startActivity(EvaluationGuideActivity.createIntent(this, it))
                }

            }
        })
    }

    private fun readIntentExtras() {
        // Missing extras fall back to skuId 0 and questionType 2, the same type that createIntent
        // always sends.
        skuId = intent?.getIntExtra("skuId", 0) ?: 0
        questionType = intent?.getIntExtra("questionType", 2) ?: 2
    }

    protected fun getSkuId(): Int {
        return skuId
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = createAdapter()
        binding.recyclerView.adapter = adapter
        // This draws a 1 dp divider between rows and skips the one after the last row.
        binding.recyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setColor(Color.parseColor("#F6F7FA"))
                .setDrawLastItem(false)
                .setSize(AndroidUtils.dpToPx(this, 1.0f).toInt())
                .build()
        )
    }

    private fun observeData() {
        viewModel.getItems().observe(this) { items ->
            if (!items.isNullOrEmpty()) {
                adapter.setItems(items)
                binding.recyclerView.visibility = View.VISIBLE
                binding.layoutEmpty.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
            }
        }
    }

    private fun bindClickListeners() {
        binding.tvGo.setOnClickListener { finish() }
    }
}
