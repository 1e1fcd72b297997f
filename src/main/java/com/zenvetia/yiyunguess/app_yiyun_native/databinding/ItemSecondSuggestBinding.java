/*
 * Binds the item_second_suggest layout by inflating it and resolving two text views, tv_content
 * and tv_title, into final fields beside the ConstraintLayout root. inflate without a parent
 * delegates to the three-argument overload, which always finishes in bind. Callers that already
 * hold an inflated view can call bind directly.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemSecondSuggestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvContent;
    /**
     * The cast in bind needs the layout's tv_title to be an AppCompatTextView or a subclass, while
     * tvContent only needs to be a plain TextView.
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemSecondSuggestBinding(@NonNull ConstraintLayout root, @NonNull TextView tvContent,
            @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

@NonNull
@Override
public ConstraintLayout getRoot() {
    return root;
}

@NonNull
public static ItemSecondSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);

}

@NonNull
public static ItemSecondSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater only uses parent for layout params; the explicit
    // addView attaches the view, which needs a non-null parent whenever attachToParent is true.
    final View view = inflater.inflate(LayoutIds.item_second_suggest, parent, false);

    if (attachToParent) parent.addView(view);

    return bind(view);
}

@NonNull
public static ItemSecondSuggestBinding bind(@NonNull View view) {
    // id is reassigned before each lookup so the error message names the resource that was just
    // missing. Lookups run content first, so a layout lacking both views reports tv_content.
    int id;

    id = ViewIds.tv_content;
    TextView contentView = (TextView) ViewBindings.findChildViewById(view, id);
    if (contentView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.tv_title;
    AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
    if (titleView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    return new ItemSecondSuggestBinding((ConstraintLayout) view, contentView, titleView);
}

}
