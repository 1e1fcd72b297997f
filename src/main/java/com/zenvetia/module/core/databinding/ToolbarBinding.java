/*
 * Wraps one Toolbar that is both the layout root and the bound toolbar, so getRoot() and the
 * toolbar field return the same object; every inflate path ends in bind.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutRes;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.Toolbar root;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  private ToolbarBinding(@NonNull androidx.appcompat.widget.Toolbar root,
      @NonNull androidx.appcompat.widget.Toolbar toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here; addView below does the
    // attaching, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Catches a null that got past the @NonNull annotation and fails with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless rootView is a Toolbar.
    androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) rootView;

    return new ToolbarBinding((androidx.appcompat.widget.Toolbar) rootView, toolbar);
  }
}
