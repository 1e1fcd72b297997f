/*
 * Binds the country-code screen: a back image and a RecyclerView of countries under a
 * ConstraintLayout root. bind looks up iv_back and then rv. It returns a binding when both exist
 * and otherwise throws with the resource name of the first one missing.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ActivityCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * Stored as rvCountries but looked up under the id rv.
   */
  @NonNull
  public final RecyclerView rvCountries;

  private ActivityCountryCodeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvCountries) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.rvCountries = rvCountries;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent after inflation; either way bind
   * receives the same inflated root.
   */
  @NonNull
  public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // If iv_back was found but this lookup returns null, id now holds rv, so the message names
      // rv rather than iv_back.
      id = ViewIds.rv;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      return new ActivityCountryCodeBinding((ConstraintLayout) rootView, ivBack, rvCountries);
    }
    // Only the error path reaches this line; the resource name is built from whichever id was
    // assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
