/*
 * Inflates the item_order_detail_address layout and keeps typed references to an edit icon and
 * three text views for the address, buyer name and no-address state. Every inflate path ends in
 * bind, which resolves the four children in a fixed order. It builds the binding only when each
 * one exists, so callers can use every field without null checks. bind also accepts a root that
 * was inflated elsewhere.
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

public final class ItemOrderDetailAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuyerName;

  @NonNull
  public final TextView tvNoAddress;

  private ItemOrderDetailAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditAddress, @NonNull TextView tvAddress, @NonNull TextView tvBuyerName,
      @NonNull TextView tvNoAddress) {
    this.rootView = rootView;
    this.ivEditAddress = ivEditAddress;
    this.tvAddress = tvAddress;
    this.tvBuyerName = tvBuyerName;
    this.tvNoAddress = tvNoAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent-derived layout
    // params, so the caller must add it and supply any params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because the root is added below
    // with addView. That call throws NullPointerException if parent is null.
    View root = inflater.inflate(LayoutIds.item_order_detail_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailAddressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view by its id.
    int id;
    missingId: {
      id = ViewIds.iv_edit_address;
      ImageView ivEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAddress == null) {
        break missingId;
      }

      id = ViewIds.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = ViewIds.tv_buyer_name;
      TextView tvBuyerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyerName == null) {
        break missingId;
      }

      id = ViewIds.tv_no_address;
      TextView tvNoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAddress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type makes bind
      // throw ClassCastException.
      return new ItemOrderDetailAddressBinding((ConstraintLayout) rootView, ivEditAddress, tvAddress, tvBuyerName,
          tvNoAddress);
    }
    // Only a break reaches here, so id names the first absent view in lookup order. For example,
    // it is tv_buyer_name when the icon and address were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
