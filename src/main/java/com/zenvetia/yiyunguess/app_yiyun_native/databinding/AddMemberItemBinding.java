/*
 * Wraps one add-member row layout in a holder with typed references to its edit field, label,
 * separator line and more-info icon. inflate creates the row from LayoutIds.add_member_item and
 * forwards the root to bind. bind resolves the four children in a fixed order and fails with a
 * NullPointerException naming the first ID it cannot find. Holders are immutable and can be made
 * only through these static factories.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class AddMemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText infoContent;

  @NonNull
  public final TextView infoName;

  /**
   * Typed as a plain View because bind only needs it to exist; no widget-specific API is used on
   * it here.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView moreInfo;

  private AddMemberItemBinding(@NonNull RelativeLayout rootView, @NonNull EditText infoContent,
      @NonNull TextView infoName, @NonNull View line, @NonNull ImageView moreInfo) {
    this.rootView = rootView;
    this.infoContent = infoContent;
    this.infoName = infoName;
    this.line = line;
    this.moreInfo = moreInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row itself rather than the parent, so bind
    // always receives the row root. Attaching is done by hand below, and a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(LayoutIds.add_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMemberItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      id = ViewIds.info_content;
      EditText infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      id = ViewIds.info_name;
      TextView infoName = ViewBindings.findChildViewById(rootView, id);
      if (infoName == null) {
        break missingId;
      }

      // This check runs after the two text views, so a row missing both info_name and line reports
      // only info_name.
      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.more_info;
      ImageView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed, whichever way the caller
      // obtained it.
      return new AddMemberItemBinding((RelativeLayout) rootView, infoContent, infoName, line,
          moreInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
