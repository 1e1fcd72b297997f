/*
 * Binds the item_ad_banner_two layout. inflate builds the tree from that resource, and bind finds
 * two SimpleDraweeView children by id and keeps them with the ConstraintLayout root in one final
 * object. A binding is returned only if both are found.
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

public final class ItemAdBannerTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id ad_two_pic_first; adTwoPicSecond comes from ad_two_pic_second.
   */
  @NonNull
  public final SimpleDraweeView adTwoPicFirst;

  @NonNull
  public final SimpleDraweeView adTwoPicSecond;

  private ItemAdBannerTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView adTwoPicFirst, @NonNull SimpleDraweeView adTwoPicSecond) {
    this.rootView = rootView;
    this.adTwoPicFirst = adTwoPicFirst;
    this.adTwoPicSecond = adTwoPicSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBannerTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBannerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is added to it only when attachToParent is true;
    // that case needs a non-null parent.
    View root = inflater.inflate(LayoutRes.item_ad_banner_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBannerTwoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one is named in the exception.
    int id;
    // The first picture is looked up before the second, so if both are absent, the message names
    // ad_two_pic_first.
    missingId: {
      id = IdRes.ad_two_pic_first;
      SimpleDraweeView adTwoPicFirst = ViewBindings.findChildViewById(rootView, id);
      if (adTwoPicFirst == null) {
        break missingId;
      }

      id = IdRes.ad_two_pic_second;
      SimpleDraweeView adTwoPicSecond = ViewBindings.findChildViewById(rootView, id);
      if (adTwoPicSecond == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails with ClassCastException for a
      // root that is not a ConstraintLayout.
      return new ItemAdBannerTwoBinding((ConstraintLayout) rootView, adTwoPicFirst, adTwoPicSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
