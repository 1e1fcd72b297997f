/*
 * Shows a health evaluation result for one family member: a score band, suggestions, recommended
 * evaluations and an ad. onCreate inflates the binding, wires the member strip and the
 * recommendation list, and subscribes to the two view models. It then starts loading the members,
 * the result and the recommendations. The EvaluationItemEntity read from the intent is shared
 * mutable state: member selection, the result title and the VIP flag are written onto it, and it
 * is handed to the next screens. Most navigation starts another screen and finishes this one.
 */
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
        /**
         * Stores the entity under the same key that evaluationItem reads back. A null entity makes
         * the ids used in requests fall back to 0, and the orderId fall back to an empty string.
         */
        fun createIntent(context: Context, evaluationItem:EvaluationItemEntity?): Intent {
            val intent = Intent(context, EvaluationResultActivity::class.java)
            intent.putExtra("evaluationItemEntity", evaluationItem)
            return intent
        }
    }

    private val membersModel: MembersModel by viewModels()
    private val healthViewModel: HealthEvaluationViewModel by viewModels()
    private lateinit var binding:ActivityEvaluationResultBinding
    /**
     * Scroll distance in pixels over which the toolbar fades in. It stays 0 until onCreate sets it
     * to 60dp.
     */
    private var scrollThreshold = 0f

    private val healthyMemberAdapter by lazy { HealthyMemberAdapter() }
    private val scroller by lazy { KotlinExt.createRecyclerViewScrollerToPosition(this) }
    /**
     * Read once from the intent. Later writes to its fields change this same object, which the
     * following intents then carry.
     */
    private val evaluationItem by lazy { intent?.getParcelableExtra<EvaluationItemEntity>("evaluationItemEntity") }

    /**
     * Assigned in setupRecyclers. onCreate calls that before observeViewModels, so the items
     * observer finds it initialized.
     */
    private lateinit var evaluationListAdapter:HealthEvaluationListAdapter
    /** The recommendation last tapped; its zero-price order check answers through zeroOrderMessage. */
    private var recommendedItem: EvaluationItemEntity? = null
    private val suggestAdapter by lazy { SuggestItemAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityEvaluationResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        scrollThreshold = AndroidUtils.dpToPx(this, 60f)
        setupRecyclers()
        observeViewModels()
        bindClickListeners()
    }

    /**
     * Requests the result for the questionnaire id, the currently selected member and the orderId.
     * Missing values become 0 or an empty string. It runs once at startup and again whenever a
     * different member is tapped.
     */
    private fun loadEvaluationResult() {
        healthViewModel.getEvaluationResult(evaluationItem?.id ?: 0,
            evaluationItem?.selectMemberId ?: 0,
            evaluationItem?.orderId ?: "")
    }

    private fun setupRecyclers() {
        // The toolbar starts fully transparent. mutate() keeps the alpha change on this drawable
        // instead of on state shared with other users of the same resource.
        binding.toolBar.background.mutate().alpha  = 0
        healthyMemberAdapter.setAddClickListener(object: HealthyMemberAdapter.AddClickListener() {
            override fun onItemClick(view: View, position: Int) {
                val entity = healthyMemberAdapter.getItem(position)
                binding.tvName.text = entity.name
                // When the tapped member's name equals the al_my_selft text, the button shows
                // al_test_now; for any other member it shows al_ta_test.
                binding.tvGo.text = if(getString(R.string.al_my_selft) == entity.name){
                    getString(R.string.al_test_now)
                }else {
                    getString(R.string.al_ta_test)
                }
                // The new member id is stored on the shared entity before reloading, so the
                // refetch and any later navigation use the chosen member. A null id becomes 0.
                // Rebinding the selected row reports it again; only a new member reloads.
                val changed = evaluationItem?.selectMemberId != (entity.id ?: 0)
                evaluationItem?.selectMemberId = entity.id ?: 0
                if (changed) loadEvaluationResult()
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
        // A tapped recommendation without an id only shows a toast. Otherwise it takes this
        // screen's skuId and is remembered as recommendedItem. If isBuy is 0, a zero-price order
        // check runs, and its answer arrives in the getZeroOrderMessage observer. Any other isBuy
        // value navigates at once by evaluation status.
        evaluationListAdapter = HealthEvaluationListAdapter(listOf(), onItem = click@{
            if(it.id == null){
                ToastUtils.showToast(this, getString(R.string.al_coming_soon_stay_tuned))
                return@click
            }
            val evalutionStatus = it.evalutionStatus
            it.skuId = evaluationItem?.skuId ?: 0
            recommendedItem = it
            if(it.isBuy == 0) {
                healthViewModel.checkZeroOrder(it.id!!, it.productId ?: 0, evaluationItem?.skuId ?: 0)
            }else {
                // Status 1 reopens this result screen, status 2 opens the evaluation screen, and
                // any other status opens the guide, each for the tapped item.
                if(evalutionStatus == 1){
                    startActivity(
                        createIntent(this, it)
                    )
                }else if(evalutionStatus == 2){
                    startActivity(
                        EvaluationActivity.createIntent(this, it)
                    )
                }else {
                    startActivity(
                        EvaluationGuideActivity.createIntent(
                            this,
                            it
                        )
                    )
                }
                // Closes this result screen after starting any of the three targets.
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
        // On every member list, the adapter gets the items and the entity's selectMemberId,
        // refreshes fully, then smooth-scrolls to the selected row. The scroller is reused for
        // each scroll.
        membersModel.getMemberList().observe(this){
            healthyMemberAdapter.setItems(it)
            healthyMemberAdapter.setSelectedMemberId(evaluationItem?.selectMemberId ?:0)
            healthyMemberAdapter.notifyDataSetChanged()
            scroller.targetPosition = healthyMemberAdapter.getSelectedPosition()
            binding.memberRecyclerView.layoutManager!!.startSmoothScroll(scroller)
        }
        // Requests the ad for this slot, passing the questionnaire id (0 when absent) as an extra
        // parameter.
        binding.adView.defaultReqAd(AdPosition.AD_APP_HEALTH_TEST_RESULT, "", lifecycleScope,
            mapOf("questionnaireIdOfHealth" to (evaluationItem?.id ?: 0)))
        // Only a result with evaluateStatus 1 shows the score, suggestions, retest and share. A
        // null result or any other status shows the not-yet-evaluated header and the go button
        // instead.
        healthViewModel.getResult().observe(this) {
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
                        // Here it is still the outer result, because the callback names its own
                        // argument items.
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
            // The result's title replaces the entity's title only when present. The share dialog
            // reads this field.
            evaluationItem?.title = it?.title ?: evaluationItem?.title
            // The flag is true only when the result has isBuy 2 and the stored VIP has vipStatus
            // 2. A null result or any other isBuy value gives false.
            evaluationItem?.isVipExpire =
                if (it != null && it.isBuy != null && it.isBuy == 2) {
                    val vip = UserInfoStore.stationUserVip.get()
                    vip != null && vip.vipStatus == 2
                } else {
                    false
                }
        }
        healthViewModel.getItems().observe(this) {
            // An empty or null list hides the section without clearing the adapter, so its
            // previous items stay in it.
            if (it.isNullOrEmpty()) {
                binding.groupMore.visibility = View.GONE
            } else {
                binding.groupMore.visibility = View.VISIBLE
                evaluationListAdapter.setItems(it)
            }
        }
        healthViewModel.getZeroOrderMessage().observe(this){
            // A non-empty message is taken as the tapped recommendation's new orderId, and it is
            // marked bought (isBuy = 1) before its guide opens. An empty or null message opens the
            // guide with the item unchanged. The screen closes in every case.
            if(it != null && it.isNotEmpty()) {
                if(recommendedItem != null){
                    recommendedItem!!.orderId = it
                    recommendedItem!!.isBuy = 1
                    startActivity(EvaluationGuideActivity.createIntent(this, recommendedItem!!))
                }else {
                    startActivity(EvaluationGuideActivity.createIntent(this, null))
                }
            }else {
                startActivity(EvaluationGuideActivity.createIntent(this, recommendedItem))
            }
            finish()
        }
        // The loads start only after every observer is registered, so no response lands before its
        // observer exists.
        membersModel.loadMemberList()
        loadEvaluationResult()
        healthViewModel.queryRecommendList(evaluationItem?.id ?: 0)
    }

    private fun bindClickListeners() {
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX, scrollY, oldX, oldY ->
            if (scrollY < scrollThreshold) {
                // Alpha rises linearly with scroll. For example, at a density of 3 the threshold
                // is 180px, and scrollY 90 gives 90*255/180 = 127.5, truncated to 127. Beyond the
                // threshold the toolbar stays opaque at 255.
                binding.toolBar.background.mutate().alpha = (scrollY * 255 / scrollThreshold).toInt()
            } else {
                binding.toolBar.background.mutate().alpha = 255
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.tvFoodRecommend.setOnClickListener { finish() }
        binding.tvMore.setOnClickListener {
            // CLEAR_TOP with SINGLE_TOP brings back an existing list screen if one is in the task,
            // removing the screens above it, instead of stacking a new copy.
            startActivity(HealthEvaluationListActivity.createIntent(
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
            // Title and cover fall back to empty strings. showNow adds the dialog synchronously
            // under a fixed tag.
            EvaluationShareDialog.newInstance(
                evaluationItem?.title?:"", evaluationItem?.coverUrl ?: ""
            ).showNow(supportFragmentManager, "EvaluationShareDialog")
        }
        binding.tvGo.setOnClickListener {
            startActivity(EvaluationGuideActivity.createIntent(this, evaluationItem))
            finish()
        }
    }

    /**
     * Bands are checked in list order, so endNum must rise from items[0] to items[2]. The first
     * bound is exclusive and the second inclusive. With endNums 40, 70 and 100: 39 is green, 40
     * and 70 are yellow, and 71 is red. Each band sets the label tint, the tips tint, the text
     * color and the text with that band's conclusion.
     */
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

        // The progress view gets the score and all three band limits, whichever band was chosen.
        binding.evaluationProgress.bindProgress(score, items[0].endNum, items[1].endNum, items[2].endNum)
    }

    /**
     * Opens the add-member screen. onActivityResult below reads a member from a RESULT_OK result
     * under the key bundleData.
     */
    fun openAddMember() {
        AddMembersActivity.start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, or a missing intent, bundle or member, leaves the strip
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            val bundle = data.extras
            if (bundle != null) {
                val member =
                    bundle.getParcelable<FamilyMemberEntity>("bundleData")
                if (member != null) {
                    // as? returns from the method when the adapter is not a HealthyMemberAdapter.
                    val adapter = binding.memberRecyclerView.adapter as? HealthyMemberAdapter ?: return
                    adapter.addItem(member)
                    // A member without an id is added but not selected. One with an id becomes the
                    // selection, and the strip scrolls to it as in the member list observer.
                    if(member.id != null) {
                        adapter.setSelectedMemberId(member.id!!)
                        adapter.notifyDataSetChanged()
                        scroller.targetPosition = adapter.getSelectedPosition()
                        binding.memberRecyclerView.layoutManager!!.startSmoothScroll(scroller)
                    }
                }
            }
        }
    }
}
