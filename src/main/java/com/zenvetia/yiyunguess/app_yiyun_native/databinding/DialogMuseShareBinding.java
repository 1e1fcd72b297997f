/*
 * Binds the dialog_muse_share layout, a share dialog with a Fresco image and QR code, text, and
 * close, friend, save and wechat buttons, to typed fields. The inflate overloads inflate the
 * layout and hand the root to bind. bind locates eleven children by id in a fixed order and
 * returns a binding only when all exist. A missing child stops the search at that id, whose
 * resource name is put into the thrown NullPointerException. getRoot returns the root
 * ConstraintLayout the binding was built from.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class DialogMuseShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView appName;

  /**
   * Inner ConstraintLayout found under the bg id, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView friendButton;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final SimpleDraweeView qrCode;

  /**
   * Typed as plain View, so whatever view the layout places at the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView wechatButton;

  /**
   * Parameter order places content after saveButton, unlike the field declarations; callers must
   * match this order, and swapping same-typed arguments would still compile.
   */
  private DialogMuseShareBinding(@NonNull ConstraintLayout root, @NonNull TextView appName,
      @NonNull ConstraintLayout background, @NonNull ImageView closeButton,
      @NonNull ImageView friendButton, @NonNull SimpleDraweeView image,
      @NonNull SimpleDraweeView qrCode, @NonNull View line, @NonNull ImageView saveButton,
      @NonNull TextView content, @NonNull TextView title, @NonNull ImageView wechatButton) {
    this.root = root;
    this.appName = appName;
    this.background = background;
    this.closeButton = closeButton;
    this.friendButton = friendButton;
    this.image = image;
    this.qrCode = qrCode;
    this.line = line;
    this.saveButton = saveButton;
    this.content = content;
    this.title = title;
    this.wechatButton = wechatButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMuseShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMuseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout params but not attached, so the addView below is
    // the only attachment and fails if attachToParent is true while parent is null.
    View root = inflater.inflate(LayoutIds.dialog_muse_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMuseShareBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the single failure path; id then holds the id of the
    // first missing child, e.g. iv_qr when the QR view is absent while app_name through iv_img
    // were found.
    missingId: {
      id = ViewIds.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = ViewIds.bg;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.friend_btn;
      ImageView friendButton = ViewBindings.findChildViewById(rootView, id);
      if (friendButton == null) {
        break missingId;
      }

      id = ViewIds.iv_img;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.iv_qr;
      SimpleDraweeView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.save_btn;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.wechat_btn;
      ImageView wechatButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatButton == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new DialogMuseShareBinding((ConstraintLayout) rootView, appName, background,
          closeButton, friendButton, image, qrCode, line, saveButton, content, title, wechatButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
