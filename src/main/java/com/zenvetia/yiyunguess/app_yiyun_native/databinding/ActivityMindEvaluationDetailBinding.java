/*
 * Holds typed references to the views that the layout LayoutIds.activity_mind_evaluation_detail
 * must contain, so callers use fields instead of repeated id lookups. Callers either call inflate,
 * which inflates that layout and passes its root to bind, or call bind directly on a view that is
 * already inflated. bind resolves each required id in a fixed order and stops at the first one
 * absent, reporting its resource name. Only bind calls the private constructor, and it does so
 * after every lookup has succeeded, so all fields are final and non-null once an instance exists.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

/**
 * Implements ViewBinding so code that works with any binding can reach the root through getRoot.
 * Because the constructor is private, instances come only from inflate or bind.
 */
public final class ActivityMindEvaluationDetailBinding implements ViewBinding {

    /**
     * The exact view handed to bind, cast to ConstraintLayout. It is kept private and exposed only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout buy;

    /**
     * Binding for an included layout. The tab field below is a second, separate instance of the
     * same binding class, and each is bound against its own included root, so their inner views
     * stay apart even where they share ids.
     */
    @NonNull
    public final EvaluationDetailTabBinding floatTab;

    @NonNull
    public final SimpleDraweeView ivHeader;

    @NonNull
    public final ConstraintLayout joinVip;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutRecommend;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recommendRecyclerView;

    @NonNull
    public final RecyclerView rvIntroduce;

    @NonNull
    public final EvaluationDetailTabBinding tab;

    /**
     * Binding from the core module for an included toolbar layout. It is found through the
     * include's own id, and its inner views are resolved by that binding.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvBuyNumber;

    @NonNull
    public final TextView tvBuyPrice;

    @NonNull
    public final TextView tvBuyVip;

    @NonNull
    public final TextView tvBuyVipFree;

    @NonNull
    public final TextView tvDo;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvLimitTime;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvMoreTitle;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvOldPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvQuestionNumber;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSymbol0;

    @NonNull
    public final TextView tvSymbol1;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores views that bind has already resolved and checked. It does no lookups or checks
     * itself, so a partly filled instance cannot be built through it.
     */
    private ActivityMindEvaluationDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout buy, @NonNull EvaluationDetailTabBinding floatTab,
            @NonNull SimpleDraweeView ivHeader, @NonNull ConstraintLayout joinVip,
            @NonNull LinearLayout layoutBottom, @NonNull ConstraintLayout layoutRecommend,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView recommendRecyclerView, @NonNull RecyclerView rvIntroduce,
            @NonNull EvaluationDetailTabBinding tab, @NonNull ToolbarBinding toolbar,
            @NonNull TextView tvBuyNumber, @NonNull TextView tvBuyPrice,
            @NonNull TextView tvBuyVip, @NonNull TextView tvBuyVipFree,
            @NonNull TextView tvDo, @NonNull TextView tvIntroduction,
            @NonNull TextView tvLimitTime, @NonNull TextView tvMore,
            @NonNull TextView tvMoreTitle, @NonNull TextView tvNumber,
            @NonNull TextView tvOldPrice, @NonNull TextView tvPrice,
            @NonNull TextView tvQuestionNumber, @NonNull TextView tvResult,
            @NonNull TextView tvShare, @NonNull TextView tvSymbol0,
            @NonNull TextView tvSymbol1, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.buy = buy;
        this.floatTab = floatTab;
        this.ivHeader = ivHeader;
        this.joinVip = joinVip;
        this.layoutBottom = layoutBottom;
        this.layoutRecommend = layoutRecommend;
        this.nestedScrollView = nestedScrollView;
        this.recommendRecyclerView = recommendRecyclerView;
        this.rvIntroduce = rvIntroduce;
        this.tab = tab;
        this.toolbar = toolbar;
        this.tvBuyNumber = tvBuyNumber;
        this.tvBuyPrice = tvBuyPrice;
        this.tvBuyVip = tvBuyVip;
        this.tvBuyVipFree = tvBuyVipFree;
        this.tvDo = tvDo;
        this.tvIntroduction = tvIntroduction;
        this.tvLimitTime = tvLimitTime;
        this.tvMore = tvMore;
        this.tvMoreTitle = tvMoreTitle;
        this.tvNumber = tvNumber;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
        this.tvQuestionNumber = tvQuestionNumber;
        this.tvResult = tvResult;
        this.tvShare = tvShare;
        this.tvSymbol0 = tvSymbol0;
        this.tvSymbol1 = tvSymbol1;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the view that bind received, typed as ConstraintLayout instead of plain View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
     * Use the three-argument form when the view will be placed in a known ViewGroup.
     */
    @NonNull
    public static ActivityMindEvaluationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMindEvaluationDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's LayoutParams suit that container, but attachment is
        // always false here. Attaching is done separately below because LayoutInflater returns the
        // parent, not the inflated root, when it attaches, and bind needs the root itself.
        View root = inflater.inflate(LayoutIds.activity_mind_evaluation_detail, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout root of this layout. Otherwise the cast in the final
     * return throws ClassCastException, even when every child is found.
     */
    @NonNull
    public static ActivityMindEvaluationDetailBinding bind(@NonNull View rootView) {
        // Holds the id currently being resolved. After a break it still names the view that was
        // not found, and the error message below relies on that.
        int id;
        // Labeled block used as the single failure exit. Each lookup breaks out of it on null, and
        // only a full pass reaches the return inside it.
        missingId: {
            id = ViewIds.buy;
            // findChildViewById searches the root's descendants, not the root itself. If the view
            // found under this id has a different class, the assignment throws ClassCastException.
            ConstraintLayout buy = ViewBindings.findChildViewById(rootView, id);
            if (buy == null) {
                break missingId;
            }

            id = ViewIds.float_tab;
            View float_tabBinding = ViewBindings.findChildViewById(rootView, id);
            if (float_tabBinding == null) {
                break missingId;
            }
            // The included layout is bound only after its root is confirmed non-null. Looking up
            // its inner views is then left to that binding's own bind.
            EvaluationDetailTabBinding floatTab = EvaluationDetailTabBinding.bind(float_tabBinding);

            id = ViewIds.iv_header;
            SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = ViewIds.join_vip;
            ConstraintLayout joinVip = ViewBindings.findChildViewById(rootView, id);
            if (joinVip == null) {
                break missingId;
            }

            id = ViewIds.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = ViewIds.layout_recommend;
            ConstraintLayout layoutRecommend = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecommend == null) {
                break missingId;
            }

            id = ViewIds.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = ViewIds.recommend_recycler_view;
            RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recommendRecyclerView == null) {
                break missingId;
            }

            id = ViewIds.rv_introduce;
            RecyclerView rvIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (rvIntroduce == null) {
                break missingId;
            }

            id = ViewIds.tab;
            View tabBinding = ViewBindings.findChildViewById(rootView, id);
            if (tabBinding == null) {
                break missingId;
            }
            // Uses the same binding class as floatTab but a different included root, which gives
            // an independent instance.
            EvaluationDetailTabBinding tab = EvaluationDetailTabBinding.bind(tabBinding);

            id = ViewIds.toolbar;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // The toolbar include is checked here like any other child before ToolbarBinding
            // resolves the views inside it.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarBinding);

            id = ViewIds.tv_buy_number;
            TextView tvBuyNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyNumber == null) {
                break missingId;
            }

            id = ViewIds.tv_buy_price;
            TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyPrice == null) {
                break missingId;
            }

            id = ViewIds.tv_buy_vip;
            TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyVip == null) {
                break missingId;
            }

            id = ViewIds.tv_buy_vip_free;
            TextView tvBuyVipFree = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyVipFree == null) {
                break missingId;
            }

            id = ViewIds.tv_do;
            TextView tvDo = ViewBindings.findChildViewById(rootView, id);
            if (tvDo == null) {
                break missingId;
            }

            id = ViewIds.tv_introduction;
            TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = ViewIds.tv_limit_time;
            TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitTime == null) {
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

            id = ViewIds.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = ViewIds.tv_old_price;
            TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPrice == null) {
                break missingId;
            }

            id = ViewIds.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = ViewIds.tv_question_number;
            TextView tvQuestionNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionNumber == null) {
                break missingId;
            }

            id = ViewIds.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            id = ViewIds.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = ViewIds.tv_symbol0;
            TextView tvSymbol0 = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol0 == null) {
                break missingId;
            }

            id = ViewIds.tv_symbol1;
            TextView tvSymbol1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol1 == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The argument order must match the
            // constructor's parameter order: many neighboring parameters are TextView, so a swap
            // would still compile and would leave fields pointing at the wrong views.
            return new ActivityMindEvaluationDetailBinding((ConstraintLayout) rootView, buy, floatTab, ivHeader, joinVip, layoutBottom, layoutRecommend, nestedScrollView, recommendRecyclerView, rvIntroduce, tab, toolbar, tvBuyNumber, tvBuyPrice, tvBuyVip, tvBuyVipFree, tvDo, tvIntroduction, tvLimitTime, tvMore, tvMoreTitle, tvNumber, tvOldPrice, tvPrice, tvQuestionNumber, tvResult, tvShare, tvSymbol0, tvSymbol1, tvTitle);
        }
        // Runs only after a break. It turns the failing integer id into its full resource name in
        // the package:id/entry form, for example package:id/tv_title when tv_title is absent, so
        // the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a binding with empty fields.
        // The message names only the first missing id in lookup order, so several absent views
        // surface one at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
