package com.zenvetia.calligraphy.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * 使用 RecyclerView.ViewHolder 的简化适配器。
 */
abstract class BaseNoHeadRecyclerViewAdapter<T>(context: Context? = null) :
    BaseNoHeadRecyclerAdapter<T, RecyclerView.ViewHolder>(context)
