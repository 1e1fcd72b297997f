/*
 * Inflates the item_order_customer layout and keeps typed references to its order-status image and
 * text. Both inflate overloads end in bind. bind finds each required child by id and calls the
 * private constructor only when all are present, so a returned binding never holds a missing view.
 * bind also works on a root inflated elsewhere, and every reference is final and set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemOrderCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView orderStatusCustomerImg;

  @NonNull
  public final TextView orderStatusCustomerTxt;

  private ItemOrderCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView orderStatusCustomerImg, @NonNull TextView orderStatusCustomerTxt) {
    this.rootView = rootView;
    this.orderStatusCustomerImg = orderStatusCustomerImg;
    this.orderStatusCustomerTxt = orderStatusCustomerTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root the parent's layout params, but
    // attaching is always done by hand below. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.item_order_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCustomerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view by its id.
    int id;
    missingId: {
      id = ViewIds.order_status_customer_img;
      ImageView orderStatusCustomerImg = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusCustomerImg == null) {
        break missingId;
      }

      id = ViewIds.order_status_customer_txt;
      TextView orderStatusCustomerTxt = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusCustomerTxt == null) {
        break missingId;
      }

      return new ItemOrderCustomerBinding((ConstraintLayout) rootView, orderStatusCustomerImg,
          orderStatusCustomerTxt);
    }
    // Only a break reaches here, so id still holds the failed lookup. For example, it is
    // order_status_customer_txt when the image was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
