/*
 * Binds the views of the activity_add_members layout to typed fields once, so callers reach each
 * view without searching the tree again. The inflate overloads create the view tree and all end in
 * bind. bind looks up each required child by id in a fixed order and wraps seven included items in
 * their own AddMemberItemBinding. It builds the instance only when every lookup succeeds, and the
 * first missing view aborts the bind with its resource name.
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

public final class ActivityAddMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Like gender, height, memberInfo, movement, nickName and weight, this is a nested binding built
   * from the child with the matching id, not the view itself.
   */
  @NonNull
  public final AddMemberItemBinding birthday;

  @NonNull
  public final TextView changeAccount;

  @NonNull
  public final AddMemberItemBinding gender;

  @NonNull
  public final AddMemberItemBinding height;

  @NonNull
  public final View line;

  /**
   * Holds rootView itself rather than a looked-up child, so it is the same object as root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AddMemberItemBinding memberInfo;

  @NonNull
  public final AddMemberItemBinding movement;

  @NonNull
  public final AddMemberItemBinding nickName;

  @NonNull
  public final ImageView personInfoBack;

  @NonNull
  public final TextView personInfoTitle;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView tips;

  @NonNull
  public final AddMemberItemBinding weight;

  private ActivityAddMembersBinding(@NonNull ConstraintLayout root,
      @NonNull AddMemberItemBinding birthday, @NonNull TextView changeAccount,
      @NonNull AddMemberItemBinding gender, @NonNull AddMemberItemBinding height,
      @NonNull View line, @NonNull ConstraintLayout main,
      @NonNull AddMemberItemBinding memberInfo, @NonNull AddMemberItemBinding movement,
      @NonNull AddMemberItemBinding nickName, @NonNull ImageView personInfoBack,
      @NonNull TextView personInfoTitle, @NonNull TextView saveBtn, @NonNull TextView tips,
      @NonNull AddMemberItemBinding weight) {
    this.root = root;
    this.birthday = birthday;
    this.changeAccount = changeAccount;
    this.gender = gender;
    this.height = height;
    this.line = line;
    this.main = main;
    this.memberInfo = memberInfo;
    this.movement = movement;
    this.nickName = nickName;
    this.personInfoBack = personInfoBack;
    this.personInfoTitle = personInfoTitle;
    this.saveBtn = saveBtn;
    this.tips = tips;
    this.weight = weight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAddMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the layout_
    // attributes on the root element are dropped; pass a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than parent, which still
    // supplies layout params; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.activity_add_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMembersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // Any break leaves this block and reaches the error below; only the return inside skips it.
    missingId: {
      id = ViewIds.birthday;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when none has this id.
      View birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }
      // Each nested binding is built right after its lookup succeeds, before the next id is
      // checked.
      AddMemberItemBinding birthdayBinding = AddMemberItemBinding.bind(birthday);

      id = ViewIds.change_account;
      TextView changeAccount = ViewBindings.findChildViewById(rootView, id);
      if (changeAccount == null) {
        break missingId;
      }

      id = ViewIds.gender;
      View gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }
      AddMemberItemBinding genderBinding = AddMemberItemBinding.bind(gender);

      id = ViewIds.height;
      View height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }
      AddMemberItemBinding heightBinding = AddMemberItemBinding.bind(height);

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // main needs no lookup because it is rootView; this cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ViewIds.member_info;
      View memberInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberInfo == null) {
        break missingId;
      }
      AddMemberItemBinding memberInfoBinding = AddMemberItemBinding.bind(memberInfo);

      id = ViewIds.movement;
      View movement = ViewBindings.findChildViewById(rootView, id);
      if (movement == null) {
        break missingId;
      }
      AddMemberItemBinding movementBinding = AddMemberItemBinding.bind(movement);

      id = ViewIds.nick_name;
      View nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }
      AddMemberItemBinding nickNameBinding = AddMemberItemBinding.bind(nickName);

      id = ViewIds.person_info_back;
      // The generic call casts the found view to ImageView, so a view of another class under this
      // id throws ClassCastException rather than breaking.
      ImageView personInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (personInfoBack == null) {
        break missingId;
      }

      id = ViewIds.person_info_title;
      TextView personInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (personInfoTitle == null) {
        break missingId;
      }

      id = ViewIds.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = ViewIds.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = ViewIds.weight;
      View weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }
      AddMemberItemBinding weightBinding = AddMemberItemBinding.bind(weight);

      return new ActivityAddMembersBinding((ConstraintLayout) rootView, birthdayBinding,
          changeAccount, genderBinding, heightBinding, line, main, memberInfoBinding,
          movementBinding, nickNameBinding, personInfoBack, personInfoTitle, saveBtn, tips,
          weightBinding);
    }
    // id still holds the first lookup that failed; for example, if only save_btn is absent, every
    // earlier lookup passes and this turns ViewIds.save_btn into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
