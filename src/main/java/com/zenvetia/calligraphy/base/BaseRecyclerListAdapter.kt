/*
 * ListAdapter base whose diff callback uses equals both for item identity and for content, and
 * which keeps a reference to the last list given to submitList.
 */
package com.zenvetia.calligraphy.base

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * ListAdapter 基类，记录最近一次提交的列表
 */
abstract class BaseRecyclerListAdapter<T, Q : RecyclerView.ViewHolder> protected constructor(
) : ListAdapter<T, Q>(AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<T>() {
    /**
     * Because identity also uses equals, an edited item is diffed as a remove plus an insert
     * rather than a change, unless equals ignores the edited fields.
     */
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
}).build()) {

    private var submittedList: List<T>? = null

    override fun submitList(list: List<T>?) {
        super.submitList(list)
        // Stored after super.submitList, so it holds the requested list even while the
        // asynchronous diff is still running.
        submittedList = list
    }
}
