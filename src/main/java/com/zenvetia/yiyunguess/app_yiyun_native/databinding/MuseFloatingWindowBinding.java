/*
 * Binds the layout LayoutIds.muse_floating_window under a ConstraintLayout root. It resolves two
 * ImageViews and one Fresco SimpleDraweeView by id. Both inflate overloads end in bind, which is
 * the only place the lookups happen, so a returned binding exposes only views that were actually
 * found.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;

public final class MuseFloatingWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SimpleDraweeView ivImg;

  @NonNull
  public final ImageView ivPlay;

  private MuseFloatingWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull SimpleDraweeView ivImg, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuseFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, the inflated root is
   * added to parent with addView.
   */
  @NonNull
  public static MuseFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's own top view, which bind then
    // casts and searches.
    View root = inflater.inflate(LayoutIds.muse_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuseFloatingWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_close, iv_img, iv_play. The first one that returns null breaks
    // out of the block with id still set to that view's id.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_img;
      SimpleDraweeView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Reaching this line means all three children were found.
      return new MuseFloatingWindowBinding((ConstraintLayout) rootView, ivClose, ivImg, ivPlay);
    }
    // The message carries the resource name of the failed id, so a missing iv_img is reported by
    // name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
