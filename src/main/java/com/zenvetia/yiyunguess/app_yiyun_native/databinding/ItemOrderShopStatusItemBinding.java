/*
 * Binds the seven child views of the layout at LayoutIds.item_order_shop_status_item to final
 * typed fields. inflate builds the tree and delegates to bind. bind resolves the views one at a
 * time and throws on the first that is missing, so any returned binding has every field set.
 * Compared with ItemOrderShopItemBinding, this binding has no add or reduce image views and no
 * Group, and is otherwise the same shape.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemOrderShopStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView orderPic;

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

  private ItemOrderShopStatusItemBinding(@NonNull ConstraintLayout root,
      @NonNull SimpleDraweeView orderPic, @NonNull TextView tv1, @NonNull TextView tvOrderNo,
      @NonNull TextView tvShopCount, @NonNull TextView tvShopName, @NonNull TextView tvShopPrice,
      @NonNull View viewLine) {
    this.root = root;
    this.orderPic = orderPic;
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
  public static ItemOrderShopStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderShopStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached separately, so the method returns the inflated root and not the parent.
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.item_order_shop_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderShopStatusItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's resource name.
    int id;
    missingId: {
      // Order matters for the report. If iv_order_pic and tv_1 are found but tv_order_no is
      // missing, the block exits with id set to tv_order_no, and later views are never checked.
      id = ViewIds.iv_order_pic;
      SimpleDraweeView orderPic = ViewBindings.findChildViewById(rootView, id);
      if (orderPic == null) {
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

      // This line is reached only when all seven lookups succeed; a root that is not a
      // ConstraintLayout makes the cast throw ClassCastException.
      return new ItemOrderShopStatusItemBinding((ConstraintLayout) rootView, orderPic, tv1,
          tvOrderNo, tvShopCount, tvShopName, tvShopPrice, viewLine);
    }
    // The numeric id is resolved to its package:type/entry resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
