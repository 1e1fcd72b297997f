/*
 * Binds seven text views of the layout at LayoutIds.item_order_status_info to final fields.
 * inflate creates the view tree and passes its root to bind. bind looks the views up in a fixed
 * order and stops at the first missing one, throwing a NullPointerException that names it, so a
 * returned binding never holds a null field. Instances are immutable holders of view references.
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

public final class ItemOrderStatusInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvInfoCopy;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvShopNo;

  private ItemOrderStatusInfoBinding(@NonNull ConstraintLayout root, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvCreateTime,
      @NonNull TextView tvInfoCopy, @NonNull TextView tvPayTime, @NonNull TextView tvShopNo) {
    this.root = root;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCreateTime = tvCreateTime;
    this.tvInfoCopy = tvInfoCopy;
    this.tvPayTime = tvPayTime;
    this.tvShopNo = tvShopNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOrderStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached and gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so this method returns it rather than the parent. A
    // true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_order_status_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderStatusInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's resource name.
    int id;
    missingId: {
      // The checks run from tv_1 to tv_shop_no. For example, if tv_2 and tv_pay_time are both
      // missing, id holds tv_2 when the block is left, so only tv_2 is named.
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

      id = ViewIds.tv_createTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = ViewIds.tv_info_copy;
      TextView tvInfoCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCopy == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = ViewIds.tv_shop_no;
      TextView tvShopNo = ViewBindings.findChildViewById(rootView, id);
      if (tvShopNo == null) {
        break missingId;
      }

      // This line is reached only after all seven views are found; the cast fails with
      // ClassCastException unless the root is a ConstraintLayout.
      return new ItemOrderStatusInfoBinding((ConstraintLayout) rootView, tv1, tv2, tv3,
          tvCreateTime, tvInfoCopy, tvPayTime, tvShopNo);
    }
    // The id is converted to its package:type/entry name so the exception message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
