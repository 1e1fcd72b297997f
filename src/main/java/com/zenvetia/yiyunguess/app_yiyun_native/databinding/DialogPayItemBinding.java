/*
 * Binds the dialog_pay_item layout to its two views, a Fresco SimpleDraweeView icon and an
 * AppCompatTextView name, under a ConstraintLayout root. inflate passes the inflated root to bind,
 * which throws if either view is absent.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class DialogPayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivIcon;

  @NonNull
  public final AppCompatTextView tvPayName;

  private DialogPayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivIcon, @NonNull AppCompatTextView tvPayName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvPayName = tvPayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating the SimpleDraweeView needs Fresco initialized first. parent only supplies
    // LayoutParams; attaching is a separate step, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.dialog_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // ivIcon is checked before tvPayName, so when both are absent id is left at ViewIds.iv_icon
    // and the error names that one.
    missingId: {
      id = ViewIds.iv_icon;
      SimpleDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_name;
      AppCompatTextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogPayItemBinding((ConstraintLayout) rootView, ivIcon, tvPayName);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
