/*
 * Binds the evaluation result screen's layout to typed fields. The inflate overloads build the
 * view tree from LayoutIds.activity_evaluation_result and hand its root to bind. bind looks up
 * twenty-three child views by id and passes them, with the root, to the private constructor. Every
 * field is final and set once in the constructor, so the instance only holds the view objects the
 * layout created. A missing id stops binding with a NullPointerException that names the id, so a
 * layout edit that removes or renames a view fails at bind time rather than at first use.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.evaluation.EvaluationCalculateView;

public final class ActivityEvaluationResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is exposed only through getRoot, which
   * returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ADView adView;

  @NonNull
  public final EvaluationCalculateView evaluationProgress;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so changing
   * this one field can show or hide several views at once.
   */
  @NonNull
  public final Group groupMore;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutResult;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView memberRecyclerView;

  @NonNull
  public final RecyclerView moreRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView tipsRecyclerView;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final AppCompatTextView tvFoodRecommend;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvHealthStatus;

  @NonNull
  public final TextView tvHealthStatusTips;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMoreTitle;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View viewTopBg;

  /**
   * Private, so instances come only from bind, where every argument has already been checked for
   * null under the same root.
   */
  private ActivityEvaluationResultBinding(@NonNull ConstraintLayout rootView, @NonNull ADView adView,
      @NonNull EvaluationCalculateView evaluationProgress, @NonNull Group groupMore,
      @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout layoutBottom,
      @NonNull ConstraintLayout layoutResult, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView memberRecyclerView, @NonNull RecyclerView moreRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView tipsRecyclerView,
      @NonNull ConstraintLayout toolBar, @NonNull TextView tvAgain,
      @NonNull AppCompatTextView tvFoodRecommend, @NonNull TextView tvGo,
      @NonNull TextView tvHealthStatus, @NonNull TextView tvHealthStatusTips,
      @NonNull TextView tvMore, @NonNull TextView tvMoreTitle, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvResultTitle, @NonNull TextView tvShare, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.adView = adView;
    this.evaluationProgress = evaluationProgress;
    this.groupMore = groupMore;
    this.ivBack = ivBack;
    this.layoutBottom = layoutBottom;
    this.layoutResult = layoutResult;
    this.llEmpty = llEmpty;
    this.memberRecyclerView = memberRecyclerView;
    this.moreRecyclerView = moreRecyclerView;
    this.scrollView = scrollView;
    this.tipsRecyclerView = tipsRecyclerView;
    this.toolBar = toolBar;
    this.tvAgain = tvAgain;
    this.tvFoodRecommend = tvFoodRecommend;
    this.tvGo = tvGo;
    this.tvHealthStatus = tvHealthStatus;
    this.tvHealthStatusTips = tvHealthStatusTips;
    this.tvMore = tvMore;
    this.tvMoreTitle = tvMoreTitle;
    this.tvName = tvName;
    this.tvResultTitle = tvResultTitle;
    this.tvShare = tvShare;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received and cast to ConstraintLayout; every bound field lies
    // somewhere below this view.
    return rootView;
  }

  @NonNull
  public static ActivityEvaluationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent still supplies the root's layout
    // parameters, but attaching is done separately below. On attach, inflate would return the
    // parent rather than the inflated root, and bind must receive the root itself.
    View root = inflater.inflate(LayoutIds.activity_evaluation_result, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and writes each id to id before its lookup. A null result
   * breaks out of the labelled block, so after the block id still holds the id of the first failed
   * lookup. Example: if both tv_go and tv_share are absent, tv_go is checked earlier and is the
   * one reported.
   */
  @NonNull
  public static ActivityEvaluationResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The assignment comes before the lookup in every step so that a break leaves the matching
      // id behind. Swapping the two lines would report the view checked before the missing one.
      id = ViewIds.ad_view;
      ADView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = ViewIds.evaluation_progress;
      EvaluationCalculateView evaluationProgress = ViewBindings.findChildViewById(rootView, id);
      if (evaluationProgress == null) {
        break missingId;
      }

      id = ViewIds.group_more;
      Group groupMore = ViewBindings.findChildViewById(rootView, id);
      if (groupMore == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = ViewIds.layout_result;
      ConstraintLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = ViewIds.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = ViewIds.member_recyclerview;
      RecyclerView memberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.more_recycler_view;
      RecyclerView moreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tips_recycler_view;
      RecyclerView tipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tipsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolBar;
      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ViewIds.tv_again;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = ViewIds.tv_food_recommend;
      AppCompatTextView tvFoodRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = ViewIds.tv_health_status;
      TextView tvHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_health_status_tips;
      TextView tvHealthStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthStatusTips == null) {
        break missingId;
      }

      id = ViewIds.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = ViewIds.tv_more_title;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // viewTopBg is found as a plain View, so any view type with this id passes. The typed
      // lookups above rely on a generic cast, so a view of another type under one of those ids
      // would fail with a ClassCastException at the assignment, not with the missing-view message.
      id = ViewIds.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed. The cast requires the bound root to be
      // a ConstraintLayout; a root of any other type throws ClassCastException here.
      return new ActivityEvaluationResultBinding((ConstraintLayout) rootView, adView,
          evaluationProgress, groupMore, ivBack, layoutBottom, layoutResult, llEmpty,
          memberRecyclerView, moreRecyclerView, scrollView, tipsRecyclerView, toolBar, tvAgain,
          tvFoodRecommend, tvGo, tvHealthStatus, tvHealthStatusTips, tvMore, tvMoreTitle, tvName,
          tvResultTitle, tvShare, viewTopBg);
    }
    // Turns the numeric id into its resource name, of the form package:id/tv_go, so the message
    // identifies the view by its layout id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
