/*
 * Binds LayoutIds.person_info_list_item, whose root is a RelativeLayout holding two TextViews, a
 * plain View, an ImageView and a Fresco SimpleDraweeView. Both inflate overloads pass the inflated
 * root to bind. bind looks up each child by id in a fixed order before the private constructor
 * stores them. A missing child ends binding with a NullPointerException that names it.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;

public final class PersonInfoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoContent;

  @NonNull
  public final TextView infoName;

  /**
   * Typed as plain View, so the lookup for this id succeeds whatever view class carries it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView moreInfo;

  @NonNull
  public final SimpleDraweeView userAvatar;

  private PersonInfoListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infoContent, @NonNull TextView infoName, @NonNull View line,
      @NonNull ImageView moreInfo, @NonNull SimpleDraweeView userAvatar) {
    this.rootView = rootView;
    this.infoContent = infoContent;
    this.infoName = infoName;
    this.line = line;
    this.moreInfo = moreInfo;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static PersonInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own RelativeLayout root, which bind casts;
    // attaching here would return parent instead.
    View root = inflater.inflate(LayoutIds.person_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonInfoListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go info_content, info_name, line, more_info, user_avatar. For example, if more_info
    // is absent, the three earlier lookups succeed, the fourth breaks out with id set to
    // more_info, and user_avatar is never searched.
    missingId: {
      id = ViewIds.info_content;
      TextView infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      id = ViewIds.info_name;
      TextView infoName = ViewBindings.findChildViewById(rootView, id);
      if (infoName == null) {
        break missingId;
      }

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

      id = ViewIds.user_avatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new PersonInfoListItemBinding((RelativeLayout) rootView, infoContent, infoName, line,
          moreInfo, userAvatar);
    }
    // Only a break reaches here, so id is the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
