package com.zenvetia.message.ui.groupnewnotice

import androidx.recyclerview.widget.RecyclerView

/**
 * The constructor is protected, so it cannot be called from outside this class.
 */
class HFViewHolder protected constructor() : RecyclerView.ViewHolder(null)
