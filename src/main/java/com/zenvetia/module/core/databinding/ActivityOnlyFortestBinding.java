/*
 * Binds the views of a test screen layout: a text showing a user id, inputs for a URL and a user
 * id, and four buttons. inflate creates the layout and passes its root to bind. bind resolves
 * seven children by id in a fixed order before it calls the private constructor, so a returned
 * binding never holds a null view field. If any child is missing, bind throws with the resource
 * name of the first missing id instead of returning a partial binding.
 */
package com.zenvetia.module.core.databinding;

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

import app.res.IdRes;
import app.res.LayoutRes;

public final class ActivityOnlyFortestBinding implements ViewBinding {
  /**
   * This is the layout root returned by getRoot. Because bind casts the root to ConstraintLayout,
   * the layout must keep that root type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final EditText urlInput;

  @NonNull
  public final EditText userIdInput;

  @NonNull
  public final Button uploadOnlineButton;

  @NonNull
  public final Button httpButton;

  @NonNull
  public final Button useridUpdateButton;

  @NonNull
  public final Button openUrlButton;

  private ActivityOnlyFortestBinding(@NonNull ConstraintLayout root, @NonNull TextView userIdText,
      @NonNull EditText urlInput, @NonNull EditText userIdInput, @NonNull Button uploadOnlineButton,
      @NonNull Button httpButton, @NonNull Button useridUpdateButton,
      @NonNull Button openUrlButton) {
    this.root = root;
    this.userIdText = userIdText;
    this.urlInput = urlInput;
    this.userIdInput = userIdInput;
    this.uploadOnlineButton = uploadOnlineButton;
    this.httpButton = httpButton;
    this.useridUpdateButton = useridUpdateButton;
    this.openUrlButton = openUrlButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOnlyFortestBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlyFortestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root itself. With
    // attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutRes.activity_only_fortest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlyFortestBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id still in "id" for the error message.
    int id;
    // Each step records its id before the lookup, so a break leaves the failing child's id in id;
    // with input_url and webview_open_url both absent, input_url is reported.
    missingId: {
      id = IdRes.cur_userid;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = IdRes.input_url;
      EditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = IdRes.input_userid;
      EditText userIdInput = ViewBindings.findChildViewById(rootView, id);
      if (userIdInput == null) {
        break missingId;
      }

      id = IdRes.upload_use_online;
      Button uploadOnlineButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadOnlineButton == null) {
        break missingId;
      }

      id = IdRes.user_http;
      Button httpButton = ViewBindings.findChildViewById(rootView, id);
      if (httpButton == null) {
        break missingId;
      }

      id = IdRes.userid_update;
      Button useridUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (useridUpdateButton == null) {
        break missingId;
      }

      id = IdRes.webview_open_url;
      Button openUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (openUrlButton == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new ActivityOnlyFortestBinding((ConstraintLayout) rootView, userIdText, urlInput,
          userIdInput, uploadOnlineButton, httpButton, useridUpdateButton, openUrlButton);
    }
    // The message uses the resource name rather than the number, for example "Missing required
    // view with ID: " followed by the entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
