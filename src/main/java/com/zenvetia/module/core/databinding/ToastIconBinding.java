/*
 * Holds typed views of the toast_icon layout: a LinearLayout root that contains a Lottie animation
 * view, an inner LinearLayout background and a tips text. bind resolves the three children by id
 * in that order and fails on the first missing one; both inflate methods go through it.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.IdRes;
import app.res.LayoutRes;

public final class ToastIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Lottie view, resolved first in bind.
   */
  @NonNull
  public final LottieAnimationView lavToast;

  /**
   * Found by the id ll_toast_icon_bg; it is a child of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout toastIconBg;

  @NonNull
  public final TextView tipsText;

  private ToastIconBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lavToast,
      @NonNull LinearLayout toastIconBg, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.lavToast = lavToast;
    this.toastIconBg = toastIconBg;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are resolved for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.toast_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.lav_toast;
      LottieAnimationView lavToast = ViewBindings.findChildViewById(rootView, id);
      if (lavToast == null) {
        break missingId;
      }

      id = IdRes.ll_toast_icon_bg;
      LinearLayout toastIconBg = ViewBindings.findChildViewById(rootView, id);
      if (toastIconBg == null) {
        break missingId;
      }

      // Uses the id tv_tips, the same id ToastTextBinding looks up in its own layout.
      id = IdRes.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type shows up as ClassCastException only when
      // all three children exist.
      return new ToastIconBinding((LinearLayout) rootView, lavToast, toastIconBg, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
