/*
 * Gives typed access to the eight named children of the item_coupons layout: a checkbox, two plain
 * views, one image view and four text views. Inflation goes through inflate into bind. bind finds
 * each child by id in a fixed order and either builds the binding or throws at the first one
 * missing. Unlike the item_coupons_un binding, guideline here is typed as a plain View, and there
 * is an extra image view under tv_sku.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemCouponsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbScore;

  /**
   * Typed as a plain View, so only View methods are reachable through this field.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCouponsName;

  @NonNull
  public final TextView tvMoney;

  /**
   * Although named like a text view, it holds an ImageView, matching the type that bind casts the
   * tv_sku child to.
   */
  @NonNull
  public final ImageView tvSku;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind, which has found all eight children.
   */
  private ItemCouponsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbScore,
      @NonNull View guideline, @NonNull View line, @NonNull TextView tv1,
      @NonNull TextView tvCouponsName, @NonNull TextView tvMoney, @NonNull ImageView tvSku,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbScore = cbScore;
    this.guideline = guideline;
    this.line = line;
    this.tv1 = tv1;
    this.tvCouponsName = tvCouponsName;
    this.tvMoney = tvMoney;
    this.tvSku = tvSku;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachment happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_coupons, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponsBinding bind(@NonNull View rootView) {
    // The first child view that is missing leaves the block; its id is reported below.
    int id;
    missingId: {
      id = ViewIds.cb_score;
      CheckBox cbScore = ViewBindings.findChildViewById(rootView, id);
      if (cbScore == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = ViewIds.tv_coupons_name;
      TextView tvCouponsName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsName == null) {
        break missingId;
      }

      id = ViewIds.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = ViewIds.tv_sku;
      // A tv_sku child that is not an ImageView fails here with a ClassCastException rather than a
      // missing-view error.
      ImageView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemCouponsBinding((ConstraintLayout) rootView, cbScore, guideline, line, tv1,
          tvCouponsName, tvMoney, tvSku, tvTime);
    }
    // Example: if only tv_time is absent, the seven earlier lookups succeed, and id holds tv_time
    // when the block is left, so its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
