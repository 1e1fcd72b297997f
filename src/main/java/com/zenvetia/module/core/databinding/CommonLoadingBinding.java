/*
 * Binds a loading layout with an animation view and a text under a LinearLayout root. inflate
 * creates the layout and passes its root to bind. bind finds both children by id before it calls
 * the private constructor, and throws with the resource name of the first missing one.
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

public final class CommonLoadingBinding implements ViewBinding {
  /**
   * This is the layout root returned by getRoot. bind casts it to LinearLayout, so the layout's
   * root type must match.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final TextView loadingText;

  private CommonLoadingBinding(@NonNull LinearLayout root,
      @NonNull LottieAnimationView loadingAnim, @NonNull TextView loadingText) {
    this.root = root;
    this.loadingAnim = loadingAnim;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; only a true attachToParent does, and it needs a non-null
    // parent.
    View root = inflater.inflate(LayoutRes.common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id still in "id" for the error message.
    int id;
    // The animation is looked up first, so if both children are missing the message names
    // loading_anim.
    missingId: {
      id = IdRes.loading_anim;
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = IdRes.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new CommonLoadingBinding((LinearLayout) rootView, loadingAnim, loadingText);
    }
    // getResourceName turns the failing id into a readable name, and throws
    // Resources.NotFoundException for an id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
