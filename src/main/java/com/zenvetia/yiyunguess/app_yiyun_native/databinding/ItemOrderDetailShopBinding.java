/*
 * Inflates the item_order_detail_shop layout and keeps typed references to a RecyclerView, a
 * ConstraintLayout group and four text views. Both inflate overloads end in bind, which finds the
 * six children in a fixed order and constructs the binding only when all are present. Field names
 * differ from the layout ids: shopList comes from rv_list, deliveryGroup from shop_delivery_group,
 * and text1 and text2 from tv_1 and tv_2. freightText comes from tv_freight and shopPriceText from
 * tv_shop_price.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemOrderDetailShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView shows no rows until a caller attaches an adapter and a layout manager to it.
   */
  @NonNull
  public final RecyclerView shopList;

  /**
   * A Group found under shop_delivery_group. Setting its visibility applies it to every view the
   * group references.
   */
  @NonNull
  public final Group deliveryGroup;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView freightText;

  @NonNull
  public final TextView shopPriceText;

  /**
   * Argument order matches the lookups in bind. With four TextView parameters in a row, a swapped
   * pair would still compile but bind the wrong views.
   */
  private ItemOrderDetailShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView shopList, @NonNull Group deliveryGroup, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView freightText,
      @NonNull TextView shopPriceText) {
    this.rootView = rootView;
    this.shopList = shopList;
    this.deliveryGroup = deliveryGroup;
    this.text1 = text1;
    this.text2 = text2;
    this.freightText = freightText;
    this.shopPriceText = shopPriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is handed to bind. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_order_detail_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailShopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view by its id.
    int id;
    missingId: {
      id = ViewIds.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = ViewIds.shop_delivery_group;
      Group shopDeliveryGroup = ViewBindings.findChildViewById(rootView, id);
      if (shopDeliveryGroup == null) {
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

      id = ViewIds.tv_freight;
      TextView tvFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvFreight == null) {
        break missingId;
      }

      id = ViewIds.tv_shop_price;
      TextView tvShopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopPrice == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemOrderDetailShopBinding((ConstraintLayout) rootView, rvList, shopDeliveryGroup, tv1, tv2, tvFreight, tvShopPrice);
    }
    // id is the first absent child in lookup order. For example, it is shop_delivery_group when
    // rv_list was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
