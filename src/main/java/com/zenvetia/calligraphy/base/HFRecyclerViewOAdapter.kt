package com.zenvetia.calligraphy.base

import androidx.recyclerview.widget.RecyclerView

/**
 * 支持Header、Footer的没有viewHolder的基本实现Adapter
 *
 *
 */
abstract class HFRecyclerViewOAdapter<T> :
    HFRecyclerViewAdapter<T, RecyclerView.ViewHolder>()
