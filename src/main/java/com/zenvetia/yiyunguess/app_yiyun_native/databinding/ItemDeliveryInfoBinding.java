/*
 * Gives typed access to one image view and two text views of the item_delivery_info layout.
 * inflate inflates the layout and hands the root to bind. bind finds iv_1, tv_express_info and
 * tv_info_copy in that order, then builds the binding or throws naming the first id that is
 * missing. The binding keeps no state beyond these references and the root.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemDeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView tvExpressInfo;

  @NonNull
  public final TextView tvInfoCopy;

  /**
   * Private, so instances come only from bind, after all three views are found.
   */
  private ItemDeliveryInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull TextView tvExpressInfo, @NonNull TextView tvInfoCopy) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.tvExpressInfo = tvExpressInfo;
    this.tvInfoCopy = tvInfoCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params; adding the root to it waits for the attachToParent check.
    View root = inflater.inflate(LayoutIds.item_delivery_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryInfoBinding bind(@NonNull View rootView) {
    // The first child view that is missing leaves the block; its id is reported below.
    int id;
    missingId: {
      id = ViewIds.iv_1;
      // An iv_1 child that is not an ImageView fails with a ClassCastException, not a missing-view
      // error.
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = ViewIds.tv_express_info;
      TextView tvExpressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_info_copy;
      TextView tvInfoCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCopy == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemDeliveryInfoBinding((ConstraintLayout) rootView, iv1, tvExpressInfo,
          tvInfoCopy);
    }
    // Example: with iv_1 present but tv_express_info absent, id holds tv_express_info, so its name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
