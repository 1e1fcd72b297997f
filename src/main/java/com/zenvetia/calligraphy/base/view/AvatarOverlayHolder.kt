/*
 * Wraps the avatar item binding as a RecyclerView holder. Its factory inflates the layout and can
 * force the avatar view to a square pixel size.
 */
package com.zenvetia.calligraphy.base.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.LayoutInflaters
import com.zenvetia.module.core.databinding.AvatarOverlayItemBinding

class AvatarOverlayHolder(
  val binding: AvatarOverlayItemBinding
) : RecyclerView.ViewHolder(binding.root) {

  companion object Factory {
    fun createHolder(
      parent: ViewGroup,
      size: Int?
    ): AvatarOverlayHolder {
      // attachToParent is false because RecyclerView attaches holder views itself.
      val binding = AvatarOverlayItemBinding.inflate(
        LayoutInflaters.from(parent),
        parent,
        false
      )
      //设置大小
      if (size != null && size > 0) {
        // Only a positive size is applied; null or 0 keeps the width and height from the layout.
        binding.avatarView.let {
          val params = it.layoutParams
          params.height = size
          params.width = size
          // Assigning the params back makes the view pick up the new size.
          it.layoutParams = params
        }
      }
      return AvatarOverlayHolder(binding)
    }
  }
}
