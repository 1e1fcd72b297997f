/*
 * Binds the body row of an order list: a ConstraintLayout root with a SimpleDraweeView picture,
 * four TextViews and a plain View named line. inflate makes the row unattached, adds it to the
 * parent if asked, then calls bind. bind finds the six children by id in declaration order and
 * fills final fields, or throws with the resource name of the first one missing.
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

public final class ItemAllOrderBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView orderPic;

  @NonNull
  public final TextView orderNo;

  /**
   * Filled from the id tv_shop_mun.
   */
  @NonNull
  public final TextView shopNumber;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopPrice;

  /**
   * Typed as plain View, so any view class under view_line satisfies the lookup.
   */
  @NonNull
  public final View line;

  private ItemAllOrderBodyBinding(@NonNull ConstraintLayout root,
      @NonNull SimpleDraweeView orderPic, @NonNull TextView orderNo, @NonNull TextView shopNumber,
      @NonNull TextView shopName, @NonNull TextView shopPrice, @NonNull View line) {
    this.root = root;
    this.orderPic = orderPic;
    this.orderNo = orderNo;
    this.shopNumber = shopNumber;
    this.shopName = shopName;
    this.shopPrice = shopPrice;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAllOrderBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllOrderBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes false to the inflater and attaches with addView instead, so bind always gets
    // the row root; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_all_order_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllOrderBodyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.iv_order_pic;
      SimpleDraweeView orderPic = ViewBindings.findChildViewById(rootView, id);
      if (orderPic == null) {
        break missingId;
      }

      // tv_order_no is also used by the head row binding; here it is searched only under this
      // row's root.
      id = ViewIds.tv_order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = ViewIds.tv_shop_mun;
      TextView shopNumber = ViewBindings.findChildViewById(rootView, id);
      if (shopNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = ViewIds.tv_shop_price;
      TextView shopPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopPrice == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the root cast to
      // ConstraintLayout comes last.
      return new ItemAllOrderBodyBinding((ConstraintLayout) rootView, orderPic, orderNo,
          shopNumber, shopName, shopPrice, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
