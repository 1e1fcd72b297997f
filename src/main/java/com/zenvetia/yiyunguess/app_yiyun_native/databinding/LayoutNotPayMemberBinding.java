/*
 * Binds the layout_not_pay_member layout: a ConstraintLayout root holding a divider view, a main
 * text and a pay button text. bind casts the root once and uses it both as root and as the public
 * container field. It then resolves the three children by id, throwing on the first absent one.
 * Both inflate overloads route through bind.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class LayoutNotPayMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    /**
     * container is the same object as root, set from one cast in bind, so it is never looked up as
     * a separate child view.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View line;
    @NonNull
    public final TextView mainView;
    @NonNull
    public final TextView payBtn;

    private LayoutNotPayMemberBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
            @NonNull View line, @NonNull TextView mainView, @NonNull TextView payBtn) {
        this.root = root;
        this.container = container;
        this.line = line;
        this.mainView = mainView;
        this.payBtn = payBtn;
    }

@NonNull
@Override
public ConstraintLayout getRoot() {
    return root;
}

@NonNull
public static LayoutNotPayMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);

}

@NonNull
public static LayoutNotPayMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so parent only supplies layout params; addView
    // attaches it afterwards and needs a non-null parent when attachToParent is true.
    final View view = inflater.inflate(LayoutIds.layout_not_pay_member, parent, false);

    if (attachToParent) parent.addView(view);

    return bind(view);
}

@NonNull
public static LayoutNotPayMemberBinding bind(@NonNull View view) {
    // Casting up front makes a root of another type throw ClassCastException before any child
    // lookup, unlike the bindings here that cast at the end.
    ConstraintLayout rootLayout = (ConstraintLayout) view;
    int id;

    id = ViewIds.line;
    // line is kept as a plain View, so the layout may use any view type for it and no cast is
    // applied.
    View lineView = ViewBindings.findChildViewById(view, id);
    if (lineView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.main_view;
    TextView mainViewView = (TextView) ViewBindings.findChildViewById(view, id);
    if (mainViewView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.pay_btn;
    TextView payBtnView = (TextView) ViewBindings.findChildViewById(view, id);
    if (payBtnView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    return new LayoutNotPayMemberBinding(rootLayout, rootLayout, lineView, mainViewView, payBtnView);
}

}
