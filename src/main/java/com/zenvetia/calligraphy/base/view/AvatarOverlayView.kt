/*
 * A RecyclerView that shows avatar strings through a non-endless AcatarOverlayAdapter and starts
 * hidden. Its companion builds lists of a requested length, filling any shortfall with random
 * entries from AvatarUrls.avatarUrls.
 */
package com.zenvetia.calligraphy.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AvatarOverlayView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

  private val avatarAdapter: AcatarOverlayAdapter by lazy {
    AcatarOverlayAdapter().apply {
      setEndless(false)
    }
  }
  private val timerTask by lazy { ScrollTimerTask(this) }

  init {
    adapter = avatarAdapter
    // Starts as GONE, so the view takes no space until something makes it visible.
    visibility = View.GONE
  }

  companion object {
    fun placeholderAvatars(
      placeholderCount: Int
    ): List<String> {
      return fillAvatarList(
        emptyList(), placeholderCount
      )
    }

    /**
     * Always returns exactly placeholderCount entries. Given entries have their double quotes
     * stripped, extra given entries are dropped, and a count of 0 or less yields an empty list.
     * For example, ["\"a\""] with count 3 gives ["a", r1, r2], where r1 and r2 are random picks.
     * random() throws if avatarUrls is empty and a pick is needed.
     */
    fun fillAvatarList(
      avatarList: List<String>,
      placeholderCount: Int
    ): List<String> {
      val list = ArrayList<String>()
      for (i in 0 until placeholderCount) {
        if (i < avatarList.size) {
          list.add(avatarList[i].replace("\"", ""))
        } else {
          list.add(AvatarUrls.avatarUrls.random())
        }
      }
      return list
    }

  }
}
