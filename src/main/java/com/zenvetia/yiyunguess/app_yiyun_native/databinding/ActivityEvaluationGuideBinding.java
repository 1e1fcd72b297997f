/*
 * Binds the evaluation guide screen: a cover image, title and description texts, a member
 * RecyclerView with its title, the pay and VIP sections with their texts, a constraint Group, and
 * the shared toolbar. inflate builds the tree and hands its root to bind. bind resolves seventeen
 * child ids in a fixed order before calling the private constructor. The lookup stops at the first
 * missing id and puts its resource name into the thrown NullPointerException; otherwise all the
 * views are stored in final fields.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ActivityEvaluationGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A constraint Group found under both_pay; it is a ConstraintHelper that applies its visibility
   * to the views it references, not a parent that contains them.
   */
  @NonNull
  public final Group bothPayGroup;

  /**
   * Found under the id bottom, not bottom_layout.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clJoinVip;

  /**
   * A Fresco SimpleDraweeView for the cover image, found under iv_cover.
   */
  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final ConstraintLayout layoutOnlyVip;

  @NonNull
  public final ConstraintLayout layoutPay;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View toolbarLine;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvFreeText;

  @NonNull
  public final TextView tvJoinVip;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipText;

  /**
   * Private; it takes eighteen arguments in field order, and bind has already null-checked every
   * view among them.
   */
  private ActivityEvaluationGuideBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Group bothPayGroup, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout clJoinVip, @NonNull SimpleDraweeView ivCover,
      @NonNull ConstraintLayout layoutOnlyVip, @NonNull ConstraintLayout layoutPay,
      @NonNull RecyclerView rvMember, @NonNull ToolbarBinding toolbar, @NonNull View toolbarLine,
      @NonNull TextView tvDescribe, @NonNull TextView tvFreeText, @NonNull TextView tvJoinVip,
      @NonNull TextView tvMemberTitle, @NonNull TextView tvPay, @NonNull TextView tvStart,
      @NonNull TextView tvTitle, @NonNull TextView tvVipText) {
    this.rootLayout = rootLayout;
    this.bothPayGroup = bothPayGroup;
    this.bottomLayout = bottomLayout;
    this.clJoinVip = clJoinVip;
    this.ivCover = ivCover;
    this.layoutOnlyVip = layoutOnlyVip;
    this.layoutPay = layoutPay;
    this.rvMember = rvMember;
    this.toolbar = toolbar;
    this.toolbarLine = toolbarLine;
    this.tvDescribe = tvDescribe;
    this.tvFreeText = tvFreeText;
    this.tvJoinVip = tvJoinVip;
    this.tvMemberTitle = tvMemberTitle;
    this.tvPay = tvPay;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvVipText = tvVipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEvaluationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if there is one, only shapes the root's layout params; attaching happens in the
    // next step.
    View root = inflater.inflate(LayoutIds.activity_evaluation_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluationGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Seventeen lookups follow, and the first that returns null ends the block; for example, if
    // both bottom and tv_pay are absent, only bottom is reported, because it is the second lookup.
    missingId: {
      id = ViewIds.both_pay;
      Group bothPayGroup = ViewBindings.findChildViewById(rootView, id);
      if (bothPayGroup == null) {
        break missingId;
      }

      id = ViewIds.bottom;
      // Typed as ConstraintLayout, so the view under bottom must be one, or the assignment throws
      // a ClassCastException.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_join_vip;
      ConstraintLayout clJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (clJoinVip == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.layout_only_vip;
      ConstraintLayout layoutOnlyVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlyVip == null) {
        break missingId;
      }

      id = ViewIds.layout_pay;
      ConstraintLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
        break missingId;
      }

      id = ViewIds.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is created partway through, after rv_member and before toolbar_line,
      // so its own lookups happen at this point.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = ViewIds.toolbar_line;
      View toolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLine == null) {
        break missingId;
      }

      id = ViewIds.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = ViewIds.tv_free_text;
      TextView tvFreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeText == null) {
        break missingId;
      }

      id = ViewIds.tv_join_vip;
      TextView tvJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinVip == null) {
        break missingId;
      }

      id = ViewIds.tv_member_title;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = ViewIds.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last lookup; once it passes, every required view has been found.
      id = ViewIds.tv_vip_text;
      TextView tvVipText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipText == null) {
        break missingId;
      }

      // The arguments follow the constructor's order exactly. Several share the type TextView or
      // ConstraintLayout, so swapping two of them would still compile but would assign views to
      // the wrong fields.
      return new ActivityEvaluationGuideBinding((ConstraintLayout) rootView, bothPayGroup,
          bottomLayout, clJoinVip, ivCover, layoutOnlyVip, layoutPay, rvMember, binding_toolbar,
          toolbarLine, tvDescribe, tvFreeText, tvJoinVip, tvMemberTitle, tvPay, tvStart, tvTitle,
          tvVipText);
    }
    // id still holds the failed id, because each step set it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
