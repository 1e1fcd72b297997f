/*
 * Binds the item_healthy_member_add layout, whose root is itself the only view. bind does no id
 * lookup, so rootView and imageView are one and the same ImageView object.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;

public final class ItemHealthyMemberAddBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root in for both.
   */
  @NonNull
  public final ImageView imageView;

  private ItemHealthyMemberAddBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthyMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthyMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the attachToParent check, which needs a non-null parent when true.
    View root = inflater.inflate(LayoutIds.item_healthy_member_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthyMemberAddBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException that names rootView, instead of one raised
    // later by the cast or a caller.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout root is not an ImageView.
    ImageView imageView = (ImageView) rootView;

    return new ItemHealthyMemberAddBinding((ImageView) rootView, imageView);
  }
}
