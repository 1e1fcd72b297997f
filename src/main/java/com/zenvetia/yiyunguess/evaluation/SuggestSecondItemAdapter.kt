/*
 * Shows the second level of a suggestion: a fixed list, given at construction, of rows that each
 * show an optional title above a content text. There is no setter, so the outer adapter changes
 * the data by building a new instance.
 */
package com.zenvetia.yiyunguess.evaluation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.calligraphy.video.adapter.BaseRecyclerAdapter
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ItemSecondSuggestBinding
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationSuggestionsEntity

class SuggestSecondItemAdapter(private val items: List<EvaluationSuggestionsEntity>) :
    BaseRecyclerAdapter<SuggestSecondItemAdapter.ViewHolder>() {
    override fun getContentItemCount(): Int {
        return items.size
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // parent is force-unwrapped, so a null parent throws here.
        val binding = ItemSecondSuggestBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * When holder is null, the Elvis operator yields Unit, so the expression body still returns
     * Unit.
     */
    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) = holder?.bind(items[position])?:Unit

    class ViewHolder(private val binding: ItemSecondSuggestBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EvaluationSuggestionsEntity){
            // isGone sets GONE for a null or empty title and VISIBLE otherwise, so a recycled row
            // whose title was hidden is shown again.
            binding.tvTitle.isGone = item.title.isNullOrEmpty()
            binding.tvTitle.text = item.title
            binding.tvContent.text = item.content
        }
    }
}
