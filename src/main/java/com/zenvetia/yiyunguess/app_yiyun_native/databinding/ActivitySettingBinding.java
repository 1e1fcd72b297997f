/*
 * Binds the settings screen's view tree to typed fields. inflate builds LayoutIds.activity_setting
 * and passes its root to bind, which checks eleven child ids in a fixed order and throws on the
 * first one it cannot find. Eight rows become nested PersonInfoListItemBinding objects, the
 * toolbar becomes a nested ToolbarBinding, and the logout text and main layout are kept as plain
 * views. The root is cast to ScrollView, so the layout must have one at its top.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root view bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final PersonInfoListItemBinding about;

  @NonNull
  public final PersonInfoListItemBinding bindWx;

  @NonNull
  public final PersonInfoListItemBinding cancelAccount;

  @NonNull
  public final PersonInfoListItemBinding changePasswd;

  @NonNull
  public final PersonInfoListItemBinding feedback;

  /**
   * Plain TextView found under ViewIds.login_out, so callers reach it directly rather than through
   * a row binding.
   */
  @NonNull
  public final TextView loginOut;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Nested binding from ToolbarBinding.bind, made from the view found under ViewIds.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final PersonInfoListItemBinding update;

  @NonNull
  public final PersonInfoListItemBinding userInfo;

  @NonNull
  public final PersonInfoListItemBinding userPhone;

  /**
   * Private constructor; bind is the only place that builds instances, after all lookups have
   * succeeded.
   */
  private ActivitySettingBinding(@NonNull ScrollView rootScrollView,
      @NonNull PersonInfoListItemBinding about, @NonNull PersonInfoListItemBinding bindWx,
      @NonNull PersonInfoListItemBinding cancelAccount,
      @NonNull PersonInfoListItemBinding changePasswd, @NonNull PersonInfoListItemBinding feedback,
      @NonNull TextView loginOut, @NonNull ConstraintLayout mainLayout,
      @NonNull ToolbarBinding toolbar, @NonNull PersonInfoListItemBinding update,
      @NonNull PersonInfoListItemBinding userInfo, @NonNull PersonInfoListItemBinding userPhone) {
    this.rootScrollView = rootScrollView;
    this.about = about;
    this.bindWx = bindWx;
    this.cancelAccount = cancelAccount;
    this.changePasswd = changePasswd;
    this.feedback = feedback;
    this.loginOut = loginOut;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.update = update;
    this.userInfo = userInfo;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens on the next lines,
    // and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that failed.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below.
    missingId: {
      id = ViewIds.about;
      View about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }
      PersonInfoListItemBinding about_binding = PersonInfoListItemBinding.bind(about);

      id = ViewIds.bind_wx;
      View bindWx = ViewBindings.findChildViewById(rootView, id);
      if (bindWx == null) {
        break missingId;
      }
      PersonInfoListItemBinding bindWx_binding = PersonInfoListItemBinding.bind(bindWx);

      id = ViewIds.cancel_account;
      View cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }
      PersonInfoListItemBinding cancelAccount_binding = PersonInfoListItemBinding.bind(cancelAccount);

      id = ViewIds.change_passwd;
      View changePasswd = ViewBindings.findChildViewById(rootView, id);
      if (changePasswd == null) {
        break missingId;
      }
      PersonInfoListItemBinding changePasswd_binding = PersonInfoListItemBinding.bind(changePasswd);

      id = ViewIds.feedback;
      View feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }
      PersonInfoListItemBinding feedback_binding = PersonInfoListItemBinding.bind(feedback);

      id = ViewIds.login_out;
      // The typed assignment casts the found view; a view that is not a TextView under this id
      // throws ClassCastException.
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = ViewIds.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped right after it is found, so any failure inside ToolbarBinding.bind
      // comes before update, user_info and user_phone are checked.
      ToolbarBinding toolbar_binding = ToolbarBinding.bind(toolbar);

      id = ViewIds.update;
      View update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }
      PersonInfoListItemBinding update_binding = PersonInfoListItemBinding.bind(update);

      id = ViewIds.user_info;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      PersonInfoListItemBinding userInfo_binding = PersonInfoListItemBinding.bind(userInfo);

      id = ViewIds.user_phone;
      View userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }
      PersonInfoListItemBinding userPhone_binding = PersonInfoListItemBinding.bind(userPhone);

      // The root is cast to ScrollView only here, after every child has been found.
      return new ActivitySettingBinding((ScrollView) rootView, about_binding, bindWx_binding,
          cancelAccount_binding, changePasswd_binding, feedback_binding, loginOut, mainLayout,
          toolbar_binding, update_binding, userInfo_binding, userPhone_binding);
    }
    // Example: if every view up to feedback is found but login_out is not, id is
    // ViewIds.login_out, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
