/*
 * Binds the voice_fragment layout to typed fields. inflate inflates the layout and, when asked,
 * attaches it. bind looks up the one child it needs and fails at once if that child is absent.
 * Because the root is the refresh layout, the same view fills both getRoot and refreshLayout.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

/**
 * Binds voice_fragment, whose root is itself the SmartRefreshLayout around recycler_view.
 */
public final class VoiceFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private VoiceFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand, so the root itself is
    // returned either way. Attaching requires a non-null parent.
    View root = inflater.inflate(LayoutIds.voice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceFragmentBinding bind(@NonNull View rootView) {
    int id = ViewIds.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the resource name of the missing id, which names the view to look for
      // in the layout.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root view passed in to be a SmartRefreshLayout; any other root throws
    // ClassCastException.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
    return new VoiceFragmentBinding(refreshLayout, recyclerView, refreshLayout);
  }
}
