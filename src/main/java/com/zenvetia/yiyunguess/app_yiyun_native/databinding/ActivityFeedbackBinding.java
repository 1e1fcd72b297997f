/*
 * Binds the feedback screen's layout. inflate builds the view tree from
 * LayoutIds.activity_feedback, and bind looks up four views plus the included toolbar, then passes
 * them to the private constructor. The toolbar is stored as its own ToolbarBinding, so its inner
 * views are reached through the toolbar field rather than through this class. A missing id makes
 * bind throw a NullPointerException that names that id.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final View hintRobustView;

  @NonNull
  public final TextView testText;

  /**
   * A nested binding, created in bind from the view with id toolbar, rather than the toolbar view
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final Button tvCommit;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editContent, @NonNull View hintRobustView, @NonNull TextView testText,
      @NonNull ToolbarBinding toolbar, @NonNull Button tvCommit) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.hintRobustView = hintRobustView;
    this.testText = testText;
    this.toolbar = toolbar;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately below keeps bind working on the inflated
    // root instead of on the parent.
    View root = inflater.inflate(LayoutIds.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The field editContent is read from id et_content, so field names do not always mirror ids;
      // search by id when matching this class to the layout.
      id = ViewIds.et_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = ViewIds.hint_robust_view;
      View hintRobustView = ViewBindings.findChildViewById(rootView, id);
      if (hintRobustView == null) {
        break missingId;
      }

      id = ViewIds.test_text;
      TextView testText = ViewBindings.findChildViewById(rootView, id);
      if (testText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // Looked up as a plain View because it is handed on to ToolbarBinding.bind. This null check
      // runs first, so only an absent toolbar view is reported with this method's message.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = ViewIds.tv_commit;
      Button tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. The toolbar argument is the nested binding,
      // not the raw view.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, editContent, hintRobustView,
          testText, binding_toolbar, tvCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
