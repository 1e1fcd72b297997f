/*
 * Inflates the item_order_detail_price layout and keeps typed references to its twenty-two child
 * views: three ConstraintLayout groups, four image views, fourteen text views and one plain view.
 * Both inflate overloads end in bind. bind looks the children up in a fixed order and calls the
 * private constructor only after every lookup succeeds, so a partly bound object is never
 * returned. The fields are final, so each binding stays tied to the root it was found under.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemOrderDetailPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group. Changing its visibility applies the same visibility to every view it
   * references, so those views can be shown or hidden with one call.
   */
  @NonNull
  public final Group couponGroup;

  /**
   * Also a Group, found under delivery_group, with the same visibility rule as couponGroup.
   */
  @NonNull
  public final Group deliveryGroup;

  /**
   * A Group found under gp_score, with the same visibility rule.
   */
  @NonNull
  public final Group gpScore;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivCoupons;

  @NonNull
  public final ImageView ivFreight;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Declared as View rather than TextView, so callers get only View methods here and must cast
   * before any text call.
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
  public final TextView tvOrderPayUnit;

  @NonNull
  public final TextView tvShopPrice;

  @NonNull
  public final TextView tvTotalSave;

  @NonNull
  public final TextView tvTotalSaveUnit;

  /**
   * Parameters follow the same order as the lookups in bind. Several parameters share a type, so
   * swapping two TextView arguments would still compile but bind fields to the wrong views.
   */
  private ItemOrderDetailPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group couponGroup, @NonNull Group deliveryGroup, @NonNull Group gpScore,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView ivCoupons,
      @NonNull ImageView ivFreight, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull View tv4, @NonNull TextView tv6, @NonNull TextView tv8,
      @NonNull TextView tv9, @NonNull TextView tvAddSport, @NonNull TextView tvCoupons,
      @NonNull TextView tvFreight, @NonNull TextView tvOrderPay,
      @NonNull TextView tvOrderPayUnit, @NonNull TextView tvShopPrice,
      @NonNull TextView tvTotalSave, @NonNull TextView tvTotalSaveUnit) {
    this.rootView = rootView;
    this.couponGroup = couponGroup;
    this.deliveryGroup = deliveryGroup;
    this.gpScore = gpScore;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivCoupons = ivCoupons;
    this.ivFreight = ivFreight;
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
    this.tvOrderPayUnit = tvOrderPayUnit;
    this.tvShopPrice = tvShopPrice;
    this.tvTotalSave = tvTotalSave;
    this.tvTotalSaveUnit = tvTotalSaveUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the inflated root, not the parent. When
    // attachToParent is true the root is added explicitly, which throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(LayoutIds.item_order_detail_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates every child, so a layout edited to drop one view makes inflate throw rather
    // than return.
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailPriceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view by its id.
    int id;
    missingId: {
      // The groups are resolved first, so a layout without coupon_group fails here before any
      // image or text lookup runs.
      id = ViewIds.coupon_group;
      Group couponGroup = ViewBindings.findChildViewById(rootView, id);
      if (couponGroup == null) {
        break missingId;
      }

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

      id = ViewIds.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = ViewIds.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = ViewIds.iv_coupons;
      ImageView ivCoupons = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupons == null) {
        break missingId;
      }

      id = ViewIds.iv_freight;
      ImageView ivFreight = ViewBindings.findChildViewById(rootView, id);
      if (ivFreight == null) {
        break missingId;
      }

      // The lookup is scoped to this root, so the same tv_1 id name used in other layouts does not
      // interfere.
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
      // The view is fetched as a plain View, so the lookup does not depend on which widget class
      // the layout uses for tv_4.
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

      id = ViewIds.tv_order_pay_unit;
      TextView tvOrderPayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayUnit == null) {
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

      id = ViewIds.tv_total_save_unit;
      TextView tvTotalSaveUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSaveUnit == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast requires the root to be a
      // ConstraintLayout; otherwise ClassCastException is thrown.
      return new ItemOrderDetailPriceBinding((ConstraintLayout) rootView, couponGroup,
          deliveryGroup, gpScore, iv1, iv2, ivCoupons, ivFreight, tv1, tv2, tv3, tv4, tv6, tv8, tv9,
          tvAddSport, tvCoupons, tvFreight, tvOrderPay, tvOrderPayUnit, tvShopPrice, tvTotalSave,
          tvTotalSaveUnit);
    }
    // A break carries the id of the first failed lookup, for example tv_order_pay when the groups,
    // images and earlier text views were all found. getResourceName renders it as
    // package:type/name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
