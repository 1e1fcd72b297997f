/*
 * Shows the introduction screen for one health evaluation and decides whether the user may start
 * it or must pay first. onCreate reads the evaluation item from the launching intent, builds the
 * horizontal member list, starts the view model observers and wires the buttons. Payment results
 * come back through onActivityResult under request codes 888 and 999, or through the zero-order
 * LiveData. Each success updates evaluationItem in place and switches the bottom area to the start
 * panel. Tapping start hands the item, with the chosen member id, to EvaluationActivity and closes
 * this screen.
 */
package com.zenvetia.yiyunguess.evaluation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.PriceFormatUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityEvaluationGuideBinding
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationGuideEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity
import com.zenvetia.yiyunguess.evaluation.entity.FamilyMemberEntity
import com.zenvetia.yiyunguess.order.OrderDetailActivity
import com.zenvetia.yiyunguess.order.entity.OrderExtBean
import com.zenvetia.yiyunguess.vip.BuyVipActivity

class EvaluationGuideActivity : BaseActivity() {

    private lateinit var binding: ActivityEvaluationGuideBinding

    private val scroller by lazy {
        KotlinExt.createRecyclerViewScrollerToPosition(this)
    }

    private val healthViewModel by viewModels<HealthEvaluationViewModel>()
    private val membersModel by viewModels<MembersModel>()
    private var evaluationItem: EvaluationItemEntity? = null
    private var purchased = false
    private lateinit var memberAdapter: EvaluationGuideMemberAdapter

    private fun readEvaluationItemFromIntent() {
        evaluationItem = intent?.getParcelableExtra("evaluationItemEntity")
        // A null isBuy counts as not bought, and any nonzero value counts as bought: 1 after a
        // paid order, 2 after a zero-priced order.
        purchased = evaluationItem?.isBuy?.let { it != 0 } ?: false
    }

    /**
     * Returns the position of the member whose id equals selectMemberId, which is 0 when unset.
     * Example: ids [5, 8] with selectMemberId 8 give 1. With selectMemberId 3, or an empty list,
     * indexOfFirst returns -1, which is raised to 0, so the first slot is used.
     */
    private fun findSelectedMemberIndex(memberList: List<FamilyMemberEntity>): Int {
        val selectMemberId = evaluationItem?.selectMemberId ?: 0
        return memberList.indexOfFirst {
            it.id == selectMemberId
        }.coerceAtLeast(0)
    }

    private fun startBuyVip() {
        val skuId = evaluationItem?.skuId ?: 0
        // Request code 999 is matched in onActivityResult, which then asks the view model to check
        // for a zero-priced order.
        startActivityForResult(BuyVipActivity.createIntent(this, skuId, true), 999)
    }

    @SuppressLint("SetTextI18n")
    private fun setupMemberList() {
        binding.rvMember.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        memberAdapter = EvaluationGuideMemberAdapter()
        binding.rvMember.adapter = memberAdapter
        // The add button is a footer, so it stays after every member the adapter holds.
        val addMemberView = createAddMemberButton(this::openAddMember)
        memberAdapter.addFooterView(addMemberView)

        //若曾购买并且vip有效 显示开始评测按钮
        if (purchased && evaluationItem?.isVipExpire != true) {
            showStartPanel()
        } else {
            // A null isVipExpire counts as still valid. Items with exclusiveVip 1 offer only the
            // VIP route. All others show a price and both pay options.
            if (evaluationItem?.exclusiveVip == 1) {
                showExclusiveView()
            } else {
                showPriceView()
                binding.tvPay.text = getString(
                    StringResourceIds.al_evaluation_guide_buy,
                    PriceFormatUtils.formatPrice(evaluationItem?.price)
                )
            }
        }
    }

    private fun observeViewModels() {
        // run makes getGuide, getZeroOrderMessage and getGuideDetail resolve on healthViewModel.
        // membersModel is named explicitly.
        healthViewModel.run {
            getGuide().observe(this@EvaluationGuideActivity) { guide ->
                if (guide != null) {
                    bindGuideContent(guide)
                } else {
                    ToastUtils.showToast(
                        this@EvaluationGuideActivity,
                        getString(StringResourceIds.al_get_data_failed)
                    )
                }
            }

            // The shared scroller is retargeted on every list update, so the selected member is
            // both highlighted and scrolled into view.
            membersModel.getMemberList().observe(this@EvaluationGuideActivity) { memberList ->
                memberAdapter.setMembers(memberList, findSelectedMemberIndex(memberList))
                scroller.targetPosition = findSelectedMemberIndex(memberList)
                // setupMemberList sets the layout manager before observers exist, so the non-null
                // assertion holds.
                binding.rvMember.layoutManager!!.startSmoothScroll(scroller)
            }

            // A non-empty message is taken as the order id of a zero-priced order.
            getZeroOrderMessage().observe(this@EvaluationGuideActivity) {
                if (!it.isNullOrEmpty()) {
                    evaluationItem?.orderId = it
                    evaluationItem?.isBuy = 2
                    onPurchaseCompleted()
                }
            }

            // Loads start only after all observers are registered, so no result is missed. A
            // missing item requests id 0.
            getGuideDetail(evaluationItem?.id ?: 0)
            membersModel.loadMemberList()
        }
    }

    /**
     * Only swaps the bottom area. Callers must update orderId and isBuy first.
     */
    private fun onPurchaseCompleted() {
        showStartPanel()

    }

    private fun bindClickListeners() {
        binding.layoutOnlyVip.setOnClickListener {
            startBuyVip()
        }
        binding.clJoinVip.setOnClickListener {
            startBuyVip()
        }
        binding.tvPay.setOnClickListener {
            val id = evaluationItem?.id
            // A null or 0 id means there is nothing to order, so the tap does nothing.
            if (id != null && id != 0) {
                val productId = evaluationItem?.productId ?: 0
                val orderExtBean = OrderExtBean(null, null, evaluationItem?.id, null)
                // Request code 888 is matched in onActivityResult, which records the returned
                // order id.
                OrderDetailActivity.start(
                    this@EvaluationGuideActivity,
                    productId,
                    1,
                    "HEALTH_QUESTIONNAIRE",
                    2,
                    orderExtBean,
                    888
                )
            }
        }
        binding.tvStart.setOnClickListener {
            // The selection is written into the item so that EvaluationActivity receives it.
            // finish then removes this screen from the back stack.
            evaluationItem?.selectMemberId = memberAdapter.getSelectedMemberId()
            val createIntent =
                EvaluationActivity.createIntent(this, evaluationItem)
            startActivity(createIntent)
            finish()
        }
    }

    private fun showPriceView() {
        binding.layoutPay.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.GONE
        binding.bothPayGroup.visibility = View.VISIBLE
        binding.layoutOnlyVip.visibility = View.GONE
    }

    /**
     * Differs from showPriceView only in which of layoutOnlyVip and bothPayGroup is visible.
     */
    private fun showExclusiveView() {
        binding.layoutPay.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.GONE
        binding.layoutOnlyVip.visibility = View.VISIBLE
        binding.bothPayGroup.visibility = View.GONE
    }

    private fun showStartPanel() {
        binding.bottomLayout.visibility = View.VISIBLE
        binding.layoutPay.visibility = View.GONE
    }

    private fun openAddMember() {
        AddMembersActivity.start(this)
    }

    private fun bindGuideContent(guideEntity: EvaluationGuideEntity) {
        binding.tvTitle.text = guideEntity.title
        binding.tvDescribe.text = guideEntity.content
        val coverUrl = guideEntity.coverUrl
        // A null cover url is passed as an empty string.
        binding.ivCover.setImageURI(coverUrl ?: "")
    }

    private fun createAddMemberButton(onAddMember: () -> Unit) =
        AppCompatImageView(this).apply {
            // Makes a 30 dp square image; a click runs the given callback.
            layoutParams = LinearLayout.LayoutParams(
                AndroidUtils.dpToPxInt(this@EvaluationGuideActivity, 30),
                AndroidUtils.dpToPxInt(this@EvaluationGuideActivity, 30)
            )
            setImageResource(R.drawable.evaluation_guide_add_member)
            setOnClickListener { onAddMember() }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            888 -> {
                // A missing bundleData extra leaves an empty order id, but the item is still
                // marked bought with isBuy 1.
                evaluationItem?.orderId = data?.getStringExtra("bundleData") ?: ""
                evaluationItem?.isBuy = 1
                onPurchaseCompleted()
            }
            999 -> {
                // The outcome arrives later through the getZeroOrderMessage observer, not here.
                healthViewModel.checkZeroOrder(
                    evaluationItem?.id ?: 0,
                    evaluationItem?.productId ?: 0,
                    evaluationItem?.skuId ?: 0
                )
            }
            1000 -> {
                val member: FamilyMemberEntity? =
                    data?.extras?.getParcelable("bundleData")
                // A null member, for example when the extra is absent, is ignored.
                member?.run {
                    memberAdapter.addMember(this)
                    // Scrolls to the last data position, where the new member is expected to sit.
                    scroller.targetPosition = memberAdapter.getDataCount() - 1
                    binding.rvMember.layoutManager!!.startSmoothScroll(scroller)
                }
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityEvaluationGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(StringResourceIds.health_evaluation_title))
        // Must run before setupMemberList, which reads purchased and evaluationItem.
        // setupMemberList must run before the observers and listeners, which use memberAdapter.
        readEvaluationItemFromIntent()
        setupMemberList()
        observeViewModels()
        bindClickListeners()
    }

    companion object {
        fun createIntent(context: Context, evaluationItemEntity: EvaluationItemEntity?) =
            Intent(context, EvaluationGuideActivity::class.java).apply {
                // The key matches the one readEvaluationItemFromIntent reads. A null item leaves
                // the screen unpurchased and requesting id 0.
                putExtra("evaluationItemEntity", evaluationItemEntity)
            }
    }
}
