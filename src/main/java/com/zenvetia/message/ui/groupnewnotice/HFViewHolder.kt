/*
 * Plain RecyclerView holder that wraps the given view without any binding logic.
 */
package com.zenvetia.message.ui.groupnewnotice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HFViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
