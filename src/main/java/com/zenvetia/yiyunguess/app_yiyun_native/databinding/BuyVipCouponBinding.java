/*
 * Holds typed references to a coupon panel's list, tips text and title, laid out in
 * LayoutIds.buy_vip_coupon. Callers inflate the layout, optionally attach it, and the root passes
 * to bind. bind resolves rv_coupon, vip_coupon_tips and vip_coupon_title in that order before
 * building the holder. The RecyclerView is only located here; no adapter or layout manager is set
 * on it in this code.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class BuyVipCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found from ViewIds.rv_coupon; it must be a RecyclerView or subclass, since the generic lookup
   * is cast on assignment.
   */
  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  private BuyVipCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView couponList, @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.couponList = couponList;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the panel root itself; attaching is then done manually, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.buy_vip_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyVipCouponBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      // The order of these three lookups decides which ID is reported when several are missing:
      // rv_coupon first, then the tips text, then the title.
      id = ViewIds.rv_coupon;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = ViewIds.vip_coupon_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = ViewIds.vip_coupon_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new BuyVipCouponBinding((ConstraintLayout) rootView, couponList, tipsText, titleText);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
