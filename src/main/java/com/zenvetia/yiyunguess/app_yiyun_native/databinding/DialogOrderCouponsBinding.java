/*
 * Binds the dialog_order_coupons layout to typed fields for a close icon, a coupon list, an
 * empty-state view and three text labels. The inflate overloads inflate the layout and pass its
 * root to bind, which looks up each child by id in a fixed order. Only when all are found does it
 * construct the binding. Otherwise it converts the first missing id to its resource name and
 * throws. Callers reach the list, empty state and labels through the public fields and the root
 * through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.base.view.ZenvetiaNoDataLayout;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

/**
 * Binding for dialog_order_coupons with a RecyclerView list and an empty-state
 * ZenvetiaNoDataLayout; all six views are required.
 */
public final class DialogOrderCouponsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView close;

  /**
   * Custom empty-state view from the base view package; the lookup succeeds only if the layout
   * declares this type or a subclass at no_data_layout.
   */
  @NonNull
  public final ZenvetiaNoDataLayout noDataLayout;

  /**
   * The binding exposes the RecyclerView only; setting its adapter and layout manager is left to
   * the code that uses the binding.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView unusedLabel;

  @NonNull
  public final TextView usedLabel;

  private DialogOrderCouponsBinding(@NonNull ConstraintLayout root, @NonNull ImageView close,
      @NonNull ZenvetiaNoDataLayout noDataLayout, @NonNull RecyclerView list,
      @NonNull TextView firstLabel, @NonNull TextView unusedLabel, @NonNull TextView usedLabel) {
    this.root = root;
    this.close = close;
    this.noDataLayout = noDataLayout;
    this.list = list;
    this.firstLabel = firstLabel;
    this.unusedLabel = unusedLabel;
    this.usedLabel = usedLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogOrderCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes the parent for layout params but attaches only through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_order_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderCouponsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that a break leaves the failing id behind; e.g.
    // with rv_list absent, the exception names rv_list and tv_1, tv_un_use and tv_use are never
    // searched.
    missingId: {
      id = ViewIds.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.no_data_layout;
      ZenvetiaNoDataLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.tv_1;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_un_use;
      TextView unusedLabel = ViewBindings.findChildViewById(rootView, id);
      if (unusedLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_use;
      TextView usedLabel = ViewBindings.findChildViewById(rootView, id);
      if (usedLabel == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
      // element is some other type.
      return new DialogOrderCouponsBinding((ConstraintLayout) rootView, close, noDataLayout, list,
          firstLabel, unusedLabel, usedLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
