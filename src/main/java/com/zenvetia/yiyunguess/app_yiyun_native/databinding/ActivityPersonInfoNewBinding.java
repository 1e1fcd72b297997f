/*
 * Binds the person-info screen's view tree to typed fields. inflate builds the layout from
 * LayoutIds.activity_person_info_new and passes its root to bind, which looks up each required
 * child by id and either returns a full instance or throws. Eight rows are kept as nested
 * PersonInfoListItemBinding objects, while the main layout, back image and avatar are kept as
 * plain views. The root must be a ScrollView, because bind casts it to one, and no field is ever
 * null once bind has returned.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ActivityPersonInfoNewBinding implements ViewBinding {
  /**
   * Same object bind received as rootView, cast to ScrollView; getRoot hands it back.
   */
  @NonNull
  private final ScrollView rootScrollView;

  /**
   * Nested binding for the row found under ViewIds.bind_wx; the other PersonInfoListItemBinding
   * fields follow this pattern, each with its own id.
   */
  @NonNull
  public final PersonInfoListItemBinding bindWx;

  @NonNull
  public final PersonInfoListItemBinding birthday;

  @NonNull
  public final PersonInfoListItemBinding city;

  @NonNull
  public final PersonInfoListItemBinding gender;

  @NonNull
  public final PersonInfoListItemBinding interest;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PersonInfoListItemBinding nickName;

  @NonNull
  public final ImageView personInfoBack;

  @NonNull
  public final PersonInfoListItemBinding sign;

  /**
   * Fresco image view found under ViewIds.user_avatar; it is stored as the view itself, not as a
   * nested binding.
   */
  @NonNull
  public final SimpleDraweeView userAvatar;

  @NonNull
  public final PersonInfoListItemBinding userPhone;

  /**
   * Private, so instances can only come from bind, after every argument has been found.
   */
  private ActivityPersonInfoNewBinding(@NonNull ScrollView rootScrollView,
      @NonNull PersonInfoListItemBinding bindWx, @NonNull PersonInfoListItemBinding birthday,
      @NonNull PersonInfoListItemBinding city, @NonNull PersonInfoListItemBinding gender,
      @NonNull PersonInfoListItemBinding interest, @NonNull ConstraintLayout mainLayout,
      @NonNull PersonInfoListItemBinding nickName, @NonNull ImageView personInfoBack,
      @NonNull PersonInfoListItemBinding sign, @NonNull SimpleDraweeView userAvatar,
      @NonNull PersonInfoListItemBinding userPhone) {
    this.rootScrollView = rootScrollView;
    this.bindWx = bindWx;
    this.birthday = birthday;
    this.city = city;
    this.gender = gender;
    this.interest = interest;
    this.mainLayout = mainLayout;
    this.nickName = nickName;
    this.personInfoBack = personInfoBack;
    this.sign = sign;
    this.userAvatar = userAvatar;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static ActivityPersonInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params that suit the
    // parent's type, and attaching is then done by hand; with attachToParent true the parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_person_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoNewBinding bind(@NonNull View rootView) {
    // Always holds the last id looked up, so after a break it names the first view that was
    // missing.
    int id;
    // Each null lookup breaks out of this labeled block, so the return inside it runs only when
    // all eleven ids are found.
    missingId: {
      id = ViewIds.bind_wx;
      View bindWx = ViewBindings.findChildViewById(rootView, id);
      if (bindWx == null) {
        break missingId;
      }
      // Each row is wrapped right after its lookup succeeds, so a nested bind can fail before
      // later ids are even checked.
      PersonInfoListItemBinding bindWx_binding = PersonInfoListItemBinding.bind(bindWx);

      id = ViewIds.birthday;
      View birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }
      PersonInfoListItemBinding birthday_binding = PersonInfoListItemBinding.bind(birthday);

      id = ViewIds.city;
      View city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }
      PersonInfoListItemBinding city_binding = PersonInfoListItemBinding.bind(city);

      id = ViewIds.gender;
      View gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }
      PersonInfoListItemBinding gender_binding = PersonInfoListItemBinding.bind(gender);

      id = ViewIds.interest;
      View interest = ViewBindings.findChildViewById(rootView, id);
      if (interest == null) {
        break missingId;
      }
      PersonInfoListItemBinding interest_binding = PersonInfoListItemBinding.bind(interest);

      id = ViewIds.main;
      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment;
      // a view of another type under this id throws ClassCastException instead of breaking.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.nick_name;
      View nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }
      PersonInfoListItemBinding nickName_binding = PersonInfoListItemBinding.bind(nickName);

      id = ViewIds.person_info_back;
      ImageView personInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (personInfoBack == null) {
        break missingId;
      }

      id = ViewIds.sign;
      View sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }
      PersonInfoListItemBinding sign_binding = PersonInfoListItemBinding.bind(sign);

      id = ViewIds.user_avatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = ViewIds.user_phone;
      View userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }
      PersonInfoListItemBinding userPhone_binding = PersonInfoListItemBinding.bind(userPhone);

      // A root that is not a ScrollView throws ClassCastException here, only after every lookup
      // has passed.
      return new ActivityPersonInfoNewBinding((ScrollView) rootView, bindWx_binding, birthday_binding,
          city_binding, gender_binding, interest_binding, mainLayout, nickName_binding,
          personInfoBack, sign_binding, userAvatar, userPhone_binding);
    }
    // Example: if bind_wx and birthday are found but city is not, id equals ViewIds.city at the
    // break, so the message names city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
