/*
 * Wraps the share dialog layout. inflate builds the view tree and hands it to bind, which looks up
 * five required child views by id. bind stores those views with the ConstraintLayout root in final
 * fields. Callers reach the close image, the view named line and three text views through those
 * fields. Binding fails with a NullPointerException naming the first id not found, so the layout
 * and the lookups here must use the same ids.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

@SuppressWarnings("unused")
public final class CommonShareDialogBinding implements ViewBinding {
  /**
   * This is the inflated root. bind casts it to ConstraintLayout, so a root of any other type
   * throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvTimeline;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWx;

  private CommonShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull View line, @NonNull AppCompatTextView tvTimeline,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWx) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.line = line;
    this.tvTimeline = tvTimeline;
    this.tvTitle = tvTitle;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view. Attaching happens on the next step, so when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(LayoutRes.common_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonShareDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the view that was missing.
    int id;
    // Any missing child view leaves this block and is reported below.
    missingId: {
      id = IdRes.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = IdRes.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = IdRes.tv_timeline;
      AppCompatTextView tvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeline == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes.tv_wx;
      AppCompatTextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new CommonShareDialogBinding((ConstraintLayout) rootView, ivClose, line, tvTimeline,
          tvTitle, tvWx);
    }
    // For example, if iv_close is found but the view with id line is not, id still holds
    // IdRes.line here and the message ends with that resource's name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
