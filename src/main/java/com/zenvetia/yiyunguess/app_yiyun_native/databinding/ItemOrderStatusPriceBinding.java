/*
 * Binds fifteen child views of the layout at LayoutIds.item_order_status_price to final fields:
 * two ConstraintLayout Groups, one plain View and twelve TextViews. inflate builds the tree and
 * hands its root to bind. bind resolves the views in a fixed order and throws on the first one
 * that is missing. A binding is therefore either complete or never created. Callers read and
 * update the views through the public fields; the instance itself keeps no other state.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemOrderStatusPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * deliveryGroup and gpScore are Groups, so setting either one's visibility shows or hides every
   * view it references at once.
   */
  @NonNull
  public final Group deliveryGroup;

  @NonNull
  public final Group gpScore;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * This field is typed as View rather than TextView, so text methods need a cast; bind looks it
   * up as View too.
   */
  @NonNull
  public final View tv4;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvAddSport;

  @NonNull
  public final TextView tvCoupons;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvOrderPay;

  @NonNull
  public final TextView tvShopPrice;

  @NonNull
  public final TextView tvTotalSave;

  /**
   * The constructor is private and only stores the references that bind has already checked for
   * null.
   */
  private ItemOrderStatusPriceBinding(@NonNull ConstraintLayout root, @NonNull Group deliveryGroup,
      @NonNull Group gpScore, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull View tv4, @NonNull TextView tv6, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvAddSport, @NonNull TextView tvCoupons, @NonNull TextView tvFreight,
      @NonNull TextView tvOrderPay, @NonNull TextView tvShopPrice, @NonNull TextView tvTotalSave) {
    this.root = root;
    this.deliveryGroup = deliveryGroup;
    this.gpScore = gpScore;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv6 = tv6;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvAddSport = tvAddSport;
    this.tvCoupons = tvCoupons;
    this.tvFreight = tvFreight;
    this.tvOrderPay = tvOrderPay;
    this.tvShopPrice = tvShopPrice;
    this.tvTotalSave = tvTotalSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOrderStatusPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view is not attached and has no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderStatusPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the method returns the new root and not the parent. When
    // attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.item_order_status_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderStatusPriceBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's resource name.
    int id;
    missingId: {
      // The lookups start with the two Groups. For example, if delivery_group is found but
      // gp_score is missing, the message names gp_score, even if later text views are missing as
      // well.
      id = ViewIds.delivery_group;
      Group deliveryGroup = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGroup == null) {
        break missingId;
      }

      id = ViewIds.gp_score;
      Group gpScore = ViewBindings.findChildViewById(rootView, id);
      if (gpScore == null) {
        break missingId;
      }

      id = ViewIds.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = ViewIds.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = ViewIds.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = ViewIds.tv_4;
      // Because the target type here is View, any widget carrying this id passes the check.
      View tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = ViewIds.tv_6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = ViewIds.tv_8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = ViewIds.tv_9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = ViewIds.tv_add_sport;
      TextView tvAddSport = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSport == null) {
        break missingId;
      }

      id = ViewIds.tv_coupons;
      TextView tvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupons == null) {
        break missingId;
      }

      id = ViewIds.tv_freight;
      TextView tvFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvFreight == null) {
        break missingId;
      }

      id = ViewIds.tv_order_pay;
      TextView tvOrderPay = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPay == null) {
        break missingId;
      }

      id = ViewIds.tv_shop_price;
      TextView tvShopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_total_save;
      TextView tvTotalSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSave == null) {
        break missingId;
      }

      // This line is reached only after all fifteen lookups succeed; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemOrderStatusPriceBinding((ConstraintLayout) rootView, deliveryGroup, gpScore,
          tv1, tv2, tv3, tv4, tv6, tv8, tv9, tvAddSport, tvCoupons, tvFreight, tvOrderPay,
          tvShopPrice, tvTotalSave);
    }
    // The failing id is turned into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
