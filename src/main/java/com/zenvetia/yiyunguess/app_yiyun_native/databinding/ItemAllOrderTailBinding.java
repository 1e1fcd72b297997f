/*
 * Gives typed access to the seven text views of the item_all_order_tail layout. Both inflate
 * overloads inflate that layout and hand its root to bind. bind looks up each child by id in a
 * fixed order. It either builds the binding or throws, naming the first id it could not find. The
 * binding only holds view references, and getRoot returns the same ConstraintLayout that bind
 * received.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemAllOrderTailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvActionAdd;

  @NonNull
  public final TextView tvActionCancel;

  @NonNull
  public final TextView tvActionPay;

  @NonNull
  public final TextView tvOrderAll;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderSave;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ItemAllOrderTailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tvActionAdd, @NonNull TextView tvActionCancel,
      @NonNull TextView tvActionPay, @NonNull TextView tvOrderAll, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvOrderSave) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tvActionAdd = tvActionAdd;
    this.tvActionCancel = tvActionCancel;
    this.tvActionPay = tvActionPay;
    this.tvOrderAll = tvOrderAll;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderSave = tvOrderSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllOrderTailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllOrderTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent,
    // while attaching is left to the step below.
    View root = inflater.inflate(LayoutIds.item_all_order_tail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind also runs on an attached root, so a layout that lacks an expected id still fails here,
    // after it has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemAllOrderTailBinding bind(@NonNull View rootView) {
    // The first child view that is missing leaves the block; its id is reported below.
    int id;
    missingId: {
      id = ViewIds.tv_1;
      // The lookup searches under rootView, and the found view is cast to the variable's type, so
      // a child of another class fails with a ClassCastException instead of returning null.
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = ViewIds.tv_action_add;
      TextView tvActionAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvActionAdd == null) {
        break missingId;
      }

      id = ViewIds.tv_action_cancel;
      TextView tvActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvActionCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_action_pay;
      TextView tvActionPay = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPay == null) {
        break missingId;
      }

      id = ViewIds.tv_order_all;
      TextView tvOrderAll = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAll == null) {
        break missingId;
      }

      id = ViewIds.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      // The tvOrderSave field is filled from the id tv_order_sava, so any rename must keep the
      // layout id and this constant in step.
      id = ViewIds.tv_order_sava;
      TextView tvOrderSave = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSave == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ItemAllOrderTailBinding((ConstraintLayout) rootView, tv1, tvActionAdd,
          tvActionCancel, tvActionPay, tvOrderAll, tvOrderPrice, tvOrderSave);
    }
    // Example: if tv_action_pay is absent, the first three lookups pass, and id still holds
    // tv_action_pay when the block is left, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
