/*
 * Gives typed access to the views of the phone-binding layout: a button, a checkbox, phone and SMS
 * input fields, a country row with code and short-name texts, a send-SMS text and a tips text.
 * inflate loads the layout and passes its root to bind. bind looks up every child by id in a fixed
 * order and fails on the first absent one, so a built instance never holds a null field. The
 * toolbar is held as a nested ToolbarBinding.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.module.core.databinding.ToolbarBinding;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * The layout root is a RelativeLayout; bind casts to that type, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bindPhoneButton;

  @NonNull
  public final CheckBox switchAbroadCheckBox;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final AppCompatEditText smsEditText;

  /**
   * A RelativeLayout found by the rl_country id, separate from the root even though both have the
   * same type.
   */
  @NonNull
  public final RelativeLayout countryLayout;

  /**
   * Stores the included toolbar's binding, not the raw view, so its children are reached through
   * this object.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView countryShortText;

  @NonNull
  public final AppCompatTextView sendSmsText;

  @NonNull
  public final AppCompatTextView tipsText;

  private ActivityBindPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bindPhoneButton, @NonNull CheckBox switchAbroadCheckBox,
      @NonNull AppCompatEditText phoneEditText, @NonNull AppCompatEditText smsEditText,
      @NonNull RelativeLayout countryLayout, @NonNull ToolbarBinding toolbarBinding,
      @NonNull TextView countryCodeText, @NonNull TextView countryShortText,
      @NonNull AppCompatTextView sendSmsText, @NonNull AppCompatTextView tipsText) {
    this.rootView = rootView;
    this.bindPhoneButton = bindPhoneButton;
    this.switchAbroadCheckBox = switchAbroadCheckBox;
    this.phoneEditText = phoneEditText;
    this.smsEditText = smsEditText;
    this.countryLayout = countryLayout;
    this.toolbarBinding = toolbarBinding;
    this.countryCodeText = countryCodeText;
    this.countryShortText = countryShortText;
    this.sendSmsText = sendSmsText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; when attachToParent is true, addView below
    // attaches the root, and a null parent then throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Because id is assigned before each lookup, a break leaves it set to the first id in this
    // order that was absent; for example, if et_phone is absent, the message names et_phone and
    // nothing after it is looked up.
    missingId: {
      id = ViewIds.btn_bind_phone;
      Button bindPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneButton == null) {
        break missingId;
      }

      id = ViewIds.check_switch_abroad;
      CheckBox switchAbroadCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (switchAbroadCheckBox == null) {
        break missingId;
      }

      id = ViewIds.et_phone;
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = ViewIds.et_sms;
      AppCompatEditText smsEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsEditText == null) {
        break missingId;
      }

      id = ViewIds.rl_country;
      RelativeLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Turns the found toolbar view into the nested binding passed to the constructor.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = ViewIds.tv_country_code;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = ViewIds.tv_country_short;
      TextView countryShortText = ViewBindings.findChildViewById(rootView, id);
      if (countryShortText == null) {
        break missingId;
      }

      id = ViewIds.tv_send_sms;
      AppCompatTextView sendSmsText = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsText == null) {
        break missingId;
      }

      id = ViewIds.tv_tips;
      AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeeded; the two TextView and two AppCompatTextView
      // arguments share types, so a swap in order would compile but wire the wrong views.
      return new ActivityBindPhoneBinding((RelativeLayout) rootView, bindPhoneButton,
          switchAbroadCheckBox, phoneEditText, smsEditText, countryLayout, binding_toolbarBinding,
          countryCodeText, countryShortText, sendSmsText, tipsText);
    }
    // Converts the failing numeric id to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
