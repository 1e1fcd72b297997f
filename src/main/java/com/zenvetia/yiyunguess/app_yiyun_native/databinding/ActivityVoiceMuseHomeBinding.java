/*
 * Binds the voice muse home screen's view tree to typed fields. inflate builds
 * LayoutIds.activity_voice_muse_home and passes its root to bind, which finds four child views and
 * one nested floating-window binding by id, throwing on the first one missing. The root is stored
 * twice, once as the private root and once as the public contentLayout, so both name the same
 * ConstraintLayout.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.calligraphy.customtab.MagicIndicator;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ActivityVoiceMuseHomeBinding implements ViewBinding {
  /**
   * Same object as contentLayout; both get their value from the one cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MagicIndicator mainTab;

  @NonNull
  public final ViewPager mainVp;

  /**
   * Nested binding built by MuseFloatingWindowBinding.bind from the view found under
   * ViewIds.muse_floating_window.
   */
  @NonNull
  public final MuseFloatingWindowBinding museFloatingWindow;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private; bind passes the cast root for both rootLayout and contentLayout.
   */
  private ActivityVoiceMuseHomeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backBtn, @NonNull ConstraintLayout contentLayout,
      @NonNull MagicIndicator mainTab, @NonNull ViewPager mainVp,
      @NonNull MuseFloatingWindowBinding museFloatingWindow, @NonNull LinearLayout titleLayout) {
    this.rootLayout = rootLayout;
    this.backBtn = backBtn;
    this.contentLayout = contentLayout;
    this.mainTab = mainTab;
    this.mainVp = mainVp;
    this.museFloatingWindow = museFloatingWindow;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVoiceMuseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceMuseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it;
    // otherwise it is used only for layout params.
    View root = inflater.inflate(LayoutIds.activity_voice_muse_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceMuseHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the throw below names whichever id was being searched for when
    // the block broke.
    int id;
    // A null result from any lookup breaks out of this block; only a complete set reaches the
    // constructor call.
    missingId: {
      id = ViewIds.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The root view itself doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The root was already cast above, so a root that is not a ConstraintLayout throws
      // ClassCastException before this lookup is tried.
      id = ViewIds.main_tab;
      MagicIndicator mainTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      id = ViewIds.main_vp;
      ViewPager mainVp = ViewBindings.findChildViewById(rootView, id);
      if (mainVp == null) {
        break missingId;
      }

      id = ViewIds.muse_floating_window;
      View museFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (museFloatingWindow == null) {
        break missingId;
      }
      // The floating window is wrapped as soon as it is found, so its own lookups run before
      // title_layout is checked.
      MuseFloatingWindowBinding museFloatingWindow_binding = MuseFloatingWindowBinding.bind(museFloatingWindow);

      id = ViewIds.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // contentLayout is passed twice, once as the root and once as the public field.
      return new ActivityVoiceMuseHomeBinding(contentLayout, backBtn, contentLayout,
          mainTab, mainVp, museFloatingWindow_binding, titleLayout);
    }
    // Example: if back_btn, main_tab and main_vp are found but muse_floating_window is not, the
    // message names muse_floating_window.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
