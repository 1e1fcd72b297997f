/*
 * Wraps the item_type_unkonow layout without binding any child views; inflate builds it, and bind
 * only null-checks the root.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutRes;

public final class ItemTypeUnkonowBinding implements ViewBinding {
  /**
   * Held as a plain View, so bind accepts a root of any type without a cast.
   */
  @NonNull
  private final View rootView;

  private ItemTypeUnkonowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeUnkonowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeUnkonowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; the root is added only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes.item_type_unkonow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeUnkonowBinding bind(@NonNull View rootView) {
    // With no cast or lookup to fail, this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTypeUnkonowBinding(rootView);
  }
}
