/*
 * Forwards RecyclerView adapter change notifications to another observer and shifts every reported
 * position by a fixed offset. For example, with offset 2, an insert at 0 reaches the target as an
 * insert at 2.
 */
package com.zenvetia.calligraphy.base

import androidx.recyclerview.widget.RecyclerView

/**
 * 将位置偏移 [offset] 后转发给 [target] 的数据观察者。
 */
class AdapterDataObserverProxy(private val target: RecyclerView.AdapterDataObserver, private var offset: Int) :
    RecyclerView.AdapterDataObserver() {
    /**
     * onChanged carries no positions, so it passes through without any shift.
     */
    override fun onChanged() {
        target.onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        target.onItemRangeChanged(positionStart + offset, itemCount)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        target.onItemRangeInserted(positionStart + offset, itemCount)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        // Both ends of a move are shifted. Item counts and payloads are never altered.
        target.onItemRangeMoved(fromPosition + offset, toPosition + offset, itemCount)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        target.onItemRangeRemoved(positionStart + offset, itemCount)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        target.onItemRangeChanged(positionStart + offset, itemCount, payload)
    }
}
