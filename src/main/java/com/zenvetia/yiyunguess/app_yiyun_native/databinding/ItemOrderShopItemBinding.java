/*
 * Binds the views of the layout at LayoutIds.item_order_shop_item to typed fields, so callers do
 * not repeat id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up ten child views in a fixed order and throws on the first one that is absent, so a
 * returned binding has every field set. bind can also be called directly on a tree that is already
 * inflated. An instance only holds view references, and none of them changes after construction.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

/**
 * Only bind creates instances, because the constructor is private; every field is final and
 * assigned once.
 */
public final class ItemOrderShopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView orderPic;

  @NonNull
  public final ImageView shopAdd;

  @NonNull
  public final ImageView shopReduce;

  /**
   * prodNums is a ConstraintLayout Group, so changing its visibility changes all the views it
   * references together.
   */
  @NonNull
  public final Group prodNums;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvShopCount;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopPrice;

  @NonNull
  public final View viewLine;

  private ItemOrderShopItemBinding(@NonNull ConstraintLayout root,
      @NonNull SimpleDraweeView orderPic, @NonNull ImageView shopAdd,
      @NonNull ImageView shopReduce, @NonNull Group prodNums, @NonNull TextView tv1,
      @NonNull TextView tvOrderNo, @NonNull TextView tvShopCount, @NonNull TextView tvShopName,
      @NonNull TextView tvShopPrice, @NonNull View viewLine) {
    this.root = root;
    this.orderPic = orderPic;
    this.shopAdd = shopAdd;
    this.shopReduce = shopReduce;
    this.prodNums = prodNums;
    this.tv1 = tv1;
    this.tvOrderNo = tvOrderNo;
    this.tvShopCount = tvShopCount;
    this.tvShopName = tvShopName;
    this.tvShopPrice = tvShopPrice;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOrderShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attach set to false even when the caller asks to attach, because
    // inflating with true would return the parent instead of the new root; the parent still
    // supplies layout params. If attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_order_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderShopItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if iv_order_pic is found but iv_shop_add is
      // missing, id still holds iv_shop_add when the block is left, so that is the name reported.
      id = ViewIds.iv_order_pic;
      SimpleDraweeView orderPic = ViewBindings.findChildViewById(rootView, id);
      if (orderPic == null) {
        break missingId;
      }

      id = ViewIds.iv_shop_add;
      ImageView shopAdd = ViewBindings.findChildViewById(rootView, id);
      if (shopAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_shop_reduce;
      ImageView shopReduce = ViewBindings.findChildViewById(rootView, id);
      if (shopReduce == null) {
        break missingId;
      }

      id = ViewIds.prod_nums;
      Group prodNums = ViewBindings.findChildViewById(rootView, id);
      if (prodNums == null) {
        break missingId;
      }

      id = ViewIds.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = ViewIds.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = ViewIds.tv_shop_count;
      TextView tvShopCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShopCount == null) {
        break missingId;
      }

      id = ViewIds.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = ViewIds.tv_shop_price;
      TextView tvShopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopPrice == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups succeed; the cast throws
      // ClassCastException if the root view is not a ConstraintLayout.
      return new ItemOrderShopItemBinding((ConstraintLayout) rootView, orderPic, shopAdd,
          shopReduce, prodNums, tv1, tvOrderNo, tvShopCount, tvShopName, tvShopPrice, viewLine);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
