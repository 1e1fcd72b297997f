/*
 * Gives typed access to the RecyclerView and title text view of the item_evaluation_suggestion
 * layout. inflate inflates the layout and passes the root to bind. bind finds rv_second and then
 * tv_title, and it throws naming the first one missing. Only references are held here, and nothing
 * is configured on the RecyclerView.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemEvaluationSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a reference is held; its adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind with both views found.
   */
  private ItemEvaluationSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSecond, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvSecond = rvSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the root is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.item_evaluation_suggestion, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationSuggestionBinding bind(@NonNull View rootView) {
    // The first child view that is missing leaves the block; its id is reported below.
    int id;
    missingId: {
      id = ViewIds.rv_second;
      RecyclerView rvSecond = ViewBindings.findChildViewById(rootView, id);
      if (rvSecond == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or a ClassCastException is thrown.
      return new ItemEvaluationSuggestionBinding((ConstraintLayout) rootView, rvSecond, tvTitle);
    }
    // Example: if rv_second is found but tv_title is not, id holds tv_title, and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
