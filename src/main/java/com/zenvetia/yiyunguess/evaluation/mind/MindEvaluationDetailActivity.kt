/*
 * Shows one mind questionnaire and drives its purchase and start. evaluationItem from the intent
 * is the page's shared state: bindDetail and the zero-order observer write the server's title,
 * bought flag, order number and status into it. Later taps read it and hand it on to the guide
 * page. Data arrives only through the ViewModel's LiveData: the detail drives every button, and a
 * non-empty order number from the zero-order check opens the test. A payment or a VIP result leads
 * to a fresh detail read or zero-order check rather than changing the page directly.
 */
package com.zenvetia.yiyunguess.evaluation.mind

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.utils.PriceFormatUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.Callback
import com.zenvetia.yiyunguess.app_yiyun_native.NativeChannel
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityMindEvaluationDetailBinding
import com.zenvetia.yiyunguess.evaluation.EvaluationShareDialog
import com.zenvetia.yiyunguess.evaluation.HealthEvaluationViewModel
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationDetailEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity
import com.zenvetia.yiyunguess.vip.BuyVipActivity

/**
 * Detail and purchase page of one mind questionnaire: cover, price, buyers, question count,
 * introduction and recommendations; buy (order and WeChat pay, then the order status is checked
 * and the detail read again), join VIP, start (a free one gets its zero-price order first), the H5
 * result through Flutter, share.
 */
class MindEvaluationDetailActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, entity: EvaluationItemEntity?): Intent =
            Intent(context, MindEvaluationDetailActivity::class.java).apply {
                putExtra("evaluationItemEntity", entity)
            }
    }

    private lateinit var binding: ActivityMindEvaluationDetailBinding
    private val viewModel: HealthEvaluationViewModel by viewModels()
    /**
     * Null when started without the extra; reads then fall back to 0 or an empty string, and the
     * writes through ?. are dropped.
     */
    private val evaluationItem by lazy {
        intent?.getParcelableExtra<EvaluationItemEntity>("evaluationItemEntity")
    }
    private val recommendAdapter by lazy {
        // A recommended questionnaire takes this page's skuId and opens in a new instance of this
        // page.
        MindEvaluationListAdapter(emptyList()) {
            it.skuId = evaluationItem?.skuId ?: 0
            startActivity(createIntent(this, it))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMindEvaluationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.mind_evaluation_title))
        binding.recommendRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.recommendRecyclerView.adapter = recommendAdapter
        observeViewModel()
        bindClickListeners()
        loadDetail()
        viewModel.queryRecommendList(psyId, 1)
    }

    /**
     * Read afresh each time, so it follows evaluationItem; 0 without one.
     */
    private val psyId get() = evaluationItem?.id ?: 0

    private fun loadDetail() {
        viewModel.queryEvaluateDetail(psyId, evaluationItem?.productId ?: 0, 1)
    }

    private fun observeViewModel() {
        viewModel.getDetail().observe(this) { detail ->
            if (detail == null) {
                ToastUtils.showToast(this, getString(R.string.al_evaluation_detail_failed))
            } else {
                bindDetail(detail)
            }
        }
        // A null or empty list hides the whole recommend section and clears the adapter.
        viewModel.getItems().observe(this) { items ->
            binding.layoutRecommend.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
            recommendAdapter.setItems(items ?: emptyList())
        }
        // A non-empty order number means the questionnaire is now the user's (free or through
        // VIP): it is started at once.
        viewModel.getZeroOrderMessage().observe(this) { orderNo ->
            if (!orderNo.isNullOrEmpty()) {
                evaluationItem?.orderId = orderNo
                evaluationItem?.isBuy = 1
                startEvaluation()
            }
        }
    }

    private fun bindDetail(detail: EvaluationDetailEntity) {
        // Copying into evaluationItem lets the start, result and guide steps use the server's
        // latest bought flag and order number instead of the list's.
        evaluationItem?.title = detail.title
        evaluationItem?.isBuy = detail.isBuy
        evaluationItem?.orderId = detail.orderId
        evaluationItem?.evalutionStatus = detail.evaluateStatus
        binding.ivHeader.setImageURI(detail.coverUrl ?: "")
        binding.tvTitle.text = detail.title
        binding.tvNumber.text = getString(R.string.al_evaluation_number, formatCount(detail.evaltionNum ?: 0))
        binding.tvQuestionNumber.text = "${getString(R.string.al_evaluation_question_num)} ${detail.examSum ?: 0}"
        binding.tvPrice.text = PriceFormatUtils.formatPrice(detail.price)
        binding.tvOldPrice.text = "¥" + PriceFormatUtils.formatPrice(detail.crossPrice)
        binding.tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // A cross price of null or 0.0 hides the struck-through old price.
        binding.tvOldPrice.visibility = if ((detail.crossPrice ?: 0.0) == 0.0) View.GONE else View.VISIBLE
        binding.tvIntroduction.text = detail.introduce
        binding.tvBuyPrice.text = getString(R.string.al_evaluation_guide_buy, PriceFormatUtils.formatPrice(detail.price))
        // A null isBuy counts as not bought and a null price as free. Example: price 9.9,
        // unbought, exclusiveVip 1 shows only join VIP. A bought one with evaluateStatus 1 shows
        // start and result.
        val bought = (detail.isBuy ?: 0) != 0
        val free = (detail.price ?: 0.0) == 0.0
        binding.buy.visibility = if (bought || free || detail.exclusiveVip == 1) View.GONE else View.VISIBLE
        binding.joinVip.visibility = if (bought || free) View.GONE else View.VISIBLE
        binding.tvDo.visibility = if (bought || free) View.VISIBLE else View.GONE
        binding.tvResult.visibility = if (bought && detail.evaluateStatus == 1) View.VISIBLE else View.GONE
    }

    /**
     * 12345 is passed to formatPrice as 1.2345 and gets "w" appended; 9999 stays "9999".
     */
    private fun formatCount(count: Int): String =
        if (count >= 10000) PriceFormatUtils.formatPrice(count / 10000.0) + "w" else count.toString()

    private fun bindClickListeners() {
        binding.tab.rbIntroduce.setOnClickListener {
            binding.nestedScrollView.smoothScrollTo(0, binding.tvIntroduction.top)
        }
        binding.tab.rbRecommend.setOnClickListener {
            binding.nestedScrollView.smoothScrollTo(0, binding.layoutRecommend.top)
        }
        binding.tvMore.setOnClickListener {
            startActivity(MindEvaluationListActivity.createIntent(this, evaluationItem?.skuId ?: 0))
        }
        binding.buy.setOnClickListener {
            val productId = evaluationItem?.productId ?: 0
            // The order number comes back once pay is asked for; whether it was paid is the
            // order status's and the re-read detail's answer.
            viewModel.fetchPayOrderSign(productId, psyId) { orderNo ->
                if (orderNo.isNotEmpty()) {
                    viewModel.runWithCallback(productId) { loadDetail() }
                }
            }
        }
        binding.joinVip.setOnClickListener {
            // Request code 999 is the one onActivityResult matches.
            startActivityForResult(BuyVipActivity.createIntent(this, evaluationItem?.skuId ?: 0, true), 999)
        }
        binding.tvDo.setOnClickListener {
            // Without an order number the zero-order check runs first, and its observer starts the
            // test once a non-empty number comes back; with one the test starts at once.
            if (evaluationItem?.orderId.isNullOrEmpty()) {
                viewModel.checkZeroOrder(psyId, evaluationItem?.productId ?: 0, evaluationItem?.skuId ?: 0)
            } else {
                startEvaluation()
            }
        }
        binding.tvResult.setOnClickListener {
            // Sends an empty order number when none is known.
            NativeChannel.invokeMethod(
                "toEvaluationResultH5Page",
                mapOf("orderNo" to (evaluationItem?.orderId ?: ""), "id" to psyId.toString())
            )
            (application as? Callback)?.onSuccess()
        }
        binding.tvShare.setOnClickListener {
            EvaluationShareDialog.newInstance(evaluationItem?.title ?: "", evaluationItem?.coverUrl ?: "", type = 2)
                .showNow(supportFragmentManager, "EvaluationShareDialog")
        }
    }

    private fun startEvaluation() {
        // Hands on evaluationItem with the order number and bought flag last written into it.
        startActivity(MindEvaluationGuideActivity.createIntent(this, evaluationItem))
    }

    /** After a VIP purchase the zero-price order check decides whether the test is now open. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled purchase or another request code leaves the page as it is.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            viewModel.checkZeroOrder(psyId, evaluationItem?.productId ?: 0, evaluationItem?.skuId ?: 0)
        }
    }
}
