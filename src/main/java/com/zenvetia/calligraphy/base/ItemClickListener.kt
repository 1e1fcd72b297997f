/*
 * Item click callback by position; selection handling is optional and does nothing by default.
 */
package com.zenvetia.calligraphy.base

import android.view.View

interface ItemClickListener {

    fun onItemClick(view: View, position: Int)

    fun onItemSelected(position: Int) {

    }

}
