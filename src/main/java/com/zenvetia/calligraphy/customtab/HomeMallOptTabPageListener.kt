/*
 * Forwards each ViewPager page selection first to the tab style handler and then to the optional
 * callback; tabStyleHandler must be assigned before any page is selected, or the lateinit access
 * throws.
 */
package com.zenvetia.calligraphy.customtab

import androidx.viewpager.widget.ViewPager
import functions.OneArgFunction
import tabhelper.TabStyleHandler

class HomeMallOptTabPageListener : ViewPager.SimpleOnPageChangeListener() {
    lateinit var tabStyleHandler: TabStyleHandler
    var onPageSelectedCallback: OneArgFunction<Int, Unit>? = null
    override fun onPageSelected(position: Int) {
        tabStyleHandler.handlePageSelected(position)
        onPageSelectedCallback?.invoke(position)
    }
}
