/*
 * A Flexbox layout manager that always reports it cannot scroll vertically.
 */
package com.zenvetia.calligraphy.ui

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

class NoScrollFlexboxLayoutManager protected constructor(context: Context) : FlexboxLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
