/*
 * Wraps the item_order_status_shop layout: inflate builds the view tree, and bind finds the single
 * RecyclerView by the id rv_list and stores it next to the ConstraintLayout root. Both inflate
 * overloads end in bind, so a returned binding always has both fields set; otherwise the call
 * throws.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemOrderStatusShopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final RecyclerView rvList;

    private ItemOrderStatusShopBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvList) {
        this.root = root;
        this.rvList = rvList;
    }

@NonNull
@Override
public ConstraintLayout getRoot() {
    return root;
}

@NonNull
public static ItemOrderStatusShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);

}

@NonNull
public static ItemOrderStatusShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    final View view = inflater.inflate(LayoutIds.item_order_status_shop, parent, false);

    if (attachToParent) parent.addView(view);

    return bind(view);
}

@NonNull
public static ItemOrderStatusShopBinding bind(@NonNull View view) {
    final int id;

    id = ViewIds.rv_list;
    RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, id);
    // If rv_list is absent, this throws NullPointerException naming the resource, so a layout edit
    // that drops the id fails here at bind time rather than at first use.
    if (listView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    return new ItemOrderStatusShopBinding((ConstraintLayout) view, listView);
}

}
