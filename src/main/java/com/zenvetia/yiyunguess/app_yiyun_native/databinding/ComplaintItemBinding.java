/*
 * Binds a complaint item row, a LinearLayout holding an editable description field and a content
 * text view from LayoutIds.complaint_item. inflate creates the row and passes its root to bind.
 * bind resolves et_describe, then tv_content, and throws a NullPointerException naming the first
 * one missing.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ComplaintItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * AppCompat types here mean the layout's views must be those AppCompat classes or subclasses for
   * the assignments in bind to succeed.
   */
  @NonNull
  public final AppCompatEditText describeEdit;

  @NonNull
  public final AppCompatTextView contentText;

  private ComplaintItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText describeEdit, @NonNull AppCompatTextView contentText) {
    this.rootView = rootView;
    this.describeEdit = describeEdit;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row root rather than the parent; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.complaint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      id = ViewIds.et_describe;
      AppCompatEditText describeEdit = ViewBindings.findChildViewById(rootView, id);
      if (describeEdit == null) {
        break missingId;
      }

      // Checked only after et_describe was found, so a row missing both views reports et_describe.
      id = ViewIds.tv_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ComplaintItemBinding((LinearLayout) rootView, describeEdit, contentText);
    }
    // id still holds the failing lookup's ID, so the message names the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
