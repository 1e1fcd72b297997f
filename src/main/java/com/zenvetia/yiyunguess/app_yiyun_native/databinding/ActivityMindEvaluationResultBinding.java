/*
 * Holds typed references to the views in LayoutIds.activity_mind_evaluation_result and builds them
 * with the same inflate-then-bind flow as the other bindings. bind looks up each required view in
 * a fixed order, binds the toolbar include through ToolbarBinding, and builds the immutable
 * instance only after every lookup succeeds. The first id that cannot be found stops the process
 * with a NullPointerException that carries that id's resource name, so no instance ever has an
 * empty field.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;
import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ActivityMindEvaluationResultBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Custom view class from another package, found by id and cast like the framework widgets.
     * bind resolves no views inside it.
     */
    @NonNull
    public final ADView adView;

    @NonNull
    public final ConstraintLayout buy;

    /**
     * A ConstraintLayout helper. Changing its visibility applies to every view it references, so
     * those views can be shown or hidden together through this one field.
     */
    @NonNull
    public final Group groupMore;

    @NonNull
    public final ConstraintLayout joinVip;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final RecyclerView moreRecyclerView;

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
    public final TextView tvMore;

    @NonNull
    public final TextView tvMoreTitle;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSymbol1;

    /**
     * Standard framework WebView taken from the layout. Nothing here configures it, so settings
     * and loading are left to the caller.
     */
    @NonNull
    public final WebView webView;

    /**
     * Stores only views that bind has already resolved and checked.
     */
    private ActivityMindEvaluationResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ADView adView, @NonNull ConstraintLayout buy,
            @NonNull Group groupMore, @NonNull ConstraintLayout joinVip,
            @NonNull LinearLayout layoutBottom, @NonNull RecyclerView moreRecyclerView,
            @NonNull ToolbarBinding toolbar, @NonNull TextView tvBuyNumber,
            @NonNull TextView tvBuyPrice, @NonNull TextView tvBuyVip,
            @NonNull TextView tvBuyVipFree, @NonNull TextView tvDo,
            @NonNull TextView tvMore, @NonNull TextView tvMoreTitle,
            @NonNull TextView tvShare, @NonNull TextView tvSymbol1,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.adView = adView;
        this.buy = buy;
        this.groupMore = groupMore;
        this.joinVip = joinVip;
        this.layoutBottom = layoutBottom;
        this.moreRecyclerView = moreRecyclerView;
        this.toolbar = toolbar;
        this.tvBuyNumber = tvBuyNumber;
        this.tvBuyPrice = tvBuyPrice;
        this.tvBuyVip = tvBuyVip;
        this.tvBuyVipFree = tvBuyVipFree;
        this.tvDo = tvDo;
        this.tvMore = tvMore;
        this.tvMoreTitle = tvMoreTitle;
        this.tvShare = tvShare;
        this.tvSymbol1 = tvSymbol1;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMindEvaluationResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMindEvaluationResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for LayoutParams but never attaches there, so bind always gets
        // the inflated root and not the parent.
        View root = inflater.inflate(LayoutIds.activity_mind_evaluation_result, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMindEvaluationResultBinding bind(@NonNull View rootView) {
        int id;
        // Single failure exit for all lookups. After a break, id holds the first id that was not
        // found.
        missingId: {
            // findChildViewById searches below rootView, and the assignment fails with
            // ClassCastException if the view under this id is not an ADView.
            id = ViewIds.ad_view;
            ADView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = ViewIds.buy;
            ConstraintLayout buy = ViewBindings.findChildViewById(rootView, id);
            if (buy == null) {
                break missingId;
            }

            id = ViewIds.group_more;
            // A Group is an ordinary View in the hierarchy, so it is found by id like the widgets.
            // A layout where it is missing fails here too.
            Group groupMore = ViewBindings.findChildViewById(rootView, id);
            if (groupMore == null) {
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

            id = ViewIds.more_recycler_view;
            RecyclerView moreRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (moreRecyclerView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // The toolbar root is checked before ToolbarBinding binds its inner views.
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

            id = ViewIds.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = ViewIds.tv_symbol1;
            TextView tvSymbol1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol1 == null) {
                break missingId;
            }

            // Last lookup in the order. If both an earlier view and this one are missing, only the
            // earlier one is reported.
            id = ViewIds.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameters, because many neighboring
            // parameters are TextView and a swap would still compile. The cast requires a
            // ConstraintLayout root.
            return new ActivityMindEvaluationResultBinding((ConstraintLayout) rootView, adView, buy, groupMore, joinVip, layoutBottom, moreRecyclerView, toolbar, tvBuyNumber, tvBuyPrice, tvBuyVip, tvBuyVipFree, tvDo, tvMore, tvMoreTitle, tvShare, tvSymbol1, webView);
        }
        // Runs only after a break. It turns the failing id into its package-qualified resource
        // name, so for example a missing tv_share appears by name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
