/*
 * Gives an address list row typed access to its selection checkbox, edit icon and three text
 * views. The layout LayoutIds.address_list_item is inflated, attached to the parent only on
 * request, and passed to bind. bind looks up five children in a fixed order and builds the holder
 * only when all five exist. Otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class AddressListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * The lookup is generic, so its result is cast on assignment: the view at iv_edit must be an
   * AppCompatImageView or subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final TextView namePhoneText;

  private AddressListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull AppCompatImageView editIcon, @NonNull TextView addressText,
      @NonNull TextView defaultText, @NonNull TextView namePhoneText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editIcon = editIcon;
    this.addressText = addressText;
    this.defaultText = defaultText;
    this.namePhoneText = namePhoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the row keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and returning the parent; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(LayoutIds.address_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      // Lookups run checkbox, iv_edit, tv_address, tv_default, tv_name_phone; if tv_address and
      // tv_name_phone are both absent, only tv_address is named in the exception.
      id = ViewIds.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = ViewIds.tv_default;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = ViewIds.tv_name_phone;
      TextView namePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (namePhoneText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a root of another type throws ClassCastException
      // even when all five children were found.
      return new AddressListItemBinding((ConstraintLayout) rootView, checkBox, editIcon, addressText,
          defaultText, namePhoneText);
    }
    // id holds the ID whose lookup returned null, since each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
