/*
 * Binds LayoutIds.muse_tab_item, a ConstraintLayout root holding one ImageView, one Fresco
 * SimpleDraweeView and five TextViews. Both inflate overloads produce the root and pass it to
 * bind. bind resolves the seven children one by one and either returns a binding with every
 * reference filled or throws naming the first absent id. The private constructor is the only way
 * to create an instance, so no binding exists with a null view.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;

public final class MuseTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHotIcon;

  @NonNull
  public final SimpleDraweeView ivImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFreeTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTotal;

  private MuseTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHotIcon,
      @NonNull SimpleDraweeView ivImg, @NonNull TextView tvContent, @NonNull TextView tvFreeTag,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivHotIcon = ivHotIcon;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
    this.tvFreeTag = tvFreeTag;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuseTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced, so it must be non-null. When it is false,
   * parent may be null and only affects the root's layout params.
   */
  @NonNull
  public static MuseTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout's top view instead of parent, which is what bind
    // expects.
    View root = inflater.inflate(LayoutIds.muse_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuseTabItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a break leaves the block it names the failed
    // view. If tv_free_tag and tv_total were both missing, the lookups for iv_hot_icon, iv_img and
    // tv_content succeed, tv_free_tag fails, and the message names tv_free_tag; tv_total is never
    // checked.
    int id;
    missingId: {
      id = ViewIds.iv_hot_icon;
      ImageView ivHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHotIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_img;
      SimpleDraweeView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_free_tag;
      TextView tvFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTag == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new MuseTabItemBinding((ConstraintLayout) rootView, ivHotIcon, ivImg, tvContent,
          tvFreeTag, tvName, tvNumber, tvTotal);
    }
    // The numeric id is turned into its resource name so the NullPointerException text identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
