/*
 * Binds the custom action bar layout, which has a RelativeLayout root. inflate builds the tree,
 * and bind finds six required children by id in a fixed order. bind keeps them in final fields:
 * three text views and an image view with actionbar names, plus an image view and two text views
 * with headerRight names. Binding stops at the first id that cannot be found and throws a
 * NullPointerException with that resource's name, so every id listed in bind must exist in the
 * layout.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

@SuppressWarnings("unused")
public final class CustomActionbarHomeCommonBinding implements ViewBinding {
  /**
   * This is the cast target in bind, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionbarAppOnline;

  @NonNull
  public final ImageView actionbarButtonBack;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final TextView headerRightCountTv;

  @NonNull
  public final ImageView headerRightImage;

  @NonNull
  public final TextView headerRightText;

  private CustomActionbarHomeCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionbarAppOnline, @NonNull ImageView actionbarButtonBack,
      @NonNull TextView actionbarTitle, @NonNull TextView headerRightCountTv,
      @NonNull ImageView headerRightImage, @NonNull TextView headerRightText) {
    this.rootView = rootView;
    this.actionbarAppOnline = actionbarAppOnline;
    this.actionbarButtonBack = actionbarButtonBack;
    this.actionbarTitle = actionbarTitle;
    this.headerRightCountTv = headerRightCountTv;
    this.headerRightImage = headerRightImage;
    this.headerRightText = headerRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionbarHomeCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionbarHomeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params. Attaching is left to the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.custom_actionbar_home_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionbarHomeCommonBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure path can report which view was absent.
    int id;
    // Any missing child view leaves this block and is reported below.
    missingId: {
      // Lookups run in field order, and an early miss skips the later lookups, so only the first
      // missing id is reported.
      id = IdRes.actionbarAppOnline;
      TextView actionbarAppOnline = ViewBindings.findChildViewById(rootView, id);
      if (actionbarAppOnline == null) {
        break missingId;
      }

      id = IdRes.actionbarButtonBack;
      ImageView actionbarButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarButtonBack == null) {
        break missingId;
      }

      id = IdRes.actionbarTitle;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = IdRes.headerRightCountTv;
      TextView headerRightCountTv = ViewBindings.findChildViewById(rootView, id);
      if (headerRightCountTv == null) {
        break missingId;
      }

      id = IdRes.headerRightImage;
      ImageView headerRightImage = ViewBindings.findChildViewById(rootView, id);
      if (headerRightImage == null) {
        break missingId;
      }

      id = IdRes.headerRightText;
      TextView headerRightText = ViewBindings.findChildViewById(rootView, id);
      if (headerRightText == null) {
        break missingId;
      }

      // All six views were found; the root is cast to RelativeLayout only at this point.
      return new CustomActionbarHomeCommonBinding((RelativeLayout) rootView, actionbarAppOnline,
          actionbarButtonBack, actionbarTitle, headerRightCountTv, headerRightImage, headerRightText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing headerRightText yields a message ending with that id's name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
