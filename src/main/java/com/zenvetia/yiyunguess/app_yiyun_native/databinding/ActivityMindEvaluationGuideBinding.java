/*
 * Holds typed references to the views in LayoutIds.activity_mind_evaluation_guide, using the same
 * flow as the other bindings here: inflate builds the layout and passes its root to bind. bind
 * resolves each id in order and throws at the first one missing, naming it.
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

import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ActivityMindEvaluationGuideBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final View toolbarLine;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores only views that bind has already resolved and checked.
     */
    private ActivityMindEvaluationGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbar, @NonNull View toolbarLine,
            @NonNull TextView tvDescribe, @NonNull TextView tvStart,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarLine = toolbarLine;
        this.tvDescribe = tvDescribe;
        this.tvStart = tvStart;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMindEvaluationGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMindEvaluationGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for its LayoutParams but without attaching, so bind receives
        // the layout root and not the parent.
        View root = inflater.inflate(LayoutIds.activity_mind_evaluation_guide, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMindEvaluationGuideBinding bind(@NonNull View rootView) {
        int id;
        // The lookups break out of this block on the first null, and id then names the view that
        // was missing.
        missingId: {
            id = ViewIds.toolbar;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // The toolbar include is confirmed before ToolbarBinding resolves its inner views.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarBinding);

            id = ViewIds.toolbar_line;
            // Typed as plain View because only its presence is required here and no
            // widget-specific API is needed.
            View toolbarLine = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLine == null) {
                break missingId;
            }

            id = ViewIds.tv_describe;
            TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = ViewIds.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the bound layout is not a
            // ConstraintLayout.
            return new ActivityMindEvaluationGuideBinding((ConstraintLayout) rootView, toolbar, toolbarLine, tvDescribe, tvStart, tvTitle);
        }
        // Reached only through a break. getResourceName turns the int id into a readable
        // package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
