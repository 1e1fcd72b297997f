/*
 * Binds one share item layout, exposing its image and label under a ConstraintLayout root. inflate
 * builds the layout, can attach it to a parent, and passes the root to bind. bind requires both
 * children and throws a NullPointerException naming the first missing id.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

public final class DialogPostMoreShareItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemText;

  private DialogPostMoreShareItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView itemImage, @NonNull TextView itemText) {
    this.rootLayout = rootLayout;
    this.itemImage = itemImage;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPostMoreShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostMoreShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout params while
    // the returned view stays the layout root, which bind expects.
    View root = inflater.inflate(LayoutRes.dialog_post_more_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostMoreShareItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the value of the failed lookup, which is what the error message after
    // this block reports.
    missingId: {
      id = IdRes.item_img;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = IdRes.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so the constructor never receives a null child.
      return new DialogPostMoreShareItemBinding((ConstraintLayout) rootView, itemImage, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
