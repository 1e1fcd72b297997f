/*
 * Binds string items to avatar holders inside an EndlessAdapter, passing each item to the avatar
 * view as an image URI.
 */
package com.zenvetia.calligraphy.base.view

import android.view.ViewGroup
import com.zenvetia.calligraphy.base.EndlessAdapter

class AcatarOverlayAdapter : EndlessAdapter<String, AvatarOverlayHolder>() {
  /**
   * Passed to createHolder; while it is null, each holder keeps the avatar size from its layout.
   */
  private var avatarSize: Int? = null
  override fun onBindViewHolder(holder: AvatarOverlayHolder, position: Int) {
    holder.binding.avatarView.setImageURI(getItem(position))
  }

  override fun onCreateViewHolder(
    parent: ViewGroup, viewType: Int
  ): AvatarOverlayHolder {
    return AvatarOverlayHolder.createHolder(parent, avatarSize)
  }


}
