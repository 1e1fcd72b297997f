/*
 * Binds the no_network_wrap layout to typed fields for its refresh button, picture, tips text and
 * root LinearLayout. It looks up the same three ids as NoNetworkBinding and differs only in the
 * layout it inflates. Inflation always leads into bind, which either returns a fully populated
 * instance or throws.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

public final class NoNetworkWrapBinding implements ViewBinding {
    /**
     * Private, so callers reach it through getRoot. bind stores the same cast root here and in
     * contentLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button refreshButton;

    @NonNull
    public final ImageView pictureImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView tipsText;

    private NoNetworkWrapBinding(@NonNull LinearLayout rootView, @NonNull Button refreshButton,
                                 @NonNull ImageView pictureImage, @NonNull LinearLayout contentLayout,
                                 @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.refreshButton = refreshButton;
        this.pictureImage = pictureImage;
        this.contentLayout = contentLayout;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoNetworkWrapBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's own
        // layout_ attributes take no effect until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoNetworkWrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.no_network_wrap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoNetworkWrapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdRes.btn_no_network_refresh;
            Button refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = IdRes.iv_no_network_picture;
            ImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
            if (pictureImage == null) {
                break missingId;
            }

            LinearLayout contentLayout = (LinearLayout) rootView;

            id = IdRes.tv_no_network_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            return new NoNetworkWrapBinding((LinearLayout) rootView, refreshButton, pictureImage,
                    contentLayout, tipsText);
        }
        // Reached only by a break. getResourceName turns the last recorded id into a readable
        // name, so a missing picture gives a message ending in id/iv_no_network_picture.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
