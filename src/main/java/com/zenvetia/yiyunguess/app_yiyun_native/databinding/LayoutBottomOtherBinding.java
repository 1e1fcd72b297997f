/*
 * Binds the layout_bottom_other layout, whose views are inflated directly into a caller-supplied
 * parent rather than under a root of their own. inflate adds the views to parent and then binds
 * parent itself, so getRoot returns the caller's container, not a view from this layout. bind
 * resolves the bottom LinearLayout and the cancel and commit text views beneath that container.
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

public final class LayoutBottomOtherBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCommit;

    private LayoutBottomOtherBinding(@NonNull View root, @NonNull LinearLayout llBottom, @NonNull TextView tvCancel,
            @NonNull TextView tvCommit) {
        this.root = root;
        this.llBottom = llBottom;
        this.tvCancel = tvCancel;
        this.tvCommit = tvCommit;
    }

@NonNull
@Override
public View getRoot() {
    return root;
}

@NonNull
public static LayoutBottomOtherBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail fast with the message "parent" before any
    // inflation. There is no parent-free overload, because these views need a container to be
    // added to.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // which is why bind runs on parent rather than on a returned view.
    inflater.inflate(LayoutIds.layout_bottom_other, parent);
    return bind(parent);

}

@NonNull
public static LayoutBottomOtherBinding bind(@NonNull View view) {
    int id;

    id = ViewIds.ll_bottom;
    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
    if (layout == null) {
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

    // root is kept as a plain View, so no cast happens here and whatever container the caller
    // passed is accepted as the root.
    return new LayoutBottomOtherBinding(view, layout, cancelView, commitView);
}

}
