/*
 * Groups a RecyclerView holder type that keeps a typed view binding whose root is the item view.
 */
package com.zenvetia.calligraphy.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

object ViewBindingBinder {
    class ViewBindingHolder<VB : ViewBinding> protected constructor(val viewBinding: VB) :
        RecyclerView.ViewHolder(viewBinding.root)
}
