/*
 * Binds the dialog_evaluation_share layout, a share card with images, text and a close control, to
 * twelve typed child fields plus the root. The inflate overloads create the view tree and hand its
 * root to bind. bind searches for each child by id in a fixed order and constructs the binding
 * only once all are found. Because every field is final and assigned from a successful lookup,
 * code holding a binding never sees a null view. The first id that cannot be found is turned into
 * its resource name and reported in a NullPointerException.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class DialogEvaluationShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Nested ConstraintLayout found under the content id, distinct from the private root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * SimpleDraweeView fields come from Fresco, so images for avatar, cover and qrCode are set
   * through that library's view rather than a plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final SimpleDraweeView qrCode;

  @NonNull
  public final TextView qrTips;

  @NonNull
  public final TextView header;

  /**
   * Bound from iv_tips, while the tips text view below is bound from tv_tips; the two share a name
   * stem but are separate views of different types.
   */
  @NonNull
  public final AppCompatImageView tipsIcon;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView triangle;

  private DialogEvaluationShareBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout content, @NonNull SimpleDraweeView avatar,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView close,
      @NonNull SimpleDraweeView cover, @NonNull SimpleDraweeView qrCode,
      @NonNull TextView qrTips, @NonNull TextView header, @NonNull AppCompatImageView tipsIcon,
      @NonNull TextView tips, @NonNull TextView title, @NonNull ImageView triangle) {
    this.root = root;
    this.content = content;
    this.avatar = avatar;
    this.background = background;
    this.close = close;
    this.cover = cover;
    this.qrCode = qrCode;
    this.qrTips = qrTips;
    this.header = header;
    this.tipsIcon = tipsIcon;
    this.tips = tips;
    this.title = title;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogEvaluationShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluationShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_evaluation_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluationShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in id order rather than field order, so when several views are missing the
    // exception names whichever comes first in this sequence, e.g. iv_avatar before iv_bg.
    missingId: {
      id = ViewIds.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.iv_bg;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      SimpleDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.iv_qrcode;
      SimpleDraweeView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = ViewIds.iv_tips;
      AppCompatImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_triangle;
      // Declared as plain ImageView, so any ImageView subclass in the layout satisfies this
      // lookup.
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = ViewIds.qr_tips;
      TextView qrTips = ViewBindings.findChildViewById(rootView, id);
      if (qrTips == null) {
        break missingId;
      }

      id = ViewIds.tv_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.tv_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments follow the private constructor's parameter order, which differs from the
      // lookup order; reordering either side needs the other checked, since several parameters
      // share a type and a swap would compile.
      return new DialogEvaluationShareBinding((ConstraintLayout) rootView, content, avatar,
          background, close, cover, qrCode, qrTips, header, tipsIcon, tips, title, triangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
