/*
 * Binds the evaluation screen: a progress bar, two divider views, the shared toolbar, done-amount
 * and total texts, previous and next texts, and a NonScrollViewPager for the pages. inflate builds
 * the tree from the evaluation layout and passes it to bind, which resolves nine child ids in a
 * fixed order. A complete set yields a binding whose fields never change. The first absent id
 * stops the search and is reported by its resource name in a NullPointerException.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.base.view.NonScrollViewPager;
import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ActivityEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This field and toolbarLine are typed only as View, so callers get no subclass methods without
   * a cast.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View toolbarLine;

  @NonNull
  public final TextView tvDoneAmount;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvTotal;

  /**
   * The view found under view_pager is assigned straight to this type, so a view of another class
   * under that id makes the assignment throw a ClassCastException.
   */
  @NonNull
  public final NonScrollViewPager viewPager;

  private ActivityEvaluationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ProgressBar progressBar, @NonNull View splitLine, @NonNull ToolbarBinding toolbar,
      @NonNull View toolbarLine, @NonNull TextView tvDoneAmount, @NonNull TextView tvNext,
      @NonNull TextView tvPrevious, @NonNull TextView tvTotal,
      @NonNull NonScrollViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.splitLine = splitLine;
    this.toolbar = toolbar;
    this.toolbarLine = toolbarLine;
    this.tvDoneAmount = tvDoneAmount;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvTotal = tvTotal;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params.
   */
  @NonNull
  public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The lookups run in the same order as the fields; the first null breaks out with id naming
    // that view.
    missingId: {
      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested ToolbarBinding is built as soon as the toolbar view is found, before
      // toolbar_line is searched.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = ViewIds.toolbar_line;
      View toolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLine == null) {
        break missingId;
      }

      id = ViewIds.tv_done_amount;
      TextView tvDoneAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ViewIds.tv_previous;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = ViewIds.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // view_pager is the last lookup, so a failure here reports view_pager, and success falls
      // through to building the binding.
      id = ViewIds.view_pager;
      NonScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes the layout's outer element is a ConstraintLayout.
      return new ActivityEvaluationBinding((ConstraintLayout) rootView, progressBar, splitLine,
          binding_toolbar, toolbarLine, tvDoneAmount, tvNext, tvPrevious, tvTotal, viewPager);
    }
    // Converts the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
