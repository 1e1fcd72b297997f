/*
 * Holds typed references to the views of a photo preview layout: a toolbar with back, delete and
 * save controls, a title text and a pager. Both inflate methods inflate the layout and pass its
 * root to bind. bind looks up each child by id and calls the private constructor only after all
 * six are found, so every public field is set once and is non-null. A missing child stops binding
 * with an exception that names that child's resource.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.base.view.HackyProblematicViewPager;

import app.res.IdRes;
import app.res.LayoutRes;

public final class ActPhotoPreviewOriginBinding implements ViewBinding {
  /**
   * This is the inflated layout root, returned by getRoot. bind casts the root view to
   * ConstraintLayout, so a layout with a different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HackyProblematicViewPager viewPager;

  private ActPhotoPreviewOriginBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
      @NonNull ImageView deleteButton, @NonNull TextView saveText, @NonNull TextView titleText,
      @NonNull Toolbar toolbar, @NonNull HackyProblematicViewPager viewPager) {
    this.root = root;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.saveText = saveText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActPhotoPreviewOriginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPhotoPreviewOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and
    // attaching is done separately below. If attachToParent is true while parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutRes.act_photo_preview_origin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPhotoPreviewOriginBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id still in "id" for the error message.
    int id;
    // Lookups run in a fixed order, so when several children are missing, the first in this order
    // is reported; if both back and pager are absent, the message names preview_title_back.
    missingId: {
      id = IdRes.preview_title_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = IdRes.preview_title_del;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = IdRes.preview_title_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = IdRes.preview_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.view_pager;
      HackyProblematicViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This point is reached only when all six lookups found a view.
      return new ActPhotoPreviewOriginBinding((ConstraintLayout) rootView, backButton, deleteButton,
          saveText, titleText, toolbar, viewPager);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if the resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
