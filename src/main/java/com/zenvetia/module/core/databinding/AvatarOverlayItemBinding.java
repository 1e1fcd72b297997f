/*
 * Binds a layout whose root is a single image view used as an avatar. bind needs no child lookups,
 * since the root is the only view. Both fields therefore refer to the same object.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.LayoutRes;

public final class AvatarOverlayItemBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView root;

  /**
   * This is the same object as root, because bind casts the root view and passes it twice.
   */
  @NonNull
  public final SimpleDraweeView avatarView;

  private AvatarOverlayItemBinding(@NonNull SimpleDraweeView root,
      @NonNull SimpleDraweeView avatarView) {
    this.root = root;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return root;
  }

  @NonNull
  public static AvatarOverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarOverlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.avatar_overlay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarOverlayItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only thing that rejects a null root; it
    // throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    SimpleDraweeView avatarView = (SimpleDraweeView) rootView;

    return new AvatarOverlayItemBinding((SimpleDraweeView) rootView, avatarView);
  }
}
