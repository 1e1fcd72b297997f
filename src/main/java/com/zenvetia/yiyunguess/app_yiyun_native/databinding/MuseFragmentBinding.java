/*
 * Gives typed access to the two children of LayoutIds.muse_fragment, a MagicIndicator and an
 * androidx ViewPager, under a ConstraintLayout root. inflate builds the tree and delegates to
 * bind. bind confirms both children exist before it constructs the binding, and otherwise throws.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.calligraphy.customtab.MagicIndicator;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;

public final class MuseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator museTab;

  @NonNull
  public final ViewPager museVp;

  private MuseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator museTab, @NonNull ViewPager museVp) {
    this.rootView = rootView;
    this.museTab = museTab;
    this.museVp = museVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null; with false, parent only supplies layout
   * params to the inflated root.
   */
  @NonNull
  public static MuseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.muse_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. museTab is
    // searched first, so if both views are missing the message names muse_tab.
    missingId: {
      id = ViewIds.muse_tab;
      MagicIndicator museTab = ViewBindings.findChildViewById(rootView, id);
      if (museTab == null) {
        break missingId;
      }

      id = ViewIds.muse_vp;
      ViewPager museVp = ViewBindings.findChildViewById(rootView, id);
      if (museVp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new MuseFragmentBinding((ConstraintLayout) rootView, museTab, museVp);
    }
    // id still holds the id that failed, and its resource name becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
