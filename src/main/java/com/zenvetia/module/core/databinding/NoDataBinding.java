/*
 * Binds the no_data layout. inflate builds the tree from that resource, and bind finds three child
 * views by id and keeps them with the LinearLayout root in one final object. Unlike those views,
 * container is the root itself, so rootView and container always refer to the same view.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

public final class NoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than looking it up by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView text;

  private NoDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView action, @NonNull ImageView img, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.action = action;
    this.img = img;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent; the root is added only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes.no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one is named in the exception.
    int id;
    missingId: {
      // This cast runs before any id is set, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      // Field names differ from the ids: action, img and text come from no_data_action,
      // no_data_img and no_data_text.
      id = IdRes.no_data_action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = IdRes.no_data_img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes.no_data_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new NoDataBinding((LinearLayout) rootView, container, action, img, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
