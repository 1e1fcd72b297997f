/*
 * Shows a two-level suggestion list. Each outer row shows a suggestion's title and gives its
 * nested RecyclerView a SuggestSecondItemAdapter built from that suggestion's secList. Data only
 * arrives through setSuggestions, which swaps the list and redraws every row.
 */
package com.zenvetia.yiyunguess.evaluation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.calligraphy.video.adapter.BaseRecyclerAdapter
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ItemEvaluationSuggestionBinding
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationSuggestionsEntity

class SuggestItemAdapter : BaseRecyclerAdapter<SuggestItemAdapter.ViewHolder>() {
    /**
     * Starts empty, so the adapter reports zero content items until setSuggestions is called.
     */
    private var suggestions: List<EvaluationSuggestionsEntity> = emptyList()

    override fun getContentItemCount(): Int {
        return suggestions.size
    }

    /**
     * parent is force-unwrapped, so a null parent throws here.
     */
    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemEvaluationSuggestionBinding.inflate(
            LayoutInflater.from(parent!!.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        // A null holder is skipped. Otherwise the position indexes suggestions directly.
        holder?.bind(suggestions[position])
    }

    fun setSuggestions(list: List<EvaluationSuggestionsEntity>) {
        // Stores the given list reference. No diff is computed, so every row rebinds.
        suggestions = list
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: ItemEvaluationSuggestionBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: EvaluationSuggestionsEntity) {
            binding.tvTitle.text = entity.title
            // A new inner adapter is created on every bind, including rebinds of recycled rows. A
            // null secList gives an empty inner list.
            binding.rvSecond.adapter = SuggestSecondItemAdapter(entity.secList ?: emptyList())
        }
    }
}
