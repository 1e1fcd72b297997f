/*
 * Binds LayoutIds.spinner_text, whose root is a LinearLayout with two TextViews, am and pm. bind
 * looks up those two children by id and reuses the root as spinnerLinearLayout, so getRoot and
 * spinnerLinearLayout return the same instance. Both inflate overloads end in bind.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;

public final class SpinnerTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView am;

  @NonNull
  public final TextView pm;

  /**
   * Same object as rootView; bind obtains it by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout spinnerLinearLayout;

  private SpinnerTextBinding(@NonNull LinearLayout rootView, @NonNull TextView am,
      @NonNull TextView pm, @NonNull LinearLayout spinnerLinearLayout) {
    this.rootView = rootView;
    this.am = am;
    this.pm = pm;
    this.spinnerLinearLayout = spinnerLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent is dereferenced, so it must not be null.
   */
  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextBinding bind(@NonNull View rootView) {
    int id;
    // am is checked before pm, so if both are missing the message names am.
    missingId: {
      id = ViewIds.am;
      TextView am = ViewBindings.findChildViewById(rootView, id);
      if (am == null) {
        break missingId;
      }

      id = ViewIds.pm;
      TextView pm = ViewBindings.findChildViewById(rootView, id);
      if (pm == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is cast directly. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout spinnerLinearLayout = (LinearLayout) rootView;

      return new SpinnerTextBinding((LinearLayout) rootView, am, pm, spinnerLinearLayout);
    }
    // id holds whichever of am or pm failed, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
