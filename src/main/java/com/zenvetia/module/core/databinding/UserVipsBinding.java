/*
 * Binds a layout whose root is a RecyclerView and which has no child views of its own to bind, so
 * the binding holds only that root. inflate builds the view from LayoutRes.user_vips and passes it
 * to bind, which checks it for null and casts it.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutRes;

public final class UserVipsBinding implements ViewBinding {
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView root;

  private UserVipsBinding(@NonNull androidx.recyclerview.widget.RecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public androidx.recyclerview.widget.RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static UserVipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.user_vips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView makes this cast throw ClassCastException.
    return new UserVipsBinding((androidx.recyclerview.widget.RecyclerView) rootView);
  }
}
