/*
 * Wraps the cancel-account screen's layout so callers reach its warning image, toolbar, title and
 * subtitle, condition texts, tips texts and confirm text as typed fields instead of repeated
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * every child by id in a fixed order, then either returns a filled binding or throws an exception
 * that names the first id it could not find. All fields are final and set once in the private
 * constructor, so a binding never changes after it is built.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

/**
 * Holds one reference per required view, and none is null once bind succeeds, because bind throws
 * before it reaches the constructor if any lookup fails.
 */
public final class ActivityCancelAccountBinding implements ViewBinding {
  /**
   * The layout's outer ConstraintLayout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivWarning;

  /**
   * A nested binding for the included toolbar layout rather than a raw View; bind builds it from
   * the toolbar view it finds.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvCondition1;

  @NonNull
  public final AppCompatTextView tvCondition2;

  @NonNull
  public final AppCompatTextView tvCondition3;

  @NonNull
  public final AppCompatTextView tvCondition4;

  @NonNull
  public final AppCompatTextView tvConditionTitle;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTipsContent;

  @NonNull
  public final AppCompatTextView tvTipsTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each view argument for
   * null.
   */
  private ActivityCancelAccountBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivWarning, @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView tvCondition1, @NonNull AppCompatTextView tvCondition2,
      @NonNull AppCompatTextView tvCondition3, @NonNull AppCompatTextView tvCondition4,
      @NonNull AppCompatTextView tvConditionTitle, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTipsContent,
      @NonNull AppCompatTextView tvTipsTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivWarning = ivWarning;
    this.toolbar = toolbar;
    this.tvCondition1 = tvCondition1;
    this.tvCondition2 = tvCondition2;
    this.tvCondition3 = tvCondition3;
    this.tvCondition4 = tvCondition4;
    this.tvConditionTitle = tvConditionTitle;
    this.tvConfirm = tvConfirm;
    this.tvSubTitle = tvSubTitle;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params that suit it;
   * attaching is done separately by addView, and bind runs on the same root either way.
   */
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and stops at the first one missing. rootView must
   * be a ConstraintLayout, because it is cast to one when the binding is built.
   */
  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below it, while success returns
    // from inside, so the code after the block runs only on failure.
    missingId: {
      id = ViewIds.iv_warning;
      AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped in its own binding before the remaining lookups run, so its nested
      // lookups happen at this point in the order.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The four condition texts are checked in numeric order; for example, if only tv_condition_3
      // is absent, id still holds its value when the break fires, so the error names that view and
      // not tv_condition_4.
      id = ViewIds.tv_condition_1;
      AppCompatTextView tvCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition1 == null) {
        break missingId;
      }

      id = ViewIds.tv_condition_2;
      AppCompatTextView tvCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition2 == null) {
        break missingId;
      }

      id = ViewIds.tv_condition_3;
      AppCompatTextView tvCondition3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition3 == null) {
        break missingId;
      }

      id = ViewIds.tv_condition_4;
      AppCompatTextView tvCondition4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition4 == null) {
        break missingId;
      }

      id = ViewIds.tv_condition_title;
      AppCompatTextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_tips_content;
      AppCompatTextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = ViewIds.tv_tips_title;
      AppCompatTextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCancelAccountBinding((ConstraintLayout) rootView, ivWarning, binding_toolbar,
          tvCondition1, tvCondition2, tvCondition3, tvCondition4, tvConditionTitle, tvConfirm,
          tvSubTitle, tvTipsContent, tvTipsTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // line is reached only after a break, when id holds the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException that carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
