/*
 * A ViewPager that treats a failure inside the base class's touch interception as not
 * intercepting.
 */
package com.zenvetia.calligraphy.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Swallows the IllegalArgumentException thrown by
 * super.onInterceptTouchEvent(ev) and returns false instead.
 */
class HackyProblematicViewPager : ViewPager {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
    try {
      return super.onInterceptTouchEvent(event)
    } catch (e: IllegalArgumentException) {
      // Returning false leaves the event to child views; exceptions of any other type still
      // propagate.
      return false
    }

  }

}
