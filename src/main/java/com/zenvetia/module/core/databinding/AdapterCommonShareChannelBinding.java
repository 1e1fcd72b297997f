/*
 * Binds a small share-channel layout holding a cover image and a label under a ConstraintLayout
 * root. inflate creates the layout and calls bind. bind finds both children by id and constructs
 * the object only if both exist; otherwise it throws with the missing child's resource name.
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

public final class AdapterCommonShareChannelBinding implements ViewBinding {
  /**
   * This is the layout root returned by getRoot. It must be a ConstraintLayout, or the cast in
   * bind fails.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView shareCover;

  @NonNull
  public final TextView shareText;

  private AdapterCommonShareChannelBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView shareCover, @NonNull TextView shareText) {
    this.root = root;
    this.shareCover = shareCover;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterCommonShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommonShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root. A true attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(LayoutRes.adapter_common_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommonShareChannelBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id still in "id" for the error message.
    int id;
    // The cover image is looked up before the text, so if both are missing the error names
    // iv_share_cover.
    missingId: {
      id = IdRes.iv_share_cover;
      ImageView shareCover = ViewBindings.findChildViewById(rootView, id);
      if (shareCover == null) {
        break missingId;
      }

      id = IdRes.tv_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      return new AdapterCommonShareChannelBinding((ConstraintLayout) rootView, shareCover,
          shareText);
    }
    // The id left over from the failed lookup selects which resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
