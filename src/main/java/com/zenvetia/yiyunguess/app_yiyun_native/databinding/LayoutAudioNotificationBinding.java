/*
 * Binds the layout_audio_notification layout, whose LinearLayout root holds a cover image,
 * previous, play and next image views, and a title text. inflate creates the tree and passes it to
 * bind, which resolves the five children by id in a fixed order. bind throws NullPointerException
 * naming the first id that is absent. The fields are final and set only in the private
 * constructor, so a binding never changes which views it points to.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class LayoutAudioNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPrevious;
    @NonNull
    public final TextView tvTitle;

    private LayoutAudioNotificationBinding(@NonNull LinearLayout root, @NonNull ImageView ivCover,
            @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull ImageView ivPrevious,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.ivCover = ivCover;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPrevious = ivPrevious;
        this.tvTitle = tvTitle;
    }

@NonNull
@Override
public LinearLayout getRoot() {
    return root;
}

@NonNull
public static LayoutAudioNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);

}

/**
 * attachToRoot is false so parent only provides layout params during inflation; the addView call
 * does the attaching, so attachToParent true with a null parent cannot work.
 */
@NonNull
public static LayoutAudioNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    final View view = inflater.inflate(LayoutIds.layout_audio_notification, parent, false);

    if (attachToParent) parent.addView(view);

    return bind(view);
}

@NonNull
public static LayoutAudioNotificationBinding bind(@NonNull View view) {
    // Lookups run cover, next, play, previous, then title, and the method throws at the first gap.
    // A layout missing both iv_play and tv_title therefore reports iv_play.
    int id;

    id = ViewIds.iv_cover;
    ImageView coverView = (ImageView) ViewBindings.findChildViewById(view, id);
    if (coverView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.iv_next;
    ImageView nextView = (ImageView) ViewBindings.findChildViewById(view, id);
    if (nextView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.iv_play;
    ImageView playView = (ImageView) ViewBindings.findChildViewById(view, id);
    if (playView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.iv_previous;
    ImageView previousView = (ImageView) ViewBindings.findChildViewById(view, id);
    if (previousView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }


    id = ViewIds.tv_title;
    TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
    if (titleView == null) {
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    // The root is cast to LinearLayout only after every child lookup succeeds, so a root of
    // another type surfaces as ClassCastException rather than a missing-view error.
    return new LayoutAudioNotificationBinding((LinearLayout) view, coverView, nextView, playView, previousView, titleView);
}

}
