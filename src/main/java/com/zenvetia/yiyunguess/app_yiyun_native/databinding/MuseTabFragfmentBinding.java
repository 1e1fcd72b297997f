/*
 * Wraps LayoutIds.muse_tab_fragfment, whose root is a SmartRefreshLayout containing a
 * ClassicsFooter and a RecyclerView. bind searches for the footer and the RecyclerView by id and
 * reuses the root itself as refreshLayout, so only those two lookups can fail. getRoot and
 * refreshLayout therefore return the same object.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;

public final class MuseTabFragfmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final RecyclerView museRv;

  /**
   * Same instance as rootView; it is never looked up among the children.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private MuseTabFragfmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ClassicsFooter footer, @NonNull RecyclerView museRv,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.footer = footer;
    this.museRv = museRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuseTabFragfmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static MuseTabFragfmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.muse_tab_fragfment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuseTabFragfmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only footer and muse_rv can be reported missing, in that order; the root needs no lookup.
      id = ViewIds.footer;
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.muse_rv;
      RecyclerView museRv = ViewBindings.findChildViewById(rootView, id);
      if (museRv == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the view bound here is the root itself,
      // obtained by a cast. A root of any other type throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new MuseTabFragfmentBinding((SmartRefreshLayout) rootView, footer, museRv,
          refreshLayout);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
