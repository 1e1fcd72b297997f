/*
 * Passes each item click to the one lambda set by setOnItemClickListener; clicks that arrive
 * before it is set are ignored.
 */
package com.zenvetia.calligraphy.base

import android.view.View

class ItemClickDispatcher : ItemClickListener {

    private var clickListener: ((View, Int) -> Unit)? = null

    override fun onItemClick(view: View, position: Int) {
        clickListener?.invoke(view, position)
    }

     fun setOnItemClickListener(itemClickListener: (View, Int) -> Unit) {
        clickListener = itemClickListener
     }

}
