/*
 * Binds the layout_bottom_wait_pay layout, whose views are inflated straight into a caller's
 * parent, so the binding's root is that parent. bind resolves six children in order: the bottom
 * LinearLayout, tv_1, tv_2, the cancel and commit text views, and a money text view. It throws
 * NullPointerException naming the first absent id, so a returned binding has every field set.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class LayoutBottomWaitPayBinding implements ViewBinding {
    /**
     * root is the parent handed to inflate, so it may also contain views that do not belong to
     * this layout.
     */
    @NonNull
    private final View root;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvMoney;

    private LayoutBottomWaitPayBinding(@NonNull View root, @NonNull LinearLayout llBottom, @NonNull TextView tv1,
            @NonNull TextView tv2, @NonNull TextView tvCancel, @NonNull TextView tvCommit,
            @NonNull TextView tvMoney) {
        this.root = root;
        this.llBottom = llBottom;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvCancel = tvCancel;
        this.tvCommit = tvCommit;
        this.tvMoney = tvMoney;
    }

@NonNull
@Override
public View getRoot() {
    return root;
}

@NonNull
public static LayoutBottomWaitPayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before the inflater is touched.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // so the lookups below search parent for them.
    inflater.inflate(LayoutIds.layout_bottom_wait_pay, parent);
    return bind(parent);

}

@NonNull
public static LayoutBottomWaitPayBinding bind(@NonNull View view) {
    // id is reassigned before every lookup so the error names the exact missing resource. Lookups
    // run in field order, so the first gap in that order is the one reported.
    int id;

    id = ViewIds.ll_bottom;
    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
    if (layout == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.tv_1;
    TextView firstView = (TextView) ViewBindings.findChildViewById(view, id);
    if (firstView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.tv_2;
    TextView secondView = (TextView) ViewBindings.findChildViewById(view, id);
    if (secondView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.tv_cancel;
    TextView cancelView = (TextView) ViewBindings.findChildViewById(view, id);
    if (cancelView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.tv_commit;
    TextView commitView = (TextView) ViewBindings.findChildViewById(view, id);
    if (commitView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.tv_money;
    TextView moneyView = (TextView) ViewBindings.findChildViewById(view, id);
    if (moneyView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    // The arguments must stay in constructor order. Five of them share the TextView type, so
    // swapping two would still compile while silently binding each field to the wrong view.
    return new LayoutBottomWaitPayBinding(view, layout, firstView, secondView, cancelView, commitView, moneyView);
}

}
