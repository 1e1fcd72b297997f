/*
 * A TimerTask that advances an AvatarOverlayView by one item each time it runs.
 */
package com.zenvetia.calligraphy.base.view

import androidx.recyclerview.widget.LinearLayoutManager
import java.util.TimerTask

class ScrollTimerTask(
  private val view: AvatarOverlayView
) : TimerTask() {
  override fun run() {
    // For example, if the last fully visible position is 4, the posted scroll targets 5; with none
    // fully visible, -1 becomes 0. The cast fails unless the layout manager is a
    // LinearLayoutManager.
    var index = (view.layoutManager as LinearLayoutManager)
      .findLastCompletelyVisibleItemPosition()
    // run executes on the timer thread, so the scroll is posted to the view's UI thread.
    view.post { view.scrollToPosition(++index) }

  }
}
