/*
 * Binds the market_guide_dialog layout. inflate builds the view tree from that resource and hands
 * its ConstraintLayout root to bind, which finds four child views by id and keeps them with the
 * root in one final object. A binding comes back only when all four are found; otherwise bind
 * throws, naming the first missing one.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

public final class MarketGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found under the root by id content; ivClose, tvComment and tvTips come from
   * iv_close, tv_comment and tv_tips.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvTips;

  private MarketGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.content = content;
    this.ivClose = ivClose;
    this.tvComment = tvComment;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while false keeps the root detached; addView attaches it only
    // on request, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.market_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketGuideDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one is named in the exception.
    int id;
    // Lookups follow a fixed order, content first and tv_tips last, which decides which id is
    // reported when several are absent.
    missingId: {
      id = IdRes.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = IdRes.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = IdRes.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = IdRes.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new MarketGuideDialogBinding((ConstraintLayout) rootView, content, ivClose, tvComment,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
