/*
 * Empty scroll callbacks let subclasses implement only onPageSelected, which is left abstract
 * here.
 */
package com.zenvetia.calligraphy.base

import androidx.viewpager.widget.ViewPager

abstract class OnPageChangeSelectListener : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

}
