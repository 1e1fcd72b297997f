/*
 * Binds the signature editing screen's view tree to typed fields. inflate builds
 * LayoutIds.activity_signature and passes its root to bind, which finds five children by id and
 * either returns an instance holding all of them or throws, naming the first missing one. None of
 * the children is a nested binding, and the root must be a ConstraintLayout.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The text input found under ViewIds.et_signature; it is typed as EditText, so callers can read
   * and edit its text directly.
   */
  @NonNull
  public final EditText etSignature;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView signComplete;

  @NonNull
  public final TextView signTitle;

  @NonNull
  public final TextView tvNote;

  /**
   * Private; only bind calls it, once every view is known to exist.
   */
  private ActivitySignatureBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText etSignature, @NonNull ImageView ivBack, @NonNull TextView signComplete,
      @NonNull TextView signTitle, @NonNull TextView tvNote) {
    this.rootLayout = rootLayout;
    this.etSignature = etSignature;
    this.ivBack = ivBack;
    this.signComplete = signComplete;
    this.signTitle = signTitle;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that a break leaves the failing one in place.
    int id;
    missingId: {
      id = ViewIds.et_signature;
      // The generic lookup is cast to EditText at this assignment; another view type under this id
      // throws ClassCastException.
      EditText etSignature = ViewBindings.findChildViewById(rootView, id);
      if (etSignature == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.sign_complete;
      TextView signComplete = ViewBindings.findChildViewById(rootView, id);
      if (signComplete == null) {
        break missingId;
      }

      id = ViewIds.sign_title;
      TextView signTitle = ViewBindings.findChildViewById(rootView, id);
      if (signTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrong root type.
      return new ActivitySignatureBinding((ConstraintLayout) rootView, etSignature, ivBack,
          signComplete, signTitle, tvNote);
    }
    // Example: with et_signature and iv_back present but sign_complete absent, the message carries
    // the resource name of sign_complete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
