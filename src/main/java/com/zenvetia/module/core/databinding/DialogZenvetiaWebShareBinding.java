/*
 * Binds the web share dialog layout, whose FrameLayout root holds a share menu list and a cancel
 * text view. inflate creates the layout and hands its root to bind, adding it to a parent first if
 * asked. bind finds both children by id and throws a NullPointerException naming the first one
 * missing.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

public final class DialogZenvetiaWebShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RecyclerView shareMenu;

  private DialogZenvetiaWebShareBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView cancelButton, @NonNull RecyclerView shareMenu) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.shareMenu = shareMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogZenvetiaWebShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZenvetiaWebShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from the parent but is attached only by the addView below,
    // so bind always gets the layout root.
    View root = inflater.inflate(LayoutRes.dialog_zenvetia_web_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZenvetiaWebShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cancel button is looked up first, so if both views are missing the error reports
      // share_cancel.
      id = IdRes.share_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = IdRes.share_menu;
      RecyclerView shareMenu = ViewBindings.findChildViewById(rootView, id);
      if (shareMenu == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, matching the type getRoot returns.
      return new DialogZenvetiaWebShareBinding((FrameLayout) rootView, cancelButton, shareMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
