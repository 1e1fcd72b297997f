/*
 * Binds the dialog_order_service layout, whose top element must be a ConstraintLayout, to five
 * typed view fields. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks the views up in field order and throws on the first one it cannot find, and the private
 * constructor only stores what bind found.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class DialogOrderServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A Fresco SimpleDraweeView rather than a plain ImageView, so its image is loaded through
   * Fresco.
   */
  @NonNull
  public final SimpleDraweeView ivPic;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvWx;

  private DialogOrderServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull SimpleDraweeView ivPic, @NonNull LinearLayout llBottom, @NonNull TextView tvCopy,
      @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.llBottom = llBottom;
    this.tvCopy = tvCopy;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creating the SimpleDraweeView during inflation needs Fresco to be initialized first. parent
    // only supplies LayoutParams; the root is attached below, so the returned view is the root and
    // not the parent.
    View root = inflater.inflate(LayoutIds.dialog_order_service, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderServiceBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Any null lookup breaks out with id set to the id that failed. Passing all five checks
    // reaches the constructor.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_pic;
      SimpleDraweeView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = ViewIds.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new DialogOrderServiceBinding((ConstraintLayout) rootView, ivClose, ivPic, llBottom,
          tvCopy, tvWx);
    }
    // Example: if iv_close is found but iv_pic is not, id holds ViewIds.iv_pic here, and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
