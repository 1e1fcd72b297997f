/*
 * Wraps an inflated base dialog layout and exposes its close button, title, second title, content
 * text, left and right buttons and a divider view as final fields. The inflate overloads create
 * the layout and pass its root to bind. bind looks up all seven children by id in a fixed order
 * and builds the binding only when every one exists. Otherwise it throws a NullPointerException
 * with the resource name of the first missing id.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

public final class DialogCoreBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final View midLine;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView secondTitleView;

  @NonNull
  public final TextView titleView;

  private DialogCoreBaseBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView closeButton, @NonNull TextView contentView,
      @NonNull TextView leftButton, @NonNull View midLine, @NonNull TextView rightButton,
      @NonNull TextView secondTitleView, @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.leftButton = leftButton;
    this.midLine = midLine;
    this.rightButton = rightButton;
    this.secondTitleView = secondTitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCoreBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoreBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attach is false lets the root take layout params from it. The
    // explicit addView below does the attaching when it is requested.
    View root = inflater.inflate(LayoutRes.dialog_core_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoreBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after any break it names the view that was not
    // found. For example, if the close button and content exist but the left button does not, the
    // block exits with id equal to base_left_btn.
    missingId: {
      id = IdRes.base_close_btn;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = IdRes.base_content;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = IdRes.base_left_btn;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = IdRes.base_mid_line;
      // The divider is bound as a plain View, so a view of any type with this id satisfies the
      // lookup.
      View midLine = ViewBindings.findChildViewById(rootView, id);
      if (midLine == null) {
        break missingId;
      }

      id = IdRes.base_right_btn;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = IdRes.base_sec_title;
      TextView secondTitleView = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleView == null) {
        break missingId;
      }

      id = IdRes.base_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DialogCoreBaseBinding((ConstraintLayout) rootView, closeButton, contentView,
          leftButton, midLine, rightButton, secondTitleView, titleView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
