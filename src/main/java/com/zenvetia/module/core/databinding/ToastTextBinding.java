/*
 * Binds the toast_text layout, a LinearLayout root with one tips text, to typed fields; both
 * inflate methods end in bind.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

public final class ToastTextBinding implements ViewBinding {
    /**
     * Returned by getRoot, and set only by the private constructor, which bind calls.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tipsText;

    private ToastTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent. The root is inflated with attachToRoot false
     * and only then added with addView.
     */
    @NonNull
    public static ToastTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.toast_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastTextBinding bind(@NonNull View rootView) {
        // With a single required view, the labeled block used by the other bindings is not needed,
        // so a plain null check throws directly.
        int id = IdRes.tv_tips;
        TextView tipsText = ViewBindings.findChildViewById(rootView, id);
        if (tipsText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a LinearLayout throws ClassCastException here, after tv_tips was
        // found.
        return new ToastTextBinding((LinearLayout) rootView, tipsText);
    }
}
