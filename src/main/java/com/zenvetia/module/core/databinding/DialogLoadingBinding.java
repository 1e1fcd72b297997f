/*
 * Binds the loading dialog layout, whose RelativeLayout root holds a text view and a Lottie
 * animation view. Callers get an instance from inflate, which inflates the layout and forwards its
 * root to bind, or from bind on an existing root. bind needs both children present and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.IdRes;
import app.res.LayoutRes;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private DialogLoadingBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView loadingTextView, @NonNull LottieAnimationView loadingAnimation) {
    this.rootLayout = rootLayout;
    this.loadingTextView = loadingTextView;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, happens through the
    // addView call that follows.
    View root = inflater.inflate(LayoutRes.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.dialog_loading_tv_loading;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = IdRes.loading_anim;
      // findChildViewById is generic, so the assignment fixes the result type. A view with this id
      // that is not a LottieAnimationView fails with ClassCastException.
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // getRoot returns this same RelativeLayout, so the cast here sets the root type the layout
      // must have.
      return new DialogLoadingBinding((RelativeLayout) rootView, loadingTextView, loadingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
