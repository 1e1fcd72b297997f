/*
 * A ViewPager whose swiping is gated by the scrollable flag. While the flag is false, it neither
 * intercepts nor consumes touches, so the user cannot drag between pages. An
 * IllegalArgumentException from the base touch handling is printed and then treated like the
 * disabled case. Page changes still work from code, and the single-argument setCurrentItem jumps
 * without animation.
 */
package com.zenvetia.calligraphy.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 继承ViewPager 让ViewPager不滑动
 */
open class NonScrollViewPager : ViewPager {

  /**
   * Viewpager 是否可以左右滑动
   *
   */
  private var scrollable: Boolean = false

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  /**
   * Returning false lets children receive the gesture instead of the pager.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    if (scrollable) {
      try {
        return super.onInterceptTouchEvent(ev)
      } catch (e: IllegalArgumentException) {
        e.printStackTrace()
      }
    }
    return false
  }

  /**
   * Not consuming the event stops the pager from tracking a drag.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (scrollable) {
      try {
        return super.onTouchEvent(event)
      } catch (e: IllegalArgumentException) {
        e.printStackTrace()
      }
    }
    return false
  }

  override fun setCurrentItem(item: Int) {
    super.setCurrentItem(item, false)
  }

  override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
    super.setCurrentItem(item, smoothScroll)
  }

  /**
   * Until this is called with true, the pager stays fixed at its current page for touch input.
   */
  fun setScrollable(scrollable: Boolean) {
    this.scrollable = scrollable
  }
}
