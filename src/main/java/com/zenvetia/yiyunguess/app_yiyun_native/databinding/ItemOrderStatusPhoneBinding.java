/*
 * Binds the single text view tv_buyer_name of the layout at LayoutIds.item_order_status_phone.
 * Because there is only one lookup, bind needs no labeled block and throws a NullPointerException
 * directly when the view is missing.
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

public final class ItemOrderStatusPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvBuyerName;

  private ItemOrderStatusPhoneBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tvBuyerName) {
    this.root = root;
    this.tvBuyerName = tvBuyerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOrderStatusPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderStatusPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this method returns it; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_order_status_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderStatusPhoneBinding bind(@NonNull View rootView) {
    int id = ViewIds.tv_buyer_name;
    TextView tvBuyerName = ViewBindings.findChildViewById(rootView, id);
    if (tvBuyerName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemOrderStatusPhoneBinding((ConstraintLayout) rootView, tvBuyerName);
  }
}
