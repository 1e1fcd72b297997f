/*
 * Positions run through headers, then content rows, then footers. The view type records which
 * header or footer a row is, so onCreateViewHolder can wrap that exact view in a plain holder,
 * while content types go to the subclass. Adding a header or footer refreshes the whole list.
 */
package com.zenvetia.calligraphy.video.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Base adapter whose subclasses give the count, create the holders and bind them through the
 * content hooks; the holder handed to onBindContentViewHolder is the one created for the row, cast
 * to VH, with the content position (headers not counted). Header views come before the content
 * rows, footer views after them.
 */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headers = ArrayList<View>()
    private val footers = ArrayList<View>()

    abstract fun getContentItemCount(): Int

    abstract fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindContentViewHolder(holder: VH?, position: Int)

    fun addHeaderView(view: View) {
        headers.add(view)
        notifyDataSetChanged()
    }

    fun addFooterView(view: View) {
        footers.add(view)
        notifyDataSetChanged()
    }

    /** The number of content rows, headers and footers not counted. */
    fun getDataCount(): Int = getContentItemCount()

    override fun getItemCount(): Int = headers.size + getContentItemCount() + footers.size

    override fun getItemViewType(position: Int): Int {
        val footer = position - headers.size - getContentItemCount()
        return when {
            // Header i gets Int.MIN_VALUE + i and footer j gets Int.MIN_VALUE / 2 + j. Content
            // rows all get 0.
            position < headers.size -> HEADER_TYPE + position
            footer >= 0 -> FOOTER_TYPE + footer
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val extra = when {
            // Types from MIN_VALUE / 2 up to -1 are footers, lower ones are headers, and zero and
            // above are content. For example, with two headers and three content rows, position 5
            // gives FOOTER_TYPE + 0, which is footer index 0 here.
            viewType >= FOOTER_TYPE && viewType < 0 -> footers[viewType - FOOTER_TYPE]
            viewType < FOOTER_TYPE -> headers[viewType - HEADER_TYPE]
            else -> return onCreateContentViewHolder(parent, viewType)
        }
        return object : RecyclerView.ViewHolder(extra) {}
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only content positions are bound; header and footer views are shown as they were given.
        val content = position - headers.size
        if (content >= 0 && content < getContentItemCount()) {
            onBindContentViewHolder(holder as VH, content)
        }
    }

    private companion object {
        const val HEADER_TYPE = Int.MIN_VALUE
        const val FOOTER_TYPE = Int.MIN_VALUE / 2
    }
}
