/*
 * Binds the health evaluation list screen. The inflate overloads build the tree from
 * LayoutIds.activity_health_evaluation_list, and bind collects thirteen references, including a
 * SmartRefreshLayout with its CustomRefreshHeader and ClassicsFooter and the included toolbar
 * wrapped as a ToolbarBinding. bind then hands the references to the private constructor. Each
 * reference is checked for null in a fixed order, and the first missing id becomes the message of
 * a NullPointerException, so no instance is built with a gap. The result only holds references; it
 * sets no listeners or adapters.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.core.ui.CustomRefreshHeader;

public final class ActivityHealthEvaluationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * header and footer are looked up on their own by id, not through smartRefreshLayout. The id
   * search covers all descendants, so these lookups do not depend on how the views are nested.
   */
  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final CustomRefreshHeader header;

  @NonNull
  public final AppCompatImageView ivConsult;

  @NonNull
  public final AppCompatImageView ivMyEvaluation;

  @NonNull
  public final ConstraintLayout layoutConsult;

  @NonNull
  public final ConstraintLayout layoutMyEvaluation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * A nested binding for the included toolbar; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View toolbarLine;

  @NonNull
  public final AppCompatTextView tvRecommend;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityHealthEvaluationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ClassicsFooter footer, @NonNull CustomRefreshHeader header,
      @NonNull AppCompatImageView ivConsult, @NonNull AppCompatImageView ivMyEvaluation,
      @NonNull ConstraintLayout layoutConsult, @NonNull ConstraintLayout layoutMyEvaluation,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ToolbarBinding toolbar, @NonNull View toolbarLine,
      @NonNull AppCompatTextView tvRecommend) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.footer = footer;
    this.header = header;
    this.ivConsult = ivConsult;
    this.ivMyEvaluation = ivMyEvaluation;
    this.layoutConsult = layoutConsult;
    this.layoutMyEvaluation = layoutMyEvaluation;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarLine = toolbarLine;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthEvaluationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthEvaluationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, so bind always receives the inflated root and
    // not the parent.
    View root = inflater.inflate(LayoutIds.activity_health_evaluation_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same order-and-break scheme as the other bindings: id is set before each lookup, so a
   * failed lookup leaves that view's id behind. Example: if header and recycler_view are both
   * missing, header is checked first and is the one reported.
   */
  @NonNull
  public static ActivityHealthEvaluationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ViewIds.footer;
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.header;
      CustomRefreshHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.iv_consult;
      AppCompatImageView ivConsult = ViewBindings.findChildViewById(rootView, id);
      if (ivConsult == null) {
        break missingId;
      }

      id = ViewIds.iv_my_evaluation;
      AppCompatImageView ivMyEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (ivMyEvaluation == null) {
        break missingId;
      }

      id = ViewIds.layout_consult;
      ConstraintLayout layoutConsult = ViewBindings.findChildViewById(rootView, id);
      if (layoutConsult == null) {
        break missingId;
      }

      id = ViewIds.layout_my_evaluation;
      ConstraintLayout layoutMyEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyEvaluation == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // Fetched as a plain View because it is wrapped by ToolbarBinding.bind on the next step
      // rather than stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only once the toolbar view exists. Whatever ToolbarBinding.bind requires of that
      // view is checked there, not in this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = ViewIds.toolbar_line;
      // toolbarLine is kept as a plain View, so any view type carrying this id satisfies the
      // check.
      View toolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLine == null) {
        break missingId;
      }

      id = ViewIds.tv_recommend;
      AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; the toolbar slot receives the nested
      // binding, not the raw view.
      return new ActivityHealthEvaluationListBinding((ConstraintLayout) rootView, appBar,
          coordinatorLayout, footer, header, ivConsult, ivMyEvaluation, layoutConsult,
          layoutMyEvaluation, recyclerView, smartRefreshLayout, binding_toolbar, toolbarLine,
          tvRecommend);
    }
    // Resolves the id of the first missing view into a name of the form package:id/header for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails binding outright instead of returning null, so a layout missing any of these ids
    // cannot produce an instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
