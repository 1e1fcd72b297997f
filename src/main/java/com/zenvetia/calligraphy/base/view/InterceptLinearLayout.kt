/*
 * A LinearLayoutCompat that intercepts every touch event, so its children never receive touches
 * and this layout's own onTouchEvent gets them instead.
 */
package com.zenvetia.calligraphy.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.LinearLayoutCompat

class InterceptLinearLayout(context: Context, attrs: AttributeSet?) :
  LinearLayoutCompat(context, attrs) {
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return true
  }
}
