/*
 * Adds a gap of spacing pixels beside every item except the one at layout position 0. The gap goes
 * on the right when reverse is set and on the left otherwise.
 */
package com.zenvetia.calligraphy.base.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AvatarOverlayDecoration : RecyclerView.ItemDecoration() {
  private var spacing = 0
  private var reverse: Boolean = false


  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView,
    state: RecyclerView.State
  ) {
    // The base implementation zeroes outRect, so only the one side set below can be non-zero.
    super.getItemOffsets(outRect, view, parent, state)
    if (reverse) {
      if (parent.getChildLayoutPosition(view) != 0) outRect.right = spacing
    } else {
      if (parent.getChildLayoutPosition(view) != 0) outRect.left = spacing
    }

  }
}
