/*
 * Adds at most one header and one footer around the data items of a base adapter. The view type
 * decides which holder is created and whether binding goes to the subclass. Subclasses implement
 * createDataViewHolder and bindDataViewHolder. Bind calls receive positions with the header offset
 * removed. Each data observer registered by RecyclerView is wrapped in an AdapterDataObserverProxy
 * built with the header count, and a map keeps the original-to-proxy pairs so unregistering finds
 * the wrapper.
 */
package com.zenvetia.calligraphy.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.message.ui.groupnewnotice.UnknownHolder
import functions.OneArgFunction

/**
 * 支持Header、Footer的Adapter
 */
abstract class HFRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder>(
    context: Context? = null) : BaseNoHeadRecyclerAdapter<T, VH>(context) {

    private var headerProvider: OneArgFunction<in ViewGroup, out RecyclerView.ViewHolder>? = null
    private var footerProvider: OneArgFunction<in ViewGroup, out RecyclerView.ViewHolder>? = null
    private var dataObserverProxy: AdapterDataObserverProxy? = null
    /**
     * Maps each caller's observer to its wrapper so that unregister removes the object that was
     * actually registered.
     */
    private val dataObserverProxies = HashMap<RecyclerView.AdapterDataObserver, AdapterDataObserverProxy>()

    override fun getItemCount(): Int {
        return super.getItemCount() + getHeaderCount() + getFooterCount()
    }

    /**
     * With a header, 5 data items and a footer, itemCount is 7: position 0 is the header, 6 is the
     * footer, and 1 to 5 are data.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < getHeaderCount() -> {
                ITEM_TPYE_HEADER
            }
            position > itemCount - 1 - getFooterCount() -> {
                ITEM_TPYE_FOOTER
            }
            else -> getDataItemViewType(position)
        }
    }

    fun getFooterCount(): Int = if (null == footerProvider) 0 else 1

    fun getHeaderCount(): Int = if (null == headerProvider) 0 else 1

    /**
     * It receives the adapter position, which includes the header offset, not the data position.
     */
    open fun getDataItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    fun getDataPosition(position: Int): Int {
        return position - getHeaderCount()
    }

    /**
     * Header, footer and placeholder holders are bound with nothing. Only data rows reach the
     * subclass.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val viewType = getItemViewType(position)
        when {
            viewType == ITEM_TPYE_HEADER -> {
            }
            viewType == ITEM_TPYE_FOOTER -> {
            }
            holder is UnknownHolder -> {
            }
            else -> {
                bindDataViewHolder(holder, getDataPosition(position))
            }
        }
    }

    abstract fun bindDataViewHolder(holder: VH, position: Int)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = when (viewType) {
            ITEM_TPYE_HEADER -> {
                // With no provider set, an UnknownHolder placeholder is created instead.
                headerProvider?.invoke(parent) ?: UnknownHolder(parent)
            }
            ITEM_TPYE_FOOTER -> {
                footerProvider?.invoke(parent) ?: UnknownHolder(parent)
            }
            else -> {
                createDataViewHolder(parent, viewType)
            }
        }
        // Header and footer holders are returned as VH even though their providers may build other
        // ViewHolder types.
        return holder as VH
    }

    abstract fun createDataViewHolder(parent: ViewGroup, viewType: Int): VH

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // The proxy gets the header count as it is at registration time. dataObserverProxy keeps
        // only the most recent wrapper.
        dataObserverProxy = AdapterDataObserverProxy(observer, getHeaderCount())
        dataObserverProxies[observer] = dataObserverProxy!!
        super.registerAdapterDataObserver(dataObserverProxy!!)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        val proxy = dataObserverProxies.remove(observer)
        // If the observer was never wrapped, it is passed on unchanged.
        super.unregisterAdapterDataObserver(proxy ?: observer)
    }

    companion object{
        /**
         * A data view type equal to 999 or 1000 would be treated as a header or footer, both when
         * creating and when binding.
         */
        private const val ITEM_TPYE_HEADER = 999
        private const val ITEM_TPYE_FOOTER = 1000
    }

}
