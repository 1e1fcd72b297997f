/*
 * Gives typed access to the seven named children of the item_coupons_un layout. These are a
 * checkbox, a Guideline, a plain view and four text views. inflate inflates the layout and passes
 * the root to bind, which checks the ids in a fixed order and throws at the first missing one.
 * Compared with the item_coupons binding, this one has no tv_sku view, and it types guideline as a
 * ConstraintLayout Guideline.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemCouponsUnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbScore;

  /**
   * Typed as a Guideline, so the child with the guideline id must be one in this layout, or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCouponsName;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind, with all seven views present.
   */
  private ItemCouponsUnBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbScore,
      @NonNull Guideline guideline, @NonNull View line, @NonNull TextView tv1,
      @NonNull TextView tvCouponsName, @NonNull TextView tvMoney, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbScore = cbScore;
    this.guideline = guideline;
    this.line = line;
    this.tv1 = tv1;
    this.tvCouponsName = tvCouponsName;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponsUnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponsUnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; whether the root is added to it depends on
    // attachToParent.
    View root = inflater.inflate(LayoutIds.item_coupons_un, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponsUnBinding bind(@NonNull View rootView) {
    // The first child view that is missing leaves the block; its id is reported below.
    int id;
    missingId: {
      id = ViewIds.cb_score;
      CheckBox cbScore = ViewBindings.findChildViewById(rootView, id);
      if (cbScore == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      // The cast to Guideline happens on assignment, so a guideline child of another class fails
      // here rather than later.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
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

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemCouponsUnBinding((ConstraintLayout) rootView, cbScore, guideline, line, tv1,
          tvCouponsName, tvMoney, tvTime);
    }
    // Example: if tv_coupons_name is missing, cb_score through tv_1 pass, and id holds
    // tv_coupons_name, whose resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
