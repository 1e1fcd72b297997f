/*
 * RecyclerView adapter base that keeps its own item list and an optional click listener, leaving
 * view holder creation and binding to subclasses. A context passed at construction supplies a
 * LayoutInflater and, if it implements ItemClickListener, becomes the default listener.
 * configureItemClickListener replaces that listener with a wrapper around an ItemClickDispatcher.
 * None of the list mutators notify observers, so callers must call the notify methods themselves
 * after changing items.
 */
package com.zenvetia.calligraphy.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纯 RecyclerView 适配器基类，内部仅管理核心数据结构与点击回调。
 *
 * @param context 运行时上下文，可选，用于初始化 [LayoutInflater] 以及识别是否实现 [ItemClickListener]。
 */
abstract class BaseNoHeadRecyclerAdapter<T, Q : RecyclerView.ViewHolder>(private val context: Context? = null) :
    RecyclerView.Adapter<Q>() {
    private val items: ArrayList<T> = arrayListOf()
    /** 由 context 创建的 [LayoutInflater]. */
    private var inflater: LayoutInflater? = null

    /** context 实现了 [ItemClickListener] 时自动采用该实例. */
    var itemClickListener: ItemClickListener? = null

    init {
        context?.apply {
            inflater = LayoutInflater.from(this)
            if (this is ItemClickListener) {
                itemClickListener = this
            }
        }
    }

    fun addItem(item: T) {
        items.add(item)
    }

    /**
     * 以 DSL 风格构建 item 点击监听。
     *
     * @param init ItemClickDispatcher 配置块。
     */
    fun configureItemClickListener(init: ItemClickDispatcher.() -> Unit) {
        // The dispatcher is configured once from the block, and every later click is forwarded to
        // it through the wrapper.
        val dispatcher = ItemClickDispatcher().apply(init)
        itemClickListener = object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                dispatcher.onItemClick(view, position)
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the stored list.
     */
    open fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    /** 获取内部维护的数据集合。 */
    fun getItems(): ArrayList<T> = items

    open fun setItems(items: List<T>?) {
        if (items == null) return
        // The copy is skipped when the incoming list equals the current one by content. This also
        // covers passing getItems() back in, where clearing first would empty the source before
        // addAll.
        if (items != this.items) {
            this.items.clear()
            this.items.addAll(items)
        } else return
    }
}
