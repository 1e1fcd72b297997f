package com.zenvetia.calligraphy.base

import android.view.View

/**
 * Implementers supply only onItemSelected; the view is not passed on.
 */
interface ItemSelectListener : ItemClickListener {

    // A click only reports the selected position.
    override fun onItemClick(view: View, position: Int) {
        onItemSelected(position)
    }

    override fun onItemSelected(position: Int)

}
