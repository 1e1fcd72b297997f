/*
 * Gives typed access to the views of the audio player layout. Both inflate overloads load that
 * layout and pass its root to bind. bind finds each required child by id, in a fixed order, and
 * builds an instance that holds them. Because bind throws on any absent child, an existing
 * instance always has every field non-null. The toolbar child is kept as a nested ToolbarBinding
 * rather than as a plain view.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

/**
 * The private constructor means instances come only from bind, and the final fields are set once
 * and never reassigned.
 */
public final class ActivityAudioPlayerBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot; bind casts the given root to
   * ConstraintLayout, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backOffIcon;

  @NonNull
  public final SimpleDraweeView backgroundImage;

  @NonNull
  public final AppCompatImageView forwardButton;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatSeekBar playProgressBar;

  @NonNull
  public final Space spacer;

  /**
   * Holds the binding of the included toolbar rather than the toolbar view, so the toolbar's own
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final AppCompatTextView courseListText;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final AppCompatTextView playModeText;

  @NonNull
  public final AppCompatTextView shareText;

  @NonNull
  public final TextView totalTimeText;

  private ActivityAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backOffIcon, @NonNull SimpleDraweeView backgroundImage,
      @NonNull AppCompatImageView forwardButton, @NonNull AppCompatImageView playButton,
      @NonNull AppCompatSeekBar playProgressBar, @NonNull Space spacer,
      @NonNull ToolbarBinding toolbarBinding, @NonNull AppCompatTextView courseListText,
      @NonNull TextView currentTimeText, @NonNull AppCompatTextView playModeText,
      @NonNull AppCompatTextView shareText, @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.backOffIcon = backOffIcon;
    this.backgroundImage = backgroundImage;
    this.forwardButton = forwardButton;
    this.playButton = playButton;
    this.playProgressBar = playProgressBar;
    this.spacer = spacer;
    this.toolbarBinding = toolbarBinding;
    this.courseListText = courseListText;
    this.currentTimeText = currentTimeText;
    this.playModeText = playModeText;
    this.shareText = shareText;
    this.totalTimeText = totalTimeText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params generated from a
   * parent.
   */
  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root's layout params are built for it, but attachment is always
    // false here and done by addView below; when attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so an inflated layout that lacks a child fails exactly as a
    // direct bind would.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that was not found;
    // with iv_back_off present and iv_background absent, the block exits with id equal to
    // ViewIds.iv_background and skips the later lookups.
    missingId: {
      id = ViewIds.iv_back_off;
      AppCompatImageView backOffIcon = ViewBindings.findChildViewById(rootView, id);
      if (backOffIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_background;
      SimpleDraweeView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.iv_forward;
      AppCompatImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = ViewIds.seekBar;
      AppCompatSeekBar playProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playProgressBar == null) {
        break missingId;
      }

      id = ViewIds.space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Wraps the found toolbar view in its own binding, which is the object the toolbarBinding
      // field stores.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = ViewIds.tv_course_list;
      AppCompatTextView courseListText = ViewBindings.findChildViewById(rootView, id);
      if (courseListText == null) {
        break missingId;
      }

      id = ViewIds.tv_current_time;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_play_mode;
      AppCompatTextView playModeText = ViewBindings.findChildViewById(rootView, id);
      if (playModeText == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      AppCompatTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = ViewIds.tv_total_time;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; constructor arguments are positional, so
      // their order must match the parameter list.
      return new ActivityAudioPlayerBinding((ConstraintLayout) rootView, backOffIcon,
          backgroundImage, forwardButton, playButton, playProgressBar, spacer,
          binding_toolbarBinding, courseListText, currentTimeText, playModeText, shareText,
          totalTimeText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
