/*
 * Binds an audio list dialog layout whose FrameLayout root from LayoutIds.dialog_audio_list holds
 * one RecyclerView. inflate creates the layout and forwards its root to bind. bind returns a
 * holder only if recycler_view is found; otherwise it throws a NullPointerException naming that
 * ID.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class DialogAudioListBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogAudioListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the dialog root itself; attaching is done below, and a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.dialog_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      // The single lookup means a break leaves id equal to ViewIds.recycler_view.
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any other type than FrameLayout throws ClassCastException here.
      return new DialogAudioListBinding((FrameLayout) rootView, recyclerView);
    }
    // getResourceName converts the missing ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
