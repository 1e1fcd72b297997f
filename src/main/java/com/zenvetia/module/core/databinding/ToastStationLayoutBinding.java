/*
 * Binds the toast_station_layout views: a LinearLayout root that holds a Fresco SimpleDraweeView
 * and two TextViews for a title and a description. inflate produces the root and hands it to bind,
 * which resolves the avatar, description and title in that order. It returns an instance only if
 * all three are found.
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

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.IdRes;
import app.res.LayoutRes;

public final class ToastStationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Fresco drawee view, resolved first in bind.
   */
  @NonNull
  public final SimpleDraweeView toastAvatar;

  @NonNull
  public final TextView toastDesc;

  @NonNull
  public final TextView toastTitle;

  private ToastStationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView toastAvatar, @NonNull TextView toastDesc,
      @NonNull TextView toastTitle) {
    this.rootView = rootView;
    this.toastAvatar = toastAvatar;
    this.toastDesc = toastDesc;
    this.toastTitle = toastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastStationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastStationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so the View the inflater returns is always the
    // layout root that bind expects.
    View root = inflater.inflate(LayoutRes.toast_station_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each null result breaks out with id still set to the view just tried. For example, if
   * toast_desc is absent, toast_title is never looked up and the message names toast_desc.
   */
  @NonNull
  public static ToastStationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.toast_avatar;
      SimpleDraweeView toastAvatar = ViewBindings.findChildViewById(rootView, id);
      if (toastAvatar == null) {
        break missingId;
      }

      id = IdRes.toast_desc;
      TextView toastDesc = ViewBindings.findChildViewById(rootView, id);
      if (toastDesc == null) {
        break missingId;
      }

      id = IdRes.toast_title;
      TextView toastTitle = ViewBindings.findChildViewById(rootView, id);
      if (toastTitle == null) {
        break missingId;
      }

      // Cast only after the three children are found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ToastStationLayoutBinding((LinearLayout) rootView, toastAvatar, toastDesc,
          toastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
