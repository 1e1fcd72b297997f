/*
 * Wraps an option item layout whose root view is itself the AppCompatTextView exposed as text.
 * Both inflate overloads end in bind, which checks the view for null and casts it, with no id
 * lookup.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;

public final class EvaluationOptionItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView root;

  @NonNull
  public final AppCompatTextView text;

  private EvaluationOptionItemBinding(@NonNull AppCompatTextView root,
      @NonNull AppCompatTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return root;
  }

  @NonNull
  public static EvaluationOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.evaluation_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationOptionItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored in both fields; here it
    // fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and root refer to the same view.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new EvaluationOptionItemBinding((AppCompatTextView) rootView, text);
  }
}
