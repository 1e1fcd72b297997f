/*
 * Runs a questionnaire screen that shows one question per ViewPager page, loads the questions
 * through HealthEvaluationViewModel and rebuilds each question's selected options from its stored
 * comma-separated answer. An answer is saved when the user leaves a page whose answer changed
 * since its last save. On the last page the Next button becomes a submit action. It submits only
 * when no question is unanswered and no other question id is still pending in the view model.
 * Progress views show the answered count, and a confirmed save opens the result screen.
 */
package com.zenvetia.yiyunguess.evaluation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityEvaluationBinding
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationQuestionEntity

/**
 * 问卷答题页
 */
open class EvaluationActivity : BaseActivity() {
    private var questionList: List<EvaluationQuestionEntity> = emptyList()
    private var currentPosition: Int = 0
    private lateinit var binding: ActivityEvaluationBinding
    private val pagerAdapter by lazy { EvaluationQuestionViewPagerAdapter(supportFragmentManager) }
    private val viewModel: HealthEvaluationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding =  ActivityEvaluationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(StringResourceIds.health_evaluation_title))
        setupViewPager()
        setupListeners()
        observeViewModel()
    }

    /**
     * The extra key must match the one read by evaluationItem.
     */
    companion object EvaluationIntentFactory {
        fun createIntent(context: Context, entity: EvaluationItemEntity?) = Intent(
            context, EvaluationActivity::class.java
        ).apply {
            putExtra("evaluationItemEntity", entity)
        }
    }

    /**
     * 页面初始化，还原保留的答案
     */
    private fun restoreSelections() {
        // Answers are comma-separated option ids: answer "3,7" selects the options whose ids are 3
        // and 7, and a null answer selects none. oldAnswer is set equal to answer so that leaving
        // the page later does not resave an unchanged answer.
        questionList.forEach { question ->
            question.oldAnswer = question.answer
            question.optionList?.forEach { option ->
                if (question.answer?.split(",")?.contains("${option.id}") == true) {
                    option.isSelect = true
                }
            }
        }
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = pagerAdapter
    }

    private fun observeViewModel() {
        viewModel.getQuestions().observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                // The questions not answered yet start as pending; answers restored from the
                // server are saved already. A null id becomes 0.
                viewModel.getPendingQuestionIds().value = list.filter { it.isAnswer != true }.map { it.questionId ?: 0 }.toMutableList()
                // The adapter gets the list before the page moves. restoreSelections runs before
                // scrolling so the shown pages already carry their selections. refreshProgressMax
                // runs before refreshProgress so the progress value is set against the new total.
                pagerAdapter.setQuestions(list)
                questionList = list
                restoreSelections()
                refreshNavigation()
                refreshProgressMax()
                refreshProgress()
                scrollToFirstUnanswered()
            } else {
                ToastUtils.showToast(this, getString(StringResourceIds.al_evaluation_get_info_failed))
            }
        }

        // Hides the loading indicator. If the emitted id matches a question, that question is
        // reset to unanswered with no options selected, and the answered count drops.
        viewModel.getSavedQuestionId().observe(this) { qid ->
            hideLoading()
            qid?.let { savedId ->
                questionList.firstOrNull { it.questionId == savedId }?.let { question ->
                    question.isAnswer = null
                    question.answer = null
                    question.oldAnswer = null
                    question.optionList?.forEach { option ->
                        option.isSelect = false
                    }
                    refreshProgress()
                }
            }
        }

        // Only a true value leads to the result screen; false is ignored.
        viewModel.getAnswerSaved().observe(this) { isSaved ->
            if (isSaved) {
                navigateToResult()
            }
        }
        // Missing entity fields are sent as 0, or as an empty string for orderId.
        viewModel.getQuestionList(
            evaluationItem?.id ?: 0,
            evaluationItem?.selectMemberId ?: 0,
            evaluationItem?.orderId ?: "",
            evaluationItem?.skuId ?: 0)
    }

    /**
     * Read lazily from the intent under the key written by createIntent. It is null when the
     * screen was started without that extra.
     */
    protected val evaluationItem by lazy {
        intent?.getParcelableExtra<EvaluationItemEntity>("evaluationItemEntity")
    }

    private fun isFirstPage() = currentPosition == 0

    /**
     * With an empty list the right side is -1, so no position counts as last.
     */
    private fun isLastPage() = currentPosition == questionList.size - 1

    private fun setupListeners() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // currentPosition still holds the page being left at this point. The save fires only
            // if that question is answered and its answer differs from the last saved one. Leaving
            // the last page never saves, because the submit button handles it.
            override fun onPageSelected(position: Int) {
                if (questionList[currentPosition].isAnswer == true && questionList[currentPosition].oldAnswer != questionList[currentPosition].answer && !isLastPage()) {
                    submitAnswer()
                }
                currentPosition = position
                refreshNavigation()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The progress bar and both counters all open the same progress dialog.
        binding.progressBar.setOnClickListener { showProgressDialog() }
        binding.tvDoneAmount.setOnClickListener { showProgressDialog() }
        binding.tvTotal.setOnClickListener { showProgressDialog() }


        binding.tvPrevious.setOnClickListener {
            if (currentPosition > 0) binding.viewPager.setCurrentItem(currentPosition - 1, true)
        }

        binding.tvNext.setOnClickListener {
            if (isLastPage()) {
                // Questions whose isAnswer is null or false both count as unfinished.
                val firstUnfinishedIndex = questionList.indexOfFirst { it.isAnswer != true }
                if (firstUnfinishedIndex != -1) {
                    ToastUtils.showToast(this, getString(StringResourceIds.al_evaluation_undone_tips))
                    showProgressDialog()
                } else {
                    // If any id is still pending, those questions are cleared back to unanswered
                    // and the progress dialog is shown again instead of submitting. The current
                    // (last) question is not among them: submitting saves it.
                    val pendingIds = viewModel.getPendingQuestionIds().value?.filter { it != questionList[currentPosition].questionId }
                    if (!pendingIds.isNullOrEmpty()) {
                        for (pid in pendingIds) {
                            questionList.firstOrNull { it.questionId == pid }?.let { question ->
                                question.isAnswer = null
                                question.answer = null
                                question.oldAnswer = null
                                question.optionList?.forEach { option ->
                                    option.isSelect = false
                                }
                            }
                        }
                        refreshProgress()

                        // 重新显示对话框
                        ToastUtils.showToast(this, getString(StringResourceIds.al_evaluation_undone_tips))
                        showProgressDialog()
                        return@setOnClickListener
                    }
                    // 尝试提交
                    submitAnswer(true)
                }
            } else {
                // Moving forward triggers onPageSelected, which may save the page being left.
                binding.viewPager.setCurrentItem(currentPosition + 1, true)
            }
        }
    }

    /**
     * Built once, on first show, around the list held at that moment. Picking a question sets the
     * current item, which goes through onPageSelected like a swipe does.
     */
    private val progressDialog by lazy {
        AnswerProgressDialog.newInstance(questionList) {
            // 跳转到指定题目
            binding.viewPager.currentItem = it
        }
    }

    private fun showProgressDialog() {
        // The isVisible check keeps a second tap from showing the dialog again while it is open.
        // showNow adds it synchronously.
        if (!progressDialog.isVisible) {
            progressDialog.showNow(this.supportFragmentManager, "AnswerProgressDialog")
        }
    }

    private fun submitAnswer(isShowLoading: Boolean = false) {
        // oldAnswer is updated before saving, so a later page change does not send the same answer
        // again.
        questionList[currentPosition].oldAnswer = questionList[currentPosition].answer
        // Requires the current question to have an option list and the screen to have an
        // evaluationItem.
        val selectOptions = questionList[currentPosition].optionList!!.filter { it.isSelect }
        if (isShowLoading) {
            showLoading()
        }
        viewModel.saveAnswer(evaluationItem!!,  selectOptions, isShowLoading)
    }

    private fun scrollToFirstUnanswered() {
        // When every question is answered, the index is -1, and ViewPager clamps it to the first
        // page. The jump is not animated.
        val firstUnfinishedIndex = questionList.indexOfFirst { it.isAnswer != true }
        binding.viewPager.setCurrentItem(firstUnfinishedIndex)
    }

    private fun refreshNavigation() {
        binding.tvPrevious.isEnabled = !isFirstPage()
        // The last page shows the submit label in place of next.
        binding.tvNext.text = getString(if (isLastPage()) StringResourceIds.evaluation_submit else StringResourceIds.evaluation_next)
    }

    private fun refreshProgress() {
        // For example, 3 answered out of 10 sets progress to 3 and the text to "3", next to "/10"
        // from refreshProgressMax.
        val doneAmount = questionList.filter { it.isAnswer == true }.size
        binding.progressBar.progress = doneAmount
        binding.tvDoneAmount.text = "$doneAmount"
    }

    @SuppressLint("SetTextI18n")
    private fun refreshProgressMax() {
        binding.progressBar.max = questionList.size
        binding.tvTotal.text = "/${questionList.size}"
    }

    /**
     * Open so subclasses can route elsewhere. finish removes the questionnaire, so going back does
     * not return to it.
     */
    open fun navigateToResult() {
        startActivity(
            EvaluationResultActivity.createIntent(this, evaluationItem)
        )
        finish()
    }

    /**
     * Reads the current question's state, with number as the 1-based position, and ends by
     * refreshing the progress counters.
     */
    fun logCurrentAnswer() {
        val question = questionList[currentPosition]
        val number = currentPosition + 1
        val isAnswer = question.isAnswer
        val currentAnswer = question.answer
        val previous = question.oldAnswer
        // 当前题目答题状态描述，构建后未输出
        "第${number}题，是否选择答案：${isAnswer}, 已选答案：${currentAnswer}，上次提交答案：${previous}"
        refreshProgress()
    }
}
