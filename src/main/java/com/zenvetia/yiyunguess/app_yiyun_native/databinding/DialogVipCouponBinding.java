/*
 * Binds the dialog_vip_coupon layout to seven typed fields under a ConstraintLayout root. Callers
 * inflate it through either inflate overload, or pass an existing root to bind. bind looks up
 * couponBg through valueTitle in field order. It either returns a fully populated binding or
 * throws a NullPointerException naming the first absent id.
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

public final class DialogVipCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * couponBg, couponValueBg and openVip are typed as plain View, so bind accepts any widget under
   * those ids. Callers that need more than View methods must cast.
   */
  @NonNull
  public final View couponBg;

  @NonNull
  public final ImageView couponClose;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final View couponValueBg;

  @NonNull
  public final TextView couponValueUnit;

  @NonNull
  public final View openVip;

  @NonNull
  public final TextView valueTitle;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private DialogVipCouponBinding(@NonNull ConstraintLayout rootView, @NonNull View couponBg,
      @NonNull ImageView couponClose, @NonNull TextView couponValue, @NonNull View couponValueBg,
      @NonNull TextView couponValueUnit, @NonNull View openVip, @NonNull TextView valueTitle) {
    this.rootView = rootView;
    this.couponBg = couponBg;
    this.couponClose = couponClose;
    this.couponValue = couponValue;
    this.couponValueBg = couponValueBg;
    this.couponValueUnit = couponValueUnit;
    this.openVip = openVip;
    this.valueTitle = valueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams, so the returned view stays the root. Attaching is a
    // separate step that requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_vip_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCouponBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Labeled block: each null lookup breaks out with id left at the id that failed. Reaching the
    // return means all seven views exist.
    missingId: {
      id = ViewIds.coupon_bg;
      View couponBg = ViewBindings.findChildViewById(rootView, id);
      if (couponBg == null) {
        break missingId;
      }

      id = ViewIds.coupon_close;
      ImageView couponClose = ViewBindings.findChildViewById(rootView, id);
      if (couponClose == null) {
        break missingId;
      }

      id = ViewIds.coupon_value;
      TextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = ViewIds.coupon_value_bg;
      View couponValueBg = ViewBindings.findChildViewById(rootView, id);
      if (couponValueBg == null) {
        break missingId;
      }

      id = ViewIds.coupon_value_unit;
      TextView couponValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (couponValueUnit == null) {
        break missingId;
      }

      id = ViewIds.open_vip;
      View openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = ViewIds.value_title;
      TextView valueTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all
      // lookups have succeeded.
      return new DialogVipCouponBinding((ConstraintLayout) rootView, couponBg, couponClose,
          couponValue, couponValueBg, couponValueUnit, openVip, valueTitle);
    }
    // Example: if couponBg and couponClose are found but coupon_value is absent, id is left at
    // ViewIds.coupon_value, and its full package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
