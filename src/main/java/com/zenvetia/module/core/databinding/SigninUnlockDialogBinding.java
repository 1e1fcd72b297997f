/*
 * Binds the signin_unlock_dialog layout, whose root is a ConstraintLayout, to seventeen typed
 * fields: a barrier, a close control, two buttons, several images and texts, two submit rows and
 * an inner background layout. Both inflate methods end in bind, which resolves the children one by
 * one in a fixed order and builds the instance only if all seventeen exist. The first absent id
 * aborts the whole bind with an exception. The binding keeps no other state.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

public final class SigninUnlockDialogBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is a separate field from signinBg, which bind resolves as a child
   * by its own id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that bind finds by id like the other children; it must be present
   * for bind to succeed.
   */
  @NonNull
  public final Barrier btnBarrier;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView rightSubmitImg;

  @NonNull
  public final TextView rightSubmitText;

  /**
   * A nested ConstraintLayout looked up by id, not the root itself.
   */
  @NonNull
  public final ConstraintLayout signinBg;

  @NonNull
  public final Button signinBottom;

  @NonNull
  public final Button signinCancel;

  @NonNull
  public final ImageView signinIc;

  @NonNull
  public final TextView signinNum;

  @NonNull
  public final ImageView signinNumLeft;

  @NonNull
  public final ImageView signinNumRight;

  @NonNull
  public final LinearLayout signinSubmit;

  @NonNull
  public final LinearLayout signinSubmitTop;

  @NonNull
  public final TextView signinTitle;

  @NonNull
  public final ImageView signupTitleIc;

  @NonNull
  public final ImageView topSubmitImg;

  @NonNull
  public final TextView topSubmitText;

  /**
   * Private, so instances come only from bind, where every argument has already passed its null
   * check. The arguments follow the order in which bind resolves the views.
   */
  private SigninUnlockDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier btnBarrier,
      @NonNull ImageView closeBtn, @NonNull ImageView rightSubmitImg,
      @NonNull TextView rightSubmitText, @NonNull ConstraintLayout signinBg,
      @NonNull Button signinBottom, @NonNull Button signinCancel, @NonNull ImageView signinIc,
      @NonNull TextView signinNum, @NonNull ImageView signinNumLeft,
      @NonNull ImageView signinNumRight, @NonNull LinearLayout signinSubmit,
      @NonNull LinearLayout signinSubmitTop, @NonNull TextView signinTitle,
      @NonNull ImageView signupTitleIc, @NonNull ImageView topSubmitImg,
      @NonNull TextView topSubmitText) {
    this.rootView = rootView;
    this.btnBarrier = btnBarrier;
    this.closeBtn = closeBtn;
    this.rightSubmitImg = rightSubmitImg;
    this.rightSubmitText = rightSubmitText;
    this.signinBg = signinBg;
    this.signinBottom = signinBottom;
    this.signinCancel = signinCancel;
    this.signinIc = signinIc;
    this.signinNum = signinNum;
    this.signinNumLeft = signinNumLeft;
    this.signinNumRight = signinNumRight;
    this.signinSubmit = signinSubmit;
    this.signinSubmitTop = signinSubmitTop;
    this.signinTitle = signinTitle;
    this.signupTitleIc = signupTitleIc;
    this.topSubmitImg = topSubmitImg;
    this.topSubmitText = topSubmitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninUnlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation. The view is added to parent
   * afterwards, and only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static SigninUnlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.signin_unlock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is overwritten before each of the seventeen lookups. When a lookup returns null, the break
   * leaves id on that view, and only that view is reported even if later ones are also missing.
   */
  @NonNull
  public static SigninUnlockDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.btn_barrier;
      // The target type comes from the variable, so a view with this id but of another type fails
      // with ClassCastException at the assignment instead of returning null.
      Barrier btnBarrier = ViewBindings.findChildViewById(rootView, id);
      if (btnBarrier == null) {
        break missingId;
      }

      id = IdRes.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = IdRes.right_submit_img;
      ImageView rightSubmitImg = ViewBindings.findChildViewById(rootView, id);
      if (rightSubmitImg == null) {
        break missingId;
      }

      id = IdRes.right_submit_text;
      TextView rightSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (rightSubmitText == null) {
        break missingId;
      }

      id = IdRes.signin_bg;
      ConstraintLayout signinBg = ViewBindings.findChildViewById(rootView, id);
      if (signinBg == null) {
        break missingId;
      }

      id = IdRes.signin_bottom;
      Button signinBottom = ViewBindings.findChildViewById(rootView, id);
      if (signinBottom == null) {
        break missingId;
      }

      id = IdRes.signin_cancel;
      Button signinCancel = ViewBindings.findChildViewById(rootView, id);
      if (signinCancel == null) {
        break missingId;
      }

      id = IdRes.signin_ic;
      ImageView signinIc = ViewBindings.findChildViewById(rootView, id);
      if (signinIc == null) {
        break missingId;
      }

      id = IdRes.signin_num;
      TextView signinNum = ViewBindings.findChildViewById(rootView, id);
      if (signinNum == null) {
        break missingId;
      }

      id = IdRes.signin_num_left;
      ImageView signinNumLeft = ViewBindings.findChildViewById(rootView, id);
      if (signinNumLeft == null) {
        break missingId;
      }

      id = IdRes.signin_num_right;
      ImageView signinNumRight = ViewBindings.findChildViewById(rootView, id);
      if (signinNumRight == null) {
        break missingId;
      }

      // Both LinearLayout submit rows, this one and signin_submit_top, are required; a layout that
      // lacks either cannot be bound.
      id = IdRes.signin_submit;
      LinearLayout signinSubmit = ViewBindings.findChildViewById(rootView, id);
      if (signinSubmit == null) {
        break missingId;
      }

      id = IdRes.signin_submit_top;
      LinearLayout signinSubmitTop = ViewBindings.findChildViewById(rootView, id);
      if (signinSubmitTop == null) {
        break missingId;
      }

      id = IdRes.signin_title;
      TextView signinTitle = ViewBindings.findChildViewById(rootView, id);
      if (signinTitle == null) {
        break missingId;
      }

      id = IdRes.signup_title_ic;
      ImageView signupTitleIc = ViewBindings.findChildViewById(rootView, id);
      if (signupTitleIc == null) {
        break missingId;
      }

      id = IdRes.top_submit_img;
      ImageView topSubmitImg = ViewBindings.findChildViewById(rootView, id);
      if (topSubmitImg == null) {
        break missingId;
      }

      id = IdRes.top_submit_text;
      TextView topSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (topSubmitText == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new SigninUnlockDialogBinding((ConstraintLayout) rootView, btnBarrier, closeBtn,
          rightSubmitImg, rightSubmitText, signinBg, signinBottom, signinCancel, signinIc,
          signinNum, signinNumLeft, signinNumRight, signinSubmit, signinSubmitTop, signinTitle,
          signupTitleIc, topSubmitImg, topSubmitText);
    }
    // For example, a layout without top_submit_text passes the first sixteen checks and breaks
    // with id holding top_submit_text, so the message ends in id/top_submit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
