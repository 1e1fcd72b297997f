/*
 * Exposes a layout with a collapsing app bar, toolbar, list, header image and two included
 * sub-layouts as typed fields. The inflate methods build the tree from
 * LayoutIds.activity_muse_course and call bind. bind finds twelve views by id in a fixed order,
 * wraps two of them in their own binding classes and returns an instance. The first missing view
 * aborts with a NullPointerException that names its id. getRoot returns the top RelativeLayout.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

/**
 * Every public field is final and set once by the private constructor, which only bind calls.
 */
public final class ActivityMuseCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView detailRv;

  @NonNull
  public final SimpleDraweeView ivImgBg;

  /**
   * Holds the binding object built for the included sub-layout, not the raw view that was found by
   * id.
   */
  @NonNull
  public final MuseFloatingWindowBinding museFloatingWindow;

  /**
   * Like museFloatingWindow, this stores a nested binding rather than a View.
   */
  @NonNull
  public final LayoutNotPayMemberBinding notPayLayout;

  /**
   * A plain androidx Toolbar here, unlike other screens in this package that bind the same toolbar
   * id as an included ToolbarBinding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvCourseInfo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ActivityMuseCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView backBtn,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView detailRv,
      @NonNull SimpleDraweeView ivImgBg, @NonNull MuseFloatingWindowBinding museFloatingWindow,
      @NonNull LayoutNotPayMemberBinding notPayLayout, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvCourseInfo,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backBtn = backBtn;
    this.coordinatorLayout = coordinatorLayout;
    this.detailRv = detailRv;
    this.ivImgBg = ivImgBg;
    this.museFloatingWindow = museFloatingWindow;
    this.notPayLayout = notPayLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCourseInfo = tvCourseInfo;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMuseCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMuseCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; parent only lends layout params.
    // attachToParent=true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.activity_muse_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMuseCourseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in this order and each sets id first, so one missing view stops the rest. For
    // example, if detail_rv is absent, the message names detail_rv and iv_img_bg onward are never
    // searched.
    missingId: {
      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = ViewIds.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ViewIds.detail_rv;
      RecyclerView detailRv = ViewBindings.findChildViewById(rootView, id);
      if (detailRv == null) {
        break missingId;
      }

      id = ViewIds.iv_img_bg;
      SimpleDraweeView ivImgBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBg == null) {
        break missingId;
      }

      id = ViewIds.muse_floating_window;
      // Found as a plain View because only the nested binding class works with its inner
      // structure.
      View museFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (museFloatingWindow == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives an existing view.
      // Any exception thrown inside it propagates from here instead of going through the missingId
      // message.
      MuseFloatingWindowBinding museFloatingWindowBinding = MuseFloatingWindowBinding.bind(museFloatingWindow);

      id = ViewIds.not_pay_layout;
      View notPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (notPayLayout == null) {
        break missingId;
      }
      // Same pattern as the floating window: null check first, then the nested bind on the found
      // view.
      LayoutNotPayMemberBinding notPayLayoutBinding = LayoutNotPayMemberBinding.bind(notPayLayout);

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_course_info;
      TextView tvCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the two nested bindings are stored in place of their views.
      return new ActivityMuseCourseBinding((RelativeLayout) rootView, appBar, backBtn,
          coordinatorLayout, detailRv, ivImgBg, museFloatingWindowBinding, notPayLayoutBinding,
          toolbar, toolbarLayout, tvCourseInfo, tvDesc, tvTitle);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
