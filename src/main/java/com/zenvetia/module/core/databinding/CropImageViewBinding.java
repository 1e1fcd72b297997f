/*
 * Binds the crop view layout into an existing container. inflate adds the layout's views straight
 * into parent. bind then treats parent as the root and finds the overlay, progress bar and image
 * view below it by id. getRoot therefore returns the container passed in, not a separately
 * inflated view. A required child that cannot be found ends binding with a NullPointerException
 * naming its resource.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.cropper.CropOverlayView;

import app.res.IdRes;
import app.res.LayoutRes;

@SuppressWarnings("unused")
public final class CropImageViewBinding implements ViewBinding {
  /**
   * Holds the container given to inflate or bind, typed only as View since no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CropOverlayView cropOverlayView;

  @NonNull
  public final ProgressBar cropProgressBar;

  @NonNull
  public final ImageView imageView;

  private CropImageViewBinding(@NonNull View rootView, @NonNull CropOverlayView cropOverlayView,
      @NonNull ProgressBar cropProgressBar, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cropOverlayView = cropOverlayView;
    this.cropProgressBar = cropProgressBar;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, unlike the other inflate methods, since the inflated views have
    // nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the new views as children of
    // parent.
    inflater.inflate(LayoutRes.crop_image_view, parent);
    // Binding starts from parent, which is where the inflated views now live.
    return bind(parent);
  }

  @NonNull
  public static CropImageViewBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child view leaves this block and is reported below.
    missingId: {
      id = IdRes.CropOverlayView;
      CropOverlayView cropOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (cropOverlayView == null) {
        break missingId;
      }

      id = IdRes.CropProgressBar;
      ProgressBar cropProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cropProgressBar == null) {
        break missingId;
      }

      id = IdRes.ImageView_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that holds the three children is accepted.
      return new CropImageViewBinding(rootView, cropOverlayView, cropProgressBar, imageView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
