/*
 * Wraps the item_full_image layout, whose root is itself the ImageView; inflate builds it, and
 * bind checks and casts the root.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutRes;

public final class ItemFullImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, since the layout's root is the image; both fields point to one view.
   */
  @NonNull
  public final ImageView image;

  private ItemFullImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; the view is added to it only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.item_full_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullImageBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would yield a binding holding
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView image = (ImageView) rootView;

    return new ItemFullImageBinding((ImageView) rootView, image);
  }
}
