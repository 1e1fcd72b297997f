/*
 * Shows one numbered cell per evaluation question, marked selected when that question's isAnswer
 * is true, and passes the tapped zero-based position to onItem. The base adapter asks for the
 * content count, creates holders from the item layout and binds each one by position. A null list
 * gives zero cells.
 */
package com.zenvetia.yiyunguess.evaluation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.video.adapter.BaseRecyclerAdapter
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.AnswerProgressItemBinding
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationQuestionEntity

class AnswerProgressAdapter(
    private val items: List<EvaluationQuestionEntity>?,
    private val onItem: (Int) -> Unit
) : BaseRecyclerAdapter<AnswerProgressAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: AnswerProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            // A null list or a null entry leaves the cell unselected; the label is one-based, so
            // position 0 shows 1.
            binding.numberText.isSelected = items?.get(position)?.isAnswer ?: false
            binding.numberText.text = (position + 1).toString()
        }
    }

    override fun getContentItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = AnswerProgressItemBinding.inflate(
            LayoutInflater.from(parent!!.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
        // The listener keeps the position from bind time, and onItem receives that same zero-based
        // index.
        holder?.itemView?.setOnClickListener {
            onItem.invoke(position)
        }
    }
}
