/*
 * Binds the item_vip_prod_select layout, resolving five text views for a product's title, price,
 * price unit and original price. The root ConstraintLayout is exposed twice: privately as root and
 * publicly as container. inflate builds the views and hands them to bind. bind checks each id in
 * field order and throws on the first absent one, so a returned binding has every field set.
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

public final class ItemVipProdSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView originMoney;
    @NonNull
    public final TextView originMoneyText;
    @NonNull
    public final TextView prodMoney;
    @NonNull
    public final TextView prodMoneyUnit;
    @NonNull
    public final TextView prodTitle;
    /**
     * container is not looked up by id; bind passes the same root view for it, so container is the
     * very object getRoot returns and changes through either reach the one view.
     */
    @NonNull
    public final ConstraintLayout container;

    private ItemVipProdSelectBinding(@NonNull ConstraintLayout root, @NonNull TextView originMoney,
            @NonNull TextView originMoneyText, @NonNull TextView prodMoney, @NonNull TextView prodMoneyUnit,
            @NonNull TextView prodTitle, @NonNull ConstraintLayout container) {
        this.root = root;
        this.originMoney = originMoney;
        this.originMoneyText = originMoneyText;
        this.prodMoney = prodMoney;
        this.prodMoneyUnit = prodMoneyUnit;
        this.prodTitle = prodTitle;
        this.container = container;
    }

@NonNull
@Override
public ConstraintLayout getRoot() {
    return root;
}

@NonNull
public static ItemVipProdSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);

}

@NonNull
public static ItemVipProdSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so parent only supplies layout params; addView
    // then attaches it, which requires a non-null parent when attachToParent is true.
    final View view = inflater.inflate(LayoutIds.item_vip_prod_select, parent, false);

    if (attachToParent) parent.addView(view);

    return bind(view);
}

@NonNull
public static ItemVipProdSelectBinding bind(@NonNull View view) {
    // Each lookup assigns id before searching so the thrown message names the exact missing
    // resource. For example, if only prod_money_unit is absent, the first three lookups pass and
    // the fourth throws naming it.
    int id;

    id = ViewIds.origin_money;
    TextView originMoneyView = (TextView) ViewBindings.findChildViewById(view, id);
    if (originMoneyView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.origin_money_text;
    TextView originMoneyTextView = (TextView) ViewBindings.findChildViewById(view, id);
    if (originMoneyTextView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.prod_money;
    TextView prodMoneyView = (TextView) ViewBindings.findChildViewById(view, id);
    if (prodMoneyView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.prod_money_unit;
    TextView prodMoneyUnitView = (TextView) ViewBindings.findChildViewById(view, id);
    if (prodMoneyUnitView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.prod_title;
    TextView prodTitleView = (TextView) ViewBindings.findChildViewById(view, id);
    if (prodTitleView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    // Both ConstraintLayout casts act on the same view. A root of another type fails with
    // ClassCastException here, only after all five child lookups have already succeeded.
    return new ItemVipProdSelectBinding((ConstraintLayout) view, originMoneyView, originMoneyTextView, prodMoneyView, prodMoneyUnitView, prodTitleView, (ConstraintLayout) view
            );
}

}
