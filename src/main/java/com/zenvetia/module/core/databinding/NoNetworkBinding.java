/*
 * Gives typed access to the views of the no_network layout: a LinearLayout root that holds a
 * refresh button, a picture and a tips text. Both inflate methods end in bind, which looks up each
 * child by id and builds the instance only when every one is found. bind also accepts a root that
 * was inflated elsewhere.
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

public final class NoNetworkBinding implements ViewBinding {
    /**
     * Returned by getRoot, and the same object as contentLayout, because bind casts the root for
     * both fields.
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

    private NoNetworkBinding(@NonNull LinearLayout rootView, @NonNull Button refreshButton,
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
    public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so LayoutInflater returns the layout root rather
     * than the parent, while a given parent still shapes the root's layout params. The root is
     * then added by hand. Passing attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.no_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so a break out of the labeled block leaves it holding the
     * first id that was not found.
     */
    @NonNull
    public static NoNetworkBinding bind(@NonNull View rootView) {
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

            // This is the root itself, not a child. A root that is not a LinearLayout fails here
            // with ClassCastException.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = IdRes.tv_no_network_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            return new NoNetworkBinding((LinearLayout) rootView, refreshButton, pictureImage,
                    contentLayout, tipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
