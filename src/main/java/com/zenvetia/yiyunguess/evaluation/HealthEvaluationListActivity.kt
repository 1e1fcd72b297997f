/*
 * Shows a paged list of evaluation items from HealthEvaluationViewModel and reloads the first page
 * on every resume and on every user change. Tapping an item routes it by purchase and status. An
 * unbought item first goes through a zero-price order check. Other items open the result,
 * evaluation or guide screen. pendingEvaluationItem holds the tapped item until the asynchronous
 * order id arrives. LiveData observers fill the list, show toasts and end the refresh layout's
 * pull or load-more state. Subclasses may replace the adapter and the "my evaluation" action.
 */
package com.zenvetia.yiyunguess.evaluation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.AppInfoStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.calligraphy.base.BaseNeedLoginActivity
import com.zenvetia.calligraphy.base.SimpleItemDecoration
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.Tracker
import com.zenvetia.yiyunguess.app_yiyun_native.FlutterEventSender
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityHealthEvaluationListBinding
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity

@Route(group = "home", path = "/home/HealthEvaluationListActivity")
open class HealthEvaluationListActivity : BaseNeedLoginActivity() {

    companion object IntentBuilder {
        /**
         * Always sets questionType to 2, the same default onCreate falls back to.
         */
        fun createIntent(context: Context, skuId: Int): Intent {
            return Intent(context, HealthEvaluationListActivity::class.java).apply {
                putExtra("skuId", skuId)
                putExtra("questionType", 2)
            }
        }
    }

    private lateinit var binding: ActivityHealthEvaluationListBinding
    private val viewModel: HealthEvaluationViewModel by viewModels()
    private lateinit var adapter: HealthEvaluationListAdapter
    protected val items = ArrayList<EvaluationItemEntity>()
    protected var pendingEvaluationItem: EvaluationItemEntity? = null

    protected var skuId: Int = 0
        private set
    private var questionType: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityHealthEvaluationListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(StringResourceIds.health_evaluation_title))

        // With a null intent or a missing extra, skuId becomes 0 and questionType becomes 2.
        skuId = intent?.getIntExtra("skuId", 0) ?: 0
        questionType = intent?.getIntExtra("questionType", 2) ?: 2

        setupRecyclerView()
        observeViewModel()
        bindListeners()
    }

    /**
     * onResume follows onCreate, so this also loads the first page on first display, and it
     * reloads after returning from any evaluation screen.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * The evaluate button's visibility depends on login state, so it is recomputed here;
     * setupRecyclerView sets its initial state.
     */
    override fun onUserChanged() {
        super.onUserChanged()
        refreshData()
        updateEvaluateButtonVisibility()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = createAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setColor(Color.parseColor("#F6F7FA"))
                .setShowLastDivider(false)
                .setHeight(AndroidUtils.dpToPx(this, 1f).toInt())
                .build()
        )
        updateEvaluateButtonVisibility()
    }

    /**
     * The click callback changes the tapped item in place, which is the same object held in items,
     * before choosing a screen. Logged-out taps are dropped without feedback.
     */
    open fun createAdapter(): HealthEvaluationListAdapter {
        return HealthEvaluationListAdapter(items) { item ->
            if (!AppInfoStore.loginStatus.get()) {
                return@HealthEvaluationListAdapter
            }
            pendingEvaluationItem = item
            pendingEvaluationItem?.skuId = skuId
            // A null or empty family member list gives 0.
            pendingEvaluationItem?.selectMemberId = item.familyMemberIds?.firstOrNull() ?: 0
            // The item is already stored in pendingEvaluationItem with skuId set, even when this
            // branch only shows a toast.
            if (item.id == null) {
                ToastUtils.showToast(this, getString(StringResourceIds.al_coming_soon_stay_tuned))
                return@HealthEvaluationListAdapter
            }
            if (item.isBuy == 0) {
                // Not bought yet: the order is created first and the guide opens once its id arrives
                val itemId = item.id ?: return@HealthEvaluationListAdapter
                // A null productId is sent as 0. The answer arrives through getZeroOrderMessage.
                viewModel.checkZeroOrder(itemId, item.productId ?: 0, skuId)
                return@HealthEvaluationListAdapter
            }
            // A status of 1 opens the result screen and 2 opens the evaluation screen. Any other
            // value, including null, opens the guide.
            when (item.evalutionStatus) {
                1 -> {
                    startActivity(EvaluationResultActivity.createIntent(this, pendingEvaluationItem))
                }

                2 -> {
                    startActivity(EvaluationActivity.createIntent(this, pendingEvaluationItem))
                }

                else -> {
                    startActivity(EvaluationGuideActivity.createIntent(this, pendingEvaluationItem))
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.getEmptyState().observe(this) { isEmpty ->
            if (isEmpty) {
                ToastUtils.showToast(this, getString(StringResourceIds.al_no_evaluation_yet))
            }
        }
        viewModel.getLoadFailed().observe(this) { isFailed ->
            if (isFailed) {
                ToastUtils.showToast(this, getString(StringResourceIds.al_refresh_failed))
            }
        }
        viewModel.getLoadFinished().observe(this) { isFinished ->
            if (isFinished) {
                finishRefreshing()
            }
        }
        viewModel.getEndReached().observe(this) { isEndReached ->
            if (isEndReached) {
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        viewModel.getItems().observe(this) { newItems ->
            // A first page replaces the list, later pages append. An empty or null first page
            // clears the list; an empty or null later page changes nothing.
            if (viewModel.getCurrentPage() == 1) {
                items.clear()
            } else if (newItems.isNullOrEmpty()) return@observe
            newItems?.let { items.addAll(it) }
            adapter.setItems(items)
        }
        // A non-empty value is the id of the order that was just created
        viewModel.getZeroOrderMessage().observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                pendingEvaluationItem?.let { item ->
                    item.orderId = message
                    item.isBuy = 1
                }
                startActivity(EvaluationGuideActivity.createIntent(this, pendingEvaluationItem))
            } else {
                startActivity(EvaluationGuideActivity.createIntent(this, pendingEvaluationItem))
            }
        }
    }

    private fun bindListeners() {
        // A pull reloads page 1 and clears the no-more-data state.
        binding.smartRefreshLayout.setOnRefreshListener { _ ->
            refreshData()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener { _ ->
            loadMore()
        }
        // Sends a tracking event and a Flutter event, then closes this screen.
        binding.layoutConsult.setOnClickListener {
            Tracker.track("yycc1006", "xlcp_page")
            FlutterEventSender.sendEvent("toConsultPage", "跳转咨询页面")
            finish()
        }
        binding.layoutMyEvaluation.setOnClickListener {
            if (!AppInfoStore.loginStatus.get()) {
                return@setOnClickListener
            }
            Tracker.track("yycc1007", "xlcp_page")
            openMyEvaluation()
        }
    }

    /**
     * Open so subclasses can send the user to a different screen while still reusing the login
     * check and the tracking event.
     */
    open fun openMyEvaluation() {
        startActivity(MyEvaluationActivity.createIntent(this, skuId))
    }

    private fun refreshData() {
        // Without this reset, load-more would stay disabled after an earlier request reached the
        // end.
        binding.smartRefreshLayout.resetNoMoreData()
        viewModel.refreshEvaluateList(questionType)
    }

    private fun loadMore() {
        viewModel.loadMoreEvaluateList(questionType)
    }

    /**
     * Ends only one gesture per finished signal, and an active refresh is checked before
     * load-more.
     */
    private fun finishRefreshing() {
        when {
            binding.smartRefreshLayout.isRefreshing -> binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.isLoading -> binding.smartRefreshLayout.finishLoadMore()
        }
    }

    private fun updateEvaluateButtonVisibility() {
        // INVISIBLE keeps the button's space in the layout while the user is logged out.
        binding.layoutMyEvaluation.visibility = if (AppInfoStore.loginStatus.get()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
