/*
 * Holder that inflates item_type_unkonow with the parent's context without attaching it, since
 * RecyclerView attaches item views itself.
 */
package com.zenvetia.message.ui.groupnewnotice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.module.core.R

class UnknownHolder(
        private val parent: ViewGroup
): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_type_unkonow, parent, false)) {

}
