/*
 * Binds the im_unread_count layout. inflate builds the tree from that resource and passes the
 * LinearLayout root to bind, which finds three child views by id and keeps them with the root in
 * one final object. bind either returns a fully filled binding or throws, naming the first view it
 * could not find.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

public final class ImUnreadCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id no_disturb_ic; noDisturbRed and tvUnread come from no_disturb_red and tv_unread.
   */
  @NonNull
  public final ImageView noDisturbIc;

  @NonNull
  public final TextView noDisturbRed;

  @NonNull
  public final TextView tvUnread;

  private ImUnreadCountBinding(@NonNull LinearLayout rootView, @NonNull ImageView noDisturbIc,
      @NonNull TextView noDisturbRed, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.noDisturbIc = noDisturbIc;
    this.noDisturbRed = noDisturbRed;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImUnreadCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImUnreadCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent still supplies layout params, and addView
    // attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.im_unread_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImUnreadCountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one is named in the exception.
    int id;
    // Order matters for errors: no_disturb_ic is checked first, so if it and tv_unread are both
    // absent, only no_disturb_ic is reported.
    missingId: {
      id = IdRes.no_disturb_ic;
      ImageView noDisturbIc = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbIc == null) {
        break missingId;
      }

      id = IdRes.no_disturb_red;
      TextView noDisturbRed = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbRed == null) {
        break missingId;
      }

      id = IdRes.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      return new ImUnreadCountBinding((LinearLayout) rootView, noDisturbIc, noDisturbRed, tvUnread);
    }
    // Turns the id kept from the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
