/*
 * Binds the crop activity layout, whose root view is itself the CropImageView. The root and the
 * cropImageView field therefore hold the same object, and no child lookup is needed. inflate
 * builds the view and passes it to bind.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvetia.calligraphy.cropper.CropImageView;

import app.res.LayoutRes;

@SuppressWarnings("unused")
public final class CropImageActivityBinding implements ViewBinding {
  @NonNull
  private final CropImageView rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final CropImageView cropImageView;

  private CropImageActivityBinding(@NonNull CropImageView rootView,
      @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public CropImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment, if asked for, is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes.crop_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageActivityBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the cast below would let null through and both fields would
    // be null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a CropImageView.
    CropImageView cropImageView = (CropImageView) rootView;

    return new CropImageActivityBinding((CropImageView) rootView, cropImageView);
  }
}
