/*
 * Binds loading_login_layout, a RelativeLayout root with a loading message text view and a Lottie
 * animation view. inflate creates the tree and passes it to bind. bind looks up the text first and
 * the animation second, throwing NullPointerException with the resource name of the first absent
 * view.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class LoadingLoginLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TextView dialogLoadingTvLoading;
    @NonNull
    public final LottieAnimationView lavLoad;

    private LoadingLoginLayoutBinding(@NonNull RelativeLayout root, @NonNull TextView dialogLoadingTvLoading,
            @NonNull LottieAnimationView lavLoad) {
        this.root = root;
        this.dialogLoadingTvLoading = dialogLoadingTvLoading;
        this.lavLoad = lavLoad;
    }

@NonNull
@Override
public RelativeLayout getRoot() {
    return root;
}

@NonNull
public static LoadingLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);

}

@NonNull
public static LoadingLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // addView then attaches it, which needs a non-null parent whenever attachToParent is true.
    final View view = inflater.inflate(LayoutIds.loading_login_layout, parent, false);

    if (attachToParent) parent.addView(view);

    return bind(view);
}

@NonNull
public static LoadingLoginLayoutBinding bind(@NonNull View view) {
    // id is reassigned before each lookup so the thrown message names the view that was missing. A
    // layout lacking both views reports dialog_loading_tv_loading.
    int id;

    id = ViewIds.dialog_loading_tv_loading;
    TextView messageView = (TextView) ViewBindings.findChildViewById(view, id);
    if (messageView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.lav_load;
    LottieAnimationView loadingAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
    if (loadingAnimationView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    // The RelativeLayout cast runs last, so a root of another type throws ClassCastException only
    // after both child lookups pass.
    return new LoadingLoginLayoutBinding((RelativeLayout) view, messageView, loadingAnimationView);
}

}
