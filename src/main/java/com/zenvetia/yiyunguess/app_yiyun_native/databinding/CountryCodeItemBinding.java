/*
 * Binds a country code list item: a divider plus code and country text views inside a
 * ConstraintLayout from LayoutIds.country_code_item. inflate creates the layout and hands the root
 * to bind. bind looks up line, tv_code and tv_country in that order and builds the holder only
 * when all three are present. Otherwise it throws a NullPointerException naming the first missing
 * ID.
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

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class CountryCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ViewIds.line, the same ID that AddMemberItemBinding binds to its line field; here
   * it is stored as divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView countryText;

  private CountryCodeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView codeText, @NonNull TextView countryText) {
    this.rootView = rootView;
    this.divider = divider;
    this.codeText = codeText;
    this.countryText = countryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.country_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      // The divider is looked up first, so a layout missing it reports line even if the text views
      // are also absent.
      id = ViewIds.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.tv_code;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = ViewIds.tv_country;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise ClassCastException.
      return new CountryCodeItemBinding((ConstraintLayout) rootView, divider, codeText, countryText);
    }
    // Builds the message from the resource name of id, the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
