/*
 * Inflates the item_order_detail_phone layout and keeps typed references to its phone input field,
 * an image view and a text view. Every inflate path ends in bind, which looks up the three
 * children in order. It constructs the binding only when all are found, so none of the public
 * fields is ever null. The image is looked up under the iv_edit_note id and stored as ivEditNote.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemOrderDetailPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etOrderPhone;

  @NonNull
  public final ImageView ivEditNote;

  @NonNull
  public final TextView tv1;

  private ItemOrderDetailPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etOrderPhone, @NonNull ImageView ivEditNote, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.etOrderPhone = etOrderPhone;
    this.ivEditNote = ivEditNote;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached, and the layout params written on its own
    // root element are not applied. The caller must add it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root rather than the parent, which is
    // what bind needs. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(LayoutIds.item_order_detail_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailPhoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view by its id.
    int id;
    missingId: {
      id = ViewIds.et_order_phone;
      EditText etOrderPhone = ViewBindings.findChildViewById(rootView, id);
      if (etOrderPhone == null) {
        break missingId;
      }

      id = ViewIds.iv_edit_note;
      ImageView ivEditNote = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNote == null) {
        break missingId;
      }

      id = ViewIds.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemOrderDetailPhoneBinding((ConstraintLayout) rootView, etOrderPhone, ivEditNote,
          tv1);
    }
    // Only a break lands here, so id is the first missing child. For example, it is tv_1 when the
    // input and image exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
