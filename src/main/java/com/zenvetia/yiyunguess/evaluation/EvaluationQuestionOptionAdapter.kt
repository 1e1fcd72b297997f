/*
 * Lists the options of one question and binds each row's selected state, text and an end-side
 * indicator that depends on the question type. The adapter changes no state itself: it hands each
 * click to onClick, and the caller must update isSelect and refresh the list.
 */
package com.zenvetia.yiyunguess.evaluation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.video.adapter.BaseRecyclerAdapter
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.EvaluationOptionItemBinding
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationQuestionEntity
import com.zenvetia.yiyunguess.evaluation.entity.OptionEntity

class EvaluationQuestionOptionAdapter(private val questionEntity: EvaluationQuestionEntity, private val onClick: (OptionEntity)->Unit) : BaseRecyclerAdapter<EvaluationQuestionOptionAdapter.ViewHolder>() {

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = EvaluationOptionItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getContentItemCount(): Int {
        // A null option list gives zero rows.
        return questionEntity.optionList?.size ?: 0
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        // The !! cannot fail here, because the count is 0 whenever optionList is null.
        val option = questionEntity.optionList!![position]
        holder?.bind(option)
        //点击事件
        holder?.itemView?.setOnClickListener {
            onClick(option)
        }

    }

    inner class ViewHolder(private val binding: EvaluationOptionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(option: OptionEntity) {
            // Selection is shown through the view's selected state, which the compound drawable
            // can follow.
            binding.text.isSelected = option.isSelect
            binding.text.text = option.content
            // Only the end (right) drawable is set; type 1 gets the single-choice drawable, and
            // every other type gets the multiple-choice one.
            binding.text.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (questionEntity.type == 1) R.drawable.single_choice_status_bg else R.drawable.multiple_choice_status_bg, 0
            )
        }
    }
}
