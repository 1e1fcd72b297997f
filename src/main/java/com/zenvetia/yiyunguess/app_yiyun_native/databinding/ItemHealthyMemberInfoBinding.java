/*
 * Binds the item_healthy_member_info layout, whose root is a single Fresco SimpleDraweeView. bind
 * does no child lookup, so rootView and draweeView are one object. Only the reference is held
 * here; no image is set on it.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;

public final class ItemHealthyMemberInfoBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  /**
   * Same object as rootView, because bind passes the root in for both.
   */
  @NonNull
  public final SimpleDraweeView draweeView;

  private ItemHealthyMemberInfoBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView draweeView) {
    this.rootView = rootView;
    this.draweeView = draweeView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthyMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthyMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment follows only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_healthy_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthyMemberInfoBinding bind(@NonNull View rootView) {
    // The check gives a NullPointerException that names rootView, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout root is not a SimpleDraweeView.
    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rootView;

    return new ItemHealthyMemberInfoBinding((SimpleDraweeView) rootView, simpleDraweeView);
  }
}
