/*
 * A bottom dialog that lays the question list out as a six-column grid of AnswerProgressAdapter
 * cells and passes a tapped question index back to the caller. Callers build it through
 * newInstance, which stores the list and callback before the fragment is shown. onViewCreated then
 * sizes the window, binds the view and builds the adapter from those stored values. Tapping a cell
 * closes the dialog first and then runs the callback.
 */
package com.zenvetia.yiyunguess.evaluation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogAnswerProgressBinding
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationQuestionEntity

class AnswerProgressDialog : DialogFragment(R.layout.dialog_answer_progress) {
    private var _binding: DialogAnswerProgressBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private var questionList: List<EvaluationQuestionEntity>? = null
    private var onItemClick: ((Int) -> Unit)? = null
    private lateinit var adapter: AnswerProgressAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.videoDialogPortraitTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWindow()
        _binding = DialogAnswerProgressBinding.bind(view)
        setupRecyclerView()
        setupCloseButton()
    }

    private fun configureWindow() {
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            window.setGravity(Gravity.BOTTOM)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog fills the width at the
            // bottom and is as tall as its content.
            layoutParams.width = -1
            layoutParams.height = -2
            window.attributes = layoutParams
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 6)
        adapter = AnswerProgressAdapter(questionList) {
            dismiss()
            onItemClick?.invoke(it)
        }
        binding.recyclerView.adapter = adapter
    }

    private fun setupCloseButton() {
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
            questionList: List<EvaluationQuestionEntity>,
            onItemClick: ((Int) -> Unit)
        ): AnswerProgressDialog {
            val dialog = AnswerProgressDialog()
            // These are plain fields, not fragment arguments, so they are not restored when the
            // system recreates the fragment.
            dialog.questionList = questionList
            dialog.onItemClick = onItemClick
            return dialog
        }
    }
}
