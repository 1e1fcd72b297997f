/*
 * Exposes a layout with a status image, status and time texts, a list, a bottom bar and an
 * included toolbar as typed fields. inflate builds the tree from LayoutIds.activity_order_status
 * and hands it to bind. bind searches six ids in order, wraps the toolbar view in ToolbarBinding
 * and returns an instance whose fields are all non-null. The first missing id is reported in a
 * NullPointerException. getRoot returns the ConstraintLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

/**
 * Only bind calls the private constructor, so each field holds a view that was found in the tree.
 */
public final class ActivityOrderStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOrderStatus;

  /**
   * Bound as a LinearLayout. The generic lookup does not check the type, so a view with this id of
   * another class fails with ClassCastException when it is assigned.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Binding of the included core-module toolbar layout, kept instead of its raw View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  private ActivityOrderStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOrderStatus, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rvList, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderTime) {
    this.rootView = rootView;
    this.ivOrderStatus = ivOrderStatus;
    this.llBottom = llBottom;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, detached inflation; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is added to parent only after inflation and on request; attachToParent=true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderStatusBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step records id before searching, so the first absent view is reported. For example, if
    // rv_list is missing, the message names rv_list and toolbar, tv_order_status and tv_order_time
    // are not searched.
    missingId: {
      id = ViewIds.iv_order_status;
      ImageView ivOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatus == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // Found as a View; ToolbarBinding.bind is called only once the null check has passed.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = ViewIds.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      // Reached only after all six lookups; the root cast throws ClassCastException if the top
      // element is not a ConstraintLayout.
      return new ActivityOrderStatusBinding((ConstraintLayout) rootView, ivOrderStatus, llBottom,
          rvList, toolbarBinding, tvOrderStatus, tvOrderTime);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
