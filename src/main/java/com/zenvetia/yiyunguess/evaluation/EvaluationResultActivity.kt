package com.zenvetia.yiyunguess.evaluation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.base.SimpleItemDecoration
import com.zenvetia.calligraphy.ui.bbs.advertise.AdPosition
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.calligraphy.utils.DimenUtils
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityEvaluationResultBinding
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationResultScoreEntity
import com.zenvetia.yiyunguess.evaluation.entity.FamilyMemberEntity

class EvaluationResultActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, evaluationItem:EvaluationItemEntity?): Intent {
            val intent = Intent(context, EvaluationResultActivity::class.java)
            intent.putExtra("evaluationItemEntity", evaluationItem)
            return intent
        }
    }

    private val membersModel: MembersModel by viewModels()
    private val healthViewModel: HealthEvaluationViewModel by viewModels()
    private lateinit var binding:ActivityEvaluationResultBinding
    private var scrollThreshold = 0f

    private val healthyMemberAdapter by lazy { HealthyMemberAdapter() }
    private val scroller by lazy { KotlinExt.createRecyclerViewScroller(this) }
    /**
     * The entity from the intent is changed in place further down: selectMemberId, orderId, isBuy,
     * title and vipExpire. Every later screen that gets it through createIntent sees those
     * changes.
     */
    private val evaluationItem by lazy { intent?.getParcelableExtra<EvaluationItemEntity>("evaluationItemEntity") }

    private lateinit var evaluationListAdapter:HealthEvaluationListAdapter
    private val suggestAdapter by lazy { SuggestItemAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityEvaluationResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding is set as content before super.onCreate runs. This order lets BaseActivity
        // find the layout while it initialises.
        super.onCreate(savedInstanceState)
        scrollThreshold = AndroidUtils.dpToPx(this, 60f)
        setupRecyclers()
        observeViewModels()
        bindClickListeners()
    }

    private fun loadEvaluationResult() {
        // Missing ids fall back to 0, and a missing orderId falls back to an empty string.
        healthViewModel.fetchEvaluationResult(evaluationItem?.id ?: 0,
            evaluationItem?.selectMemberId ?: 0,
            evaluationItem?.orderId ?: "")
    }

    private fun setupRecyclers() {
        // mutate() gives the title bar its own drawable, so the alpha change does not reach other
        // views that share the same background. The bar starts fully transparent and the scroll
        // listener fades it in.
        binding.titleBar.background.mutate().alpha  = 0
        healthyMemberAdapter.setAddClickListener(object: HealthyMemberAdapter.AddClickListener {
            override fun onItemClick(view: View, position: Int) {
                val entity = healthyMemberAdapter.getItem(position)
                binding.tvName.text = entity.name
                binding.tvGo.text = if(getString(R.string.al_my_selft) == entity.name){
                    getString(R.string.al_test_now)
                }else {
                    getString(R.string.al_ta_test)
                }
                // The new member id is stored on the shared entity before reloading, so the
                // refetch and any later navigation use the chosen member. A null id becomes 0.
                evaluationItem?.selectMemberId = entity.id ?: 0
                loadEvaluationResult()
            }

            override fun onAddClicked() {
                openAddMember()
            }
        })
        binding.memberRecyclerView.adapter=healthyMemberAdapter
        binding.memberRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.memberRecyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .color(Color.TRANSPARENT)
                .includeEdge(false)
                .space(DimenUtils.dpToPx(16).toInt())
                .build()
        )
        binding.tipsRecyclerView.adapter = suggestAdapter
        binding.moreRecyclerView.layoutManager = LinearLayoutManager(this)
        evaluationListAdapter = HealthEvaluationListAdapter(listOf(), onItemClick = click@{
            if(it.id == null){
                ToastUtils.showToast(this, getString(R.string.al_coming_soon_stay_tuned))
                return@click
            }
            val evalutionStatus = it.evalutionStatus
            // isBuy == 0 starts a zero order first. Navigation then happens in the
            // zeroOrderMessage observer, not here.
            if(it.isBuy == 0) {
                healthViewModel.checkZeroOrder(it.id!!, it.productId ?: 0, evaluationItem?.skuId ?: 0)
            }else {
                // Status 1 reopens this result screen, status 2 opens the evaluation screen, and
                // any other status opens the guide. All of these pass this screen's entity, not
                // the tapped item.
                if(evalutionStatus == 1){
                    startActivity(
                        createIntent(this, evaluationItem)
                    )
                }else if(evalutionStatus == 2){
                    startActivity(
                        EvaluationActivity.createIntent(this, evaluationItem)
                    )
                }else {
                    startActivity(
                        EvaluationGuideActivity.createIntent(
                            this,
                            evaluationItem
                        )
                    )
                }
                // Closing this screen keeps only one result screen on the back stack after the
                // relaunch with status 1.
                finish()
            }
        })
        binding.moreRecyclerView.adapter=evaluationListAdapter
        binding.moreRecyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .color(Color.parseColor("#F6F7FA"))
                .includeEdge(false)
                .space(AndroidUtils.dpToPx(this, 1f).toInt())
                .build()
        )
    }

    private fun observeViewModels() {
        membersModel.memberList.observe(this){
            healthyMemberAdapter.setItems(it)
            healthyMemberAdapter.selectedMemberId = evaluationItem?.selectMemberId ?:0
            healthyMemberAdapter.notifyDataSetChanged()
            // Scrolls the horizontal list so the preselected member is visible. The smooth
            // scroller is reused, so its target is reset each time.
            scroller.targetPosition = healthyMemberAdapter.selectedPosition
            binding.memberRecyclerView.layoutManager!!.startSmoothScroll(scroller)
        }
        binding.adView.defaultReqAd(AdPosition.AD_APP_HEALTH_TEST_RESULT, "", lifecycleScope,
            mapOf("questionnaireIdOfHealth" to (evaluationItem?.id ?: 0)))
        healthViewModel.result.observe(this) {
            // Full results show only when evaluateStatus is 1. A null result or any other status
            // shows the header for an unevaluated item.
            if (it != null && it.evaluateStatus == 1) {
                binding.tvResultTitle.visibility = View.GONE

                //有评测得分结果
                if (it.evaluateScore == null) {
                    binding.layoutResult.visibility = View.GONE
                } else {
                    //获取评测对应等级
                    healthViewModel.fetchResultScores(evaluationItem?.id ?:0){items->
                        if(items == null || items.isEmpty() || items.size < 3){
                            binding.layoutResult.visibility = View.GONE
                            return@fetchResultScores
                        }
                        binding.layoutResult.visibility = View.VISIBLE
                        updateScoreView(it.evaluateScore!!, items)
                    }
                }

                //提示条件，如果没有健康推荐就不展示
                binding.tipsRecyclerView.visibility = if (it.suggestionList.isNullOrEmpty()) View.GONE else View.VISIBLE
                suggestAdapter.setSuggestions(it.suggestionList)
                binding.tvAgain.visibility = View.VISIBLE

                binding.tvShare.visibility = View.VISIBLE
                binding.tvGo.visibility = View.GONE
            } else {
                //未进行过评测，不需要展示结果布局和推荐布局，展示未评测头部布局
                binding.layoutResult.visibility = View.GONE
                binding.tipsRecyclerView.visibility = View.GONE
                binding.tvResultTitle.visibility = View.VISIBLE

                binding.tvShare.visibility = View.GONE
                binding.tvAgain.visibility = View.GONE
                binding.tvGo.visibility = View.VISIBLE
            }
            // Keeps the existing title when the result is null or has no title, so the share
            // dialog still has a title.
            evaluationItem?.title = it?.title ?: evaluationItem?.title
            evaluationItem?.vipExpire =
                if (it != null && it.isBuy != null && it.isBuy == 2) {
                    val vip = UserInfoStore.getStationUserVip().get()
                    vip != null && vip.vipStatus == 2
                } else {
                    false
                }
        }
        healthViewModel.items.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.layoutMore.visibility = View.GONE
            } else {
                binding.layoutMore.visibility = View.VISIBLE
                evaluationListAdapter.setItems(it)
            }
        }
        healthViewModel.zeroOrderMessage.observe(this){
            // A non-empty message is taken as the new orderId, and the item is marked bought
            // (isBuy = 1) before the guide opens. An empty or null message opens the guide with
            // the entity unchanged. The screen closes in every case.
            if(it != null && it.isNotEmpty()) {
                if(evaluationItem != null){
                    evaluationItem!!.orderId = it
                    evaluationItem!!.isBuy = 1
                    startActivity(EvaluationGuideActivity.createIntent(this, evaluationItem!!))
                }else {
                    startActivity(EvaluationGuideActivity.createIntent(this, null))
                }
            }else {
                startActivity(EvaluationGuideActivity.createIntent(this, evaluationItem))
            }
            finish()
        }
        // Loading starts only after all observers are registered, so no early emission is missed.
        membersModel.loadMemberList()
        healthViewModel.fetchEvaluationDetail(evaluationItem?.id ?: 0)
    }

    private fun bindClickListeners() {
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX, scrollY, oldX, oldY ->
            if (scrollY < scrollThreshold) {
                // Fades the title bar in over the first scrollThreshold pixels. With a threshold
                // of 60 px and scrollY of 30, alpha is 30 * 255 / 60 = 127.5, truncated to 127.
                binding.titleBar.background.mutate().alpha = (scrollY * 255 / scrollThreshold).toInt()
            } else {
                binding.titleBar.background.mutate().alpha = 255
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.tvFoodRecommend.setOnClickListener { finish() }
        binding.tvMore.setOnClickListener {
            startActivity(HealthEvaluationListActivity.intentBuilder.createIntent(
                this,
                evaluationItem?.skuId ?: 0).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            ))
            finish()
        }
        binding.tvAgain.setOnClickListener {
            startActivity(EvaluationGuideActivity.createIntent(this, evaluationItem))
            finish()
        }
        binding.tvShare.setOnClickListener {
            EvaluationShareDialog.newInstance(
                evaluationItem?.title?:"", evaluationItem?.coverUrl ?: ""
            ).showNow(supportFragmentManager, "EvaluationShareDialog")
        }
        binding.tvGo.setOnClickListener {
            startActivity(EvaluationGuideActivity.createIntent(this, evaluationItem))
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateScoreView(score: Int, items: List<EvaluationResultScoreEntity>) {
        // 更新状态文字与背景色
        if(score <  items[0].endNum) {
            binding.tvHealthStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00D99D"))
            binding.tvHealthStatus.text = getString(R.string.al_green_light)
            binding.tvHealthStatusTips.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F5FDFD"))
            binding.tvHealthStatusTips.setTextColor(Color.parseColor("#00D99D"))
            binding.tvHealthStatusTips.text = getString(R.string.al_evaluation_score, score, items[0].conclusion)
        }else if(score <=  items[1].endNum) {
            binding.tvHealthStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F18D0F"))
            binding.tvHealthStatus.text = getString(R.string.al_yellow_light)
            binding.tvHealthStatusTips.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FDF3E7"))
            binding.tvHealthStatusTips.setTextColor(Color.parseColor("#F18D0F"))
            binding.tvHealthStatusTips.text = getString(R.string.al_evaluation_score, score, items[1].conclusion)
        }else {
            binding.tvHealthStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FE4633"))
            binding.tvHealthStatus.text = getString(R.string.al_red_light)
            binding.tvHealthStatusTips.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FEECEA"))
            binding.tvHealthStatusTips.setTextColor(Color.parseColor("#FE4633"))
            binding.tvHealthStatusTips.text = getString(R.string.al_evaluation_score, score, items[2].conclusion)
        }

        // The progress bar gets all three band limits, so it needs the same first three entries
        // that picked the colour above.
        binding.evaluationProgress.setProgress(score, items[0].endNum, items[1].endNum, items[2].endNum)
    }

    fun openAddMember() {
        AddMembersActivity.launcher.launch(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            val bundle = data.extras
            if (bundle != null) {
                val member =
                    bundle.getParcelable<FamilyMemberEntity>("bundleData")
                if (member != null) {
                    // Leaves early if the adapter is no longer a HealthyMemberAdapter.
                    val adapter = binding.memberRecyclerView.adapter as? HealthyMemberAdapter ?: return
                    adapter.addItem(member)
                    // A member without an id is still added, but it does not become selected and
                    // the list does not scroll to it.
                    if(member.id != null) {
                        adapter.selectedMemberId = member.id!!
                        adapter.notifyDataSetChanged()
                        scroller.targetPosition = adapter.selectedPosition
                        binding.memberRecyclerView.layoutManager!!.startSmoothScroll(scroller)
                    }
                }
            }
        }
    }
}
