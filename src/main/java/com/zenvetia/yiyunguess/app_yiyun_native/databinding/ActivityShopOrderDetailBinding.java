/*
 * Binds the shop order detail screen's view tree to typed fields. inflate builds
 * LayoutIds.activity_shop_order_detail and passes its root to bind, which looks up seven child ids
 * in order and throws, naming the first missing one. Only the toolbar is wrapped in a nested
 * binding; the bottom bar, no-data view, list, two texts and top view are held directly. The root
 * must be a ConstraintLayout for the final cast to succeed.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.base.view.ZenvetiaNoDataLayout;
import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ActivityShopOrderDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Found under ViewIds.no_data_layout and cast to ZenvetiaNoDataLayout at the assignment in bind.
   */
  @NonNull
  public final ZenvetiaNoDataLayout noDataLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvShopPrice;

  /**
   * Held as a plain View, so any view type under ViewIds.view_top is accepted without a cast.
   */
  @NonNull
  public final View viewTop;

  private ActivityShopOrderDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout llBottom, @NonNull ZenvetiaNoDataLayout noDataLayout,
      @NonNull RecyclerView rvList, @NonNull ToolbarBinding toolbar, @NonNull TextView tvCommit,
      @NonNull TextView tvShopPrice, @NonNull View viewTop) {
    this.rootLayout = rootLayout;
    this.llBottom = llBottom;
    this.noDataLayout = noDataLayout;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvCommit = tvCommit;
    this.tvShopPrice = tvShopPrice;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityShopOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; with false
    // the parent only shapes the layout params.
    View root = inflater.inflate(LayoutIds.activity_shop_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopOrderDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, which the throw after the block reads.
    int id;
    // Any null lookup leaves this block early, so a returned binding always has all seven views.
    missingId: {
      id = ViewIds.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.no_data_layout;
      ZenvetiaNoDataLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in a nested ToolbarBinding, so its own children are reached
      // through that binding.
      ToolbarBinding toolbar_binding = ToolbarBinding.bind(toolbar);

      id = ViewIds.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = ViewIds.tv_shop_price;
      TextView tvShopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopPrice == null) {
        break missingId;
      }

      id = ViewIds.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all
      // lookups have passed.
      return new ActivityShopOrderDetailBinding((ConstraintLayout) rootView, llBottom,
          noDataLayout, rvList, toolbar_binding, tvCommit, tvShopPrice, viewTop);
    }
    // Example: if rv_list is absent, the block breaks with id set to ViewIds.rv_list, and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
