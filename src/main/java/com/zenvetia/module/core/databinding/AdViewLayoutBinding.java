/*
 * Binds an advertising layout made of a banner and two rectangle indicators inside a
 * ConstraintLayout root. inflate builds the layout and hands the root to bind. bind takes the root
 * itself as the container field, then looks up three children by id before it constructs the
 * object. A missing child makes bind throw with that child's resource name.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import app.res.IdRes;
import app.res.LayoutRes;

public final class AdViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is the same view object as root, because bind assigns the cast root view to it; changes
   * through container and through getRoot() act on one layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicatorOne;

  @NonNull
  public final RectangleIndicator indicatorTwo;

  private AdViewLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull Banner banner, @NonNull RectangleIndicator indicatorOne,
      @NonNull RectangleIndicator indicatorTwo) {
    this.root = root;
    this.container = container;
    this.banner = banner;
    this.indicatorOne = indicatorOne;
    this.indicatorTwo = indicatorTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the caller's flag, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutRes.ad_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewLayoutBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      // The root needs no lookup, so it can never be the reported missing id; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // banner is checked first, so when every child is missing the message names banner.
      id = IdRes.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = IdRes.indicator_one;
      RectangleIndicator indicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOne == null) {
        break missingId;
      }

      id = IdRes.indicator_two;
      RectangleIndicator indicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTwo == null) {
        break missingId;
      }

      // Reached only when banner and both indicators exist.
      return new AdViewLayoutBinding((ConstraintLayout) rootView, container, banner, indicatorOne,
          indicatorTwo);
    }
    // The name comes from whichever id was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
