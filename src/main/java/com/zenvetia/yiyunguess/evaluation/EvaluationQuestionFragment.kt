/*
 * Shows one evaluation question as a list of its options, with the numbered title as the list's
 * header row. newInstance stores the question entity and its page index in the arguments, and lazy
 * properties read them back. A click on an option updates the isSelect flags on that shared
 * entity, rebuilds its comma-joined answer and isAnswer flag, then redraws the list and asks
 * EvaluationActivity to log the answer. The fragment also watches the activity-scoped view model
 * and redraws when it emits this question's id.
 */
package com.zenvetia.yiyunguess.evaluation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.calligraphy.base.BaseBindingFragment
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.FragmentEvaluationQuestionBinding
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationQuestionEntity

class EvaluationQuestionFragment : BaseBindingFragment<FragmentEvaluationQuestionBinding>(LayoutIds.fragment_evaluation_question) {

    companion object {
        /**
         * Puts the question and its zero-based page index into arguments so they survive fragment
         * recreation; the keys must match the lazy readers below.
         */
        fun newInstance(questionEntity: EvaluationQuestionEntity, position: Int): EvaluationQuestionFragment {
            val f = EvaluationQuestionFragment()
            f.arguments = Bundle().apply {
                putParcelable("questionEntity", questionEntity)
                putInt("position", position);
            }
            return f
        }
    }

    /**
     * Scoped to the activity, so every question page shares one HealthEvaluationViewModel.
     */
    private val viewModel by activityViewModels<HealthEvaluationViewModel>()

    /**
     * Read once, on first access; it is null when the argument is missing, and then initViews
     * throws at its !! below.
     */
    private val questionEntity by lazy {
        arguments?.getParcelable<EvaluationQuestionEntity>("questionEntity")
    }

    /**
     * Falls back to 0 when there are no arguments, so the page would be numbered 01.
     */
    private val position by lazy {
        arguments?.getInt("position", 0) ?: 0
    }

    /**
     * Built in code, not inflated, and added as the adapter header so the title scrolls with the
     * options.
     */
    private val titleView by lazy {
        TextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = AndroidUtils.dpToPxInt(requireContext(), 20)
            }
            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_value_333333))
            paint.isFakeBoldText = true
            textSize = 18f;
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    private lateinit var adapter: EvaluationQuestionOptionAdapter

    override fun createBinding(view: View): FragmentEvaluationQuestionBinding {
        return FragmentEvaluationQuestionBinding.bind(view)
    }

    override fun initViews() {
        val etl = viewBinding.recyclerView;
        etl.layoutManager = LinearLayoutManager(requireContext())
        // The callback changes the entity in place, so anyone else holding this same object sees
        // the new selections.
        adapter = EvaluationQuestionOptionAdapter(questionEntity!!) { optionEntity ->
            //点击每个subject
            if (questionEntity?.type == 1) {//单选
                //单选在这里选择更新所有的选择状态
                questionEntity?.optionList?.forEach {
                    // Single choice clears every other option, so a click on the option that is
                    // already selected keeps it selected.
                    it.isSelect = it.id == optionEntity.id
                }
            } else {//多选
                // Multiple choice toggles only the clicked option.
                optionEntity.isSelect = !optionEntity.isSelect
            }
            questionEntity?.apply {
                val selectedList = optionList?.filter {
                    it.isSelect
                }
                // Selected ids 2 and 5 give "2,5"; no selection gives an empty string, and a null
                // option list leaves answer null.
                this.answer = selectedList?.map { it.id }?.joinToString(",")
            }
            questionEntity?.apply {
                // A null or empty answer marks the question as unanswered again, for example after
                // the last multiple-choice option is cleared.
                this.isAnswer = !this.answer.isNullOrEmpty()
            }

            // The whole list is refreshed because a single-choice click can change several rows at
            // once.
            adapter.notifyDataSetChanged()
            (activity as? EvaluationActivity)?.logCurrentAnswer()
        }
        etl.adapter = adapter
        adapter.addHeaderView(titleView)
        //绘制题目标题
        titleView.text = "$questionNumber${questionEntity?.question ?: ""}$typeLabel"
        // Redraws only when the emitted id equals this question's id, so other pages ignore it;
        // the observer is tied to the view lifecycle.
        viewModel.getSavedQuestionId().observe(viewLifecycleOwner, Observer {
            if (it != null && questionEntity?.questionId == it) {
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Type 1 is single choice; any other value is labelled multiple choice.
     */
    private val typeLabel: String
        get() {
            val single = questionEntity?.type == 1
            return getString(if (single) StringResourceIds.al_single_choice else StringResourceIds.al_multiple_choice)
        }

    private val questionNumber: String
        get() {
            // Pads to two digits: position 0 gives "01.", 8 gives "09." and 9 gives "10.".
            val prefix = if (position < 9) "0" else ""
            return "${prefix}${position + 1}."
        }
}
