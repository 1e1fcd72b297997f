/*
 * Gives typed, final references to the views of the dialog_order_score layout, so callers use
 * fields instead of doing their own id lookups. Both inflate overloads inflate that layout and
 * pass its root to bind, and bind can also be called on a root inflated elsewhere. bind resolves
 * all eighteen child views by id in one fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find.
 * Every field is set once, in the private constructor.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class DialogOrderScoreBinding implements ViewBinding {
  /**
   * Root of the layout and the value returned by getRoot. bind casts the view it receives to
   * FrameLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cbScore;

  @NonNull
  public final ConstraintLayout clRuler;

  @NonNull
  public final ConstraintLayout clScore;

  /**
   * gpEmpty and gpNotEmpty are ConstraintLayout Groups. A visibility set on a Group is applied to
   * each view it references, so one call shows or hides a whole set of views.
   */
  @NonNull
  public final Group gpEmpty;

  @NonNull
  public final Group gpNotEmpty;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvRuler;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final TextView tvUnUse;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final View viewBg;

  /**
   * Private, so an instance is made only by bind, after all nineteen arguments have been found
   * non-null.
   */
  private DialogOrderScoreBinding(@NonNull FrameLayout rootView, @NonNull ImageView cbScore,
      @NonNull ConstraintLayout clRuler, @NonNull ConstraintLayout clScore, @NonNull Group gpEmpty,
      @NonNull Group gpNotEmpty, @NonNull ImageView iv1, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivEmpty, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvGet,
      @NonNull TextView tvRuler, @NonNull TextView tvTittle, @NonNull TextView tvUnUse,
      @NonNull TextView tvUse, @NonNull View viewBg) {
    this.rootView = rootView;
    this.cbScore = cbScore;
    this.clRuler = clRuler;
    this.clScore = clScore;
    this.gpEmpty = gpEmpty;
    this.gpNotEmpty = gpNotEmpty;
    this.iv1 = iv1;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivEmpty = ivEmpty;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvGet = tvGet;
    this.tvRuler = tvRuler;
    this.tvTittle = tvTittle;
    this.tvUnUse = tvUnUse;
    this.tvUse = tvUse;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: no LayoutParams from a parent are built for
   * the root, and nothing is attached.
   */
  @NonNull
  public static DialogOrderScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. LayoutInflater then still
    // builds LayoutParams for the root from the parent, and the call returns the inflated root
    // itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(LayoutIds.dialog_order_score, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderScoreBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id left at the id that
    // failed. Falling through to the return means every view was found.
    missingId: {
      // Order matters only for the error. If cb_score resolves but cl_ruler does not, id stays
      // ViewIds.cl_ruler and the remaining sixteen lookups are skipped. The message names
      // cl_ruler's resource even if later views are absent too.
      id = ViewIds.cb_score;
      ImageView cbScore = ViewBindings.findChildViewById(rootView, id);
      if (cbScore == null) {
        break missingId;
      }

      id = ViewIds.cl_ruler;
      ConstraintLayout clRuler = ViewBindings.findChildViewById(rootView, id);
      if (clRuler == null) {
        break missingId;
      }

      id = ViewIds.cl_score;
      ConstraintLayout clScore = ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = ViewIds.gp_empty;
      Group gpEmpty = ViewBindings.findChildViewById(rootView, id);
      if (gpEmpty == null) {
        break missingId;
      }

      id = ViewIds.gp_not_empty;
      Group gpNotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (gpNotEmpty == null) {
        break missingId;
      }

      id = ViewIds.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = ViewIds.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = ViewIds.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = ViewIds.tv_get;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = ViewIds.tv_ruler;
      TextView tvRuler = ViewBindings.findChildViewById(rootView, id);
      if (tvRuler == null) {
        break missingId;
      }

      id = ViewIds.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = ViewIds.tv_un_use;
      TextView tvUnUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUnUse == null) {
        break missingId;
      }

      id = ViewIds.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all child
      // ids were found.
      return new DialogOrderScoreBinding((FrameLayout) rootView, cbScore, clRuler, clScore, gpEmpty,
          gpNotEmpty, iv1, ivBack, ivClose, ivEmpty, tv1, tv2, tv3, tvGet, tvRuler, tvTittle,
          tvUnUse, tvUse, viewBg);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
