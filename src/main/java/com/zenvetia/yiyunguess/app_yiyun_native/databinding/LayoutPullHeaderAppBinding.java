/*
 * Binds the layout_pull_header_app layout: a LinearLayout root holding one Lottie animation view
 * with the id pull_to_refresh_image. inflate builds the tree and bind resolves that single child,
 * so the binding holds exactly the root and the animation view.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class LayoutPullHeaderAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final LottieAnimationView pullToRefreshImage;

    private LayoutPullHeaderAppBinding(@NonNull LinearLayout root, @NonNull LottieAnimationView pullToRefreshImage) {
        this.root = root;
        this.pullToRefreshImage = pullToRefreshImage;
    }

@NonNull
@Override
public LinearLayout getRoot() {
    return root;
}

@NonNull
public static LayoutPullHeaderAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);

}

@NonNull
public static LayoutPullHeaderAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; the following addView attaches
    // the view, so attachToParent true requires a non-null parent.
    final View view = inflater.inflate(LayoutIds.layout_pull_header_app, parent, false);

    if (attachToParent) parent.addView(view);

    return bind(view);
}

@NonNull
public static LayoutPullHeaderAppBinding bind(@NonNull View view) {
    final int id;

    id = ViewIds.pull_to_refresh_image;
    LottieAnimationView refreshImageView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
    // An absent pull_to_refresh_image throws NullPointerException carrying its resource name, and
    // the root cast is never reached.
    if (refreshImageView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    return new LayoutPullHeaderAppBinding((LinearLayout) view, refreshImageView);
}

}
