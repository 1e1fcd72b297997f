/*
 * Binds the item_healthy_member_add_min layout, whose root is its only bound view. bind does no id
 * lookup, so rootView and layout are the same LinearLayout object, and getRoot returns it.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;

public final class ItemHealthyMemberAddMinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind supplies the root for both arguments.
   */
  @NonNull
  public final LinearLayout layout;

  private ItemHealthyMemberAddMinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthyMemberAddMinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthyMemberAddMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent happens only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_healthy_member_add_min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthyMemberAddMinBinding bind(@NonNull View rootView) {
    // The check gives a NullPointerException naming rootView, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the inflated root is not a LinearLayout.
    LinearLayout linearLayout = (LinearLayout) rootView;

    return new ItemHealthyMemberAddMinBinding((LinearLayout) rootView, linearLayout);
  }
}
