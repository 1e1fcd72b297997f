/*
 * Binds voice_item's four views to typed fields. bind finds each view by id in turn and returns a
 * binding only when all four are present; the first missing one is reported by its resource name.
 * inflate never attaches through the inflater and adds the root to the parent by hand instead.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.R;

/**
 * Binds voice_item, one card of the sound grid: blurred background, cover, title and listener
 * count.
 */
public final class VoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView imageBackground;

  @NonNull
  public final SimpleDraweeView imageCover;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewCount;

  private VoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imageBackground, @NonNull SimpleDraweeView imageCover,
      @NonNull TextView textTitle, @NonNull TextView textViewCount) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.imageCover = imageCover;
    this.textTitle = textTitle;
    this.textViewCount = textViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Reads R.layout.voice_item directly, unlike VoiceFragmentBinding, which goes through
    // LayoutIds.
    View root = inflater.inflate(R.layout.voice_item, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceItemBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that the message after it can name whichever lookup
    // failed.
    int id;
    // Each break jumps past the return to the shared error. Reaching the end of the block means
    // all four views were found.
    missingId: {
      id = R.id.image_background;
      SimpleDraweeView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_cover;
      SimpleDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new VoiceItemBinding((ConstraintLayout) rootView, imageBackground, imageCover,
          textTitle, textViewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
