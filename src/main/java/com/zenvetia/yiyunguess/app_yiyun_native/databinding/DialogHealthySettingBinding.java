/*
 * Binds the dialog_healthy_setting layout, a setting dialog built around a RulerWheelView with a
 * time display and save and close controls, to typed fields. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up six children by id and builds the binding only
 * if each one exists, otherwise throwing with the first missing id's resource name. The root must
 * be a ConstraintLayout because bind casts it.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;
import com.zenvetia.yiyunguess.core.ui.RulerWheelView;

public final class DialogHealthySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView choiceTimeIcon;

  @NonNull
  public final ImageView close;

  /**
   * Custom view from the core ui package; the lookup matches it only if the layout declares this
   * exact type or a subclass at the ruler id.
   */
  @NonNull
  public final RulerWheelView ruler;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private DialogHealthySettingBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView choiceTimeIcon, @NonNull ImageView close, @NonNull RulerWheelView ruler,
      @NonNull TextView save, @NonNull TextView time, @NonNull TextView title) {
    this.root = root;
    this.choiceTimeIcon = choiceTimeIcon;
    this.close = close;
    this.ruler = ruler;
    this.save = save;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogHealthySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root for it while deferring attachment to the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_healthy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthySettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search so that breaking out leaves it on the view that failed;
    // e.g. if the ruler is absent, tv_save and later ids are never searched.
    missingId: {
      id = ViewIds.iv_choice_time;
      ImageView choiceTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (choiceTimeIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.ruler;
      RulerWheelView ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The title field is bound from the tv_tittle id; renaming the layout id means changing this
      // lookup to match.
      id = ViewIds.tv_tittle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the inflated root is not a
      // ConstraintLayout.
      return new DialogHealthySettingBinding((ConstraintLayout) rootView, choiceTimeIcon, close,
          ruler, save, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
