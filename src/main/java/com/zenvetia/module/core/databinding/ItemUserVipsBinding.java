/*
 * Wraps the item_user_vips layout, whose root is itself a SimpleDraweeView; inflate builds it, and
 * bind null-checks and casts that root.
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

public final class ItemUserVipsBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private ItemUserVipsBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserVipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserVipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; the view is added only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes.item_user_vips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserVipsBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check stops a binding with a null root; a root of
    // another type fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemUserVipsBinding((SimpleDraweeView) rootView);
  }
}
