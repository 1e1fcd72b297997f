/*
 * Wraps the header_smart_refresh layout, whose LinearLayout root is the only view it exposes;
 * inflate builds the tree, and bind checks and casts the root.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutRes;

public final class HeaderSmartRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderSmartRefreshBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSmartRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSmartRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but addView attaches the root only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(LayoutRes.header_smart_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSmartRefreshBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding with a null root; a root
    // that is not a LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderSmartRefreshBinding((LinearLayout) rootView);
  }
}
