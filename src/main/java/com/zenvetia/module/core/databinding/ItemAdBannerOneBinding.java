/*
 * Binds the item_ad_banner_one layout, a ConstraintLayout root holding one SimpleDraweeView;
 * inflate builds the tree, and bind finds that view by id and throws if it is absent.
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

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.IdRes;
import app.res.LayoutRes;

public final class ItemAdBannerOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the root by id ad_one_pic; it is set once in bind and is never null.
   */
  @NonNull
  public final SimpleDraweeView adOnePic;

  private ItemAdBannerOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView adOnePic) {
    this.rootView = rootView;
    this.adOnePic = adOnePic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBannerOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBannerOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent, yet addView attaches the root only when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(LayoutRes.item_ad_banner_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBannerOneBinding bind(@NonNull View rootView) {
    // id holds the looked-up view, so a missing one is named in the exception.
    int id;
    missingId: {
      id = IdRes.ad_one_pic;
      SimpleDraweeView adOnePic = ViewBindings.findChildViewById(rootView, id);
      if (adOnePic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, so a changed
      // root type fails here rather than later.
      return new ItemAdBannerOneBinding((ConstraintLayout) rootView, adOnePic);
    }
    // Turns ad_one_pic's numeric id into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
