/*
 * Gives typed access to the four AppCompatTextView children of the item_buy_vip_coupon layout.
 * Inflation goes through inflate, which hands the root to bind. bind looks up tv_desc, tv_do,
 * tv_unit and tv_value in that order, then builds the binding or throws at the first missing one.
 * No state is kept beyond the view references.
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

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemBuyVipCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvDo;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Private, so every instance comes from bind, with all four views already found.
   */
  private ItemBuyVipCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvDo,
      @NonNull AppCompatTextView tvUnit, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvDo = tvDo;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is decided by attachToParent on the next
    // lines.
    View root = inflater.inflate(LayoutIds.item_buy_vip_coupon, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyVipCouponBinding bind(@NonNull View rootView) {
    // The first child view that is missing leaves the block; its id is reported below.
    int id;
    missingId: {
      id = ViewIds.tv_desc;
      // A child with this id that is not an AppCompatTextView fails the cast with a
      // ClassCastException instead of counting as missing.
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_do;
      AppCompatTextView tvDo = ViewBindings.findChildViewById(rootView, id);
      if (tvDo == null) {
        break missingId;
      }

      id = ViewIds.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = ViewIds.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Throws a ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemBuyVipCouponBinding((ConstraintLayout) rootView, tvDesc, tvDo, tvUnit,
          tvValue);
    }
    // Example: if tv_unit is missing, tv_desc and tv_do have passed, and id holds tv_unit, whose
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
