/*
 * Binds the base option dialog layout, which has a ConstraintLayout root. inflate builds the tree,
 * and bind finds five required children by id: an image view and four text views named for
 * content, left and right buttons, and title. bind keeps them in final fields and sets no text or
 * listeners on them. Binding stops at the first missing id and throws a NullPointerException
 * carrying that view's resource name, so layout ids and the lookups here must stay in step.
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

@SuppressWarnings("unused")
public final class DialogBaseOptBinding implements ViewBinding {
  /**
   * This is the cast target in bind, so the layout root must be a ConstraintLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView baseCloseBtn;

  @NonNull
  public final TextView baseContent;

  @NonNull
  public final TextView baseLeftBtn;

  @NonNull
  public final TextView baseRightBtn;

  @NonNull
  public final TextView baseTitle;

  private DialogBaseOptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView baseCloseBtn, @NonNull TextView baseContent,
      @NonNull TextView baseLeftBtn, @NonNull TextView baseRightBtn, @NonNull TextView baseTitle) {
    this.rootView = rootView;
    this.baseCloseBtn = baseCloseBtn;
    this.baseContent = baseContent;
    this.baseLeftBtn = baseLeftBtn;
    this.baseRightBtn = baseRightBtn;
    this.baseTitle = baseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseOptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no parent until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. If attachToParent is true with a null
    // parent, the call fails at addView.
    View root = inflater.inflate(LayoutRes.dialog_base_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseOptBinding bind(@NonNull View rootView) {
    // Remembers the current lookup's id for the error message below.
    int id;
    // Any missing child view leaves this block and is reported below.
    missingId: {
      // Lookups follow field order. For example, if both base_content and base_title are missing,
      // the message names base_content, because the block is left there first.
      id = IdRes.base_close_btn;
      ImageView baseCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (baseCloseBtn == null) {
        break missingId;
      }

      id = IdRes.base_content;
      TextView baseContent = ViewBindings.findChildViewById(rootView, id);
      if (baseContent == null) {
        break missingId;
      }

      id = IdRes.base_left_btn;
      TextView baseLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (baseLeftBtn == null) {
        break missingId;
      }

      id = IdRes.base_right_btn;
      TextView baseRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (baseRightBtn == null) {
        break missingId;
      }

      id = IdRes.base_title;
      TextView baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned a view.
      return new DialogBaseOptBinding((ConstraintLayout) rootView, baseCloseBtn, baseContent,
          baseLeftBtn, baseRightBtn, baseTitle);
    }
    // Builds the message from the resource name of the id held when the block was left.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
