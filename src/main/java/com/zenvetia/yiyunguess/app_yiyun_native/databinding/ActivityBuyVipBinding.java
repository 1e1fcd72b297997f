/*
 * Gives typed access to the views of the buy-VIP layout. inflate loads the layout and passes its
 * root to bind. bind finds twenty-seven required children by id, in a fixed order, and hands them
 * with the root to the private constructor. The first absent child makes bind throw, so every
 * field of an existing instance is non-null. The coupon include is wrapped as a nested
 * BuyVipCouponBinding. The toolbar is kept as a plain Toolbar, and its back button and title are
 * separate top-level fields.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

/**
 * Fields are public and final, so callers read views directly but cannot replace them after bind.
 */
public final class ActivityBuyVipBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view given to bind; a non-ConstraintLayout root makes that
   * cast throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyVipButton;

  /**
   * Nested binding for the layout included under coupon_include; callers reach the coupon views
   * through it rather than through fields here.
   */
  @NonNull
  public final BuyVipCouponBinding couponBinding;

  @NonNull
  public final ImageView linkTeacherImage;

  /**
   * Found by a different id from couponBinding, so it is a separate view from the included coupon
   * layout.
   */
  @NonNull
  public final ConstraintLayout couponLayout;

  /**
   * Unlike the toolbar in the other screens' bindings, this is the raw Toolbar view found by
   * my_toolbar, not a nested binding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView originMoneyText;

  @NonNull
  public final TextView originMoneyTitleText;

  @NonNull
  public final TextView realMoneyText;

  @NonNull
  public final TextView realMoneyUnitText;

  /**
   * Looked up from the root, not from the toolbar, so the back button and the title below may sit
   * anywhere under the root.
   */
  @NonNull
  public final AppCompatImageView toolbarBackButton;

  @NonNull
  public final TextView toolbarTitleText;

  @NonNull
  public final AppCompatTextView couponInfoText;

  @NonNull
  public final AppCompatTextView couponTipsText;

  @NonNull
  public final AppCompatTextView couponTitleText;

  /**
   * userAvatar and vipTitleBackground are SimpleDraweeView, while the other image fields are plain
   * or AppCompat image views.
   */
  @NonNull
  public final SimpleDraweeView userAvatar;

  @NonNull
  public final TextView userDescText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ImageView userVipBackground;

  @NonNull
  public final ImageView userVipImage;

  @NonNull
  public final ConstraintLayout vipBottomLayout;

  /**
   * The only CoordinatorLayout child; bind requires it like every other field.
   */
  @NonNull
  public final CoordinatorLayout vipContentLayout;

  /**
   * vipIntroList and vipList are bound here without adapters or layout managers; bind only finds
   * them.
   */
  @NonNull
  public final RecyclerView vipIntroList;

  @NonNull
  public final TextView vipIntroTitleText;

  @NonNull
  public final RecyclerView vipList;

  @NonNull
  public final TextView vipListDescText;

  @NonNull
  public final TextView vipListNameText;

  @NonNull
  public final SimpleDraweeView vipTitleBackground;

  /**
   * Twenty-eight positional parameters, many sharing TextView or ImageView types; the call in bind
   * must keep this exact order, since a swap between same-typed arguments would compile and
   * silently wire the wrong views.
   */
  private ActivityBuyVipBinding(@NonNull ConstraintLayout rootView, @NonNull Button buyVipButton,
      @NonNull BuyVipCouponBinding couponBinding, @NonNull ImageView linkTeacherImage,
      @NonNull ConstraintLayout couponLayout, @NonNull Toolbar toolbar,
      @NonNull TextView originMoneyText, @NonNull TextView originMoneyTitleText,
      @NonNull TextView realMoneyText, @NonNull TextView realMoneyUnitText,
      @NonNull AppCompatImageView toolbarBackButton, @NonNull TextView toolbarTitleText,
      @NonNull AppCompatTextView couponInfoText, @NonNull AppCompatTextView couponTipsText,
      @NonNull AppCompatTextView couponTitleText, @NonNull SimpleDraweeView userAvatar,
      @NonNull TextView userDescText, @NonNull TextView userNameText,
      @NonNull ImageView userVipBackground, @NonNull ImageView userVipImage,
      @NonNull ConstraintLayout vipBottomLayout, @NonNull CoordinatorLayout vipContentLayout,
      @NonNull RecyclerView vipIntroList, @NonNull TextView vipIntroTitleText,
      @NonNull RecyclerView vipList, @NonNull TextView vipListDescText,
      @NonNull TextView vipListNameText, @NonNull SimpleDraweeView vipTitleBackground) {
    this.rootView = rootView;
    this.buyVipButton = buyVipButton;
    this.couponBinding = couponBinding;
    this.linkTeacherImage = linkTeacherImage;
    this.couponLayout = couponLayout;
    this.toolbar = toolbar;
    this.originMoneyText = originMoneyText;
    this.originMoneyTitleText = originMoneyTitleText;
    this.realMoneyText = realMoneyText;
    this.realMoneyUnitText = realMoneyUnitText;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarTitleText = toolbarTitleText;
    this.couponInfoText = couponInfoText;
    this.couponTipsText = couponTipsText;
    this.couponTitleText = couponTitleText;
    this.userAvatar = userAvatar;
    this.userDescText = userDescText;
    this.userNameText = userNameText;
    this.userVipBackground = userVipBackground;
    this.userVipImage = userVipImage;
    this.vipBottomLayout = vipBottomLayout;
    this.vipContentLayout = vipContentLayout;
    this.vipIntroList = vipIntroList;
    this.vipIntroTitleText = vipIntroTitleText;
    this.vipList = vipList;
    this.vipListDescText = vipListDescText;
    this.vipListNameText = vipListNameText;
    this.vipTitleBackground = vipTitleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root receives no parent layout params.
   */
  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachment is left to addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutIds.activity_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so an inflated layout that lacks a child fails just as a
    // direct bind would.
    return bind(root);
  }

  @NonNull
  public static ActivityBuyVipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is set before every lookup, so on a break it holds the first absent id in this order; if
    // buy_vip and coupon_include exist but iv_link_teacher does not, the message names
    // iv_link_teacher and the twenty-four later lookups are skipped.
    missingId: {
      id = ViewIds.buy_vip;
      Button buyVipButton = ViewBindings.findChildViewById(rootView, id);
      if (buyVipButton == null) {
        break missingId;
      }

      id = ViewIds.coupon_include;
      View couponInclude = ViewBindings.findChildViewById(rootView, id);
      if (couponInclude == null) {
        break missingId;
      }
      // The included coupon view must exist before it is wrapped; the resulting nested binding is
      // what the constructor receives.
      BuyVipCouponBinding couponBinding = BuyVipCouponBinding.bind(couponInclude);

      id = ViewIds.iv_link_teacher;
      ImageView linkTeacherImage = ViewBindings.findChildViewById(rootView, id);
      if (linkTeacherImage == null) {
        break missingId;
      }

      id = ViewIds.layout_coupon;
      ConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      // The my_toolbar id is stored under the field name toolbar.
      id = ViewIds.my_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.origin_money;
      TextView originMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (originMoneyText == null) {
        break missingId;
      }

      id = ViewIds.origin_moneyt_text;
      TextView originMoneyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (originMoneyTitleText == null) {
        break missingId;
      }

      id = ViewIds.real_money;
      TextView realMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (realMoneyText == null) {
        break missingId;
      }

      id = ViewIds.real_money_unit;
      TextView realMoneyUnitText = ViewBindings.findChildViewById(rootView, id);
      if (realMoneyUnitText == null) {
        break missingId;
      }

      // Found with the same root-wide search as every other child, not inside the Toolbar found
      // above.
      id = ViewIds.toolbar_back;
      AppCompatImageView toolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_coupon_info;
      AppCompatTextView couponInfoText = ViewBindings.findChildViewById(rootView, id);
      if (couponInfoText == null) {
        break missingId;
      }

      id = ViewIds.tv_coupon_tips;
      AppCompatTextView couponTipsText = ViewBindings.findChildViewById(rootView, id);
      if (couponTipsText == null) {
        break missingId;
      }

      id = ViewIds.tv_coupon_title;
      AppCompatTextView couponTitleText = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleText == null) {
        break missingId;
      }

      id = ViewIds.user_avatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = ViewIds.user_desc;
      TextView userDescText = ViewBindings.findChildViewById(rootView, id);
      if (userDescText == null) {
        break missingId;
      }

      id = ViewIds.user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = ViewIds.user_vip_bg;
      ImageView userVipBackground = ViewBindings.findChildViewById(rootView, id);
      if (userVipBackground == null) {
        break missingId;
      }

      id = ViewIds.user_vip_img;
      ImageView userVipImage = ViewBindings.findChildViewById(rootView, id);
      if (userVipImage == null) {
        break missingId;
      }

      id = ViewIds.vip_bottom_ctlt;
      ConstraintLayout vipBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipBottomLayout == null) {
        break missingId;
      }

      id = ViewIds.vip_content;
      CoordinatorLayout vipContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipContentLayout == null) {
        break missingId;
      }

      id = ViewIds.vip_intro;
      RecyclerView vipIntroList = ViewBindings.findChildViewById(rootView, id);
      if (vipIntroList == null) {
        break missingId;
      }

      id = ViewIds.vip_intro_title;
      TextView vipIntroTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vipIntroTitleText == null) {
        break missingId;
      }

      id = ViewIds.vip_list;
      RecyclerView vipList = ViewBindings.findChildViewById(rootView, id);
      if (vipList == null) {
        break missingId;
      }

      id = ViewIds.vip_list_desc;
      TextView vipListDescText = ViewBindings.findChildViewById(rootView, id);
      if (vipListDescText == null) {
        break missingId;
      }

      id = ViewIds.vip_list_name;
      TextView vipListNameText = ViewBindings.findChildViewById(rootView, id);
      if (vipListNameText == null) {
        break missingId;
      }

      id = ViewIds.vip_title_bg;
      SimpleDraweeView vipTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleBackground == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed; the cast assumes the layout's root is
      // a ConstraintLayout.
      return new ActivityBuyVipBinding((ConstraintLayout) rootView, buyVipButton, couponBinding,
          linkTeacherImage, couponLayout, toolbar, originMoneyText, originMoneyTitleText,
          realMoneyText, realMoneyUnitText, toolbarBackButton, toolbarTitleText, couponInfoText,
          couponTipsText, couponTitleText, userAvatar, userDescText, userNameText, userVipBackground,
          userVipImage, vipBottomLayout, vipContentLayout, vipIntroList, vipIntroTitleText, vipList,
          vipListDescText, vipListNameText, vipTitleBackground);
    }
    // getResourceName maps the failing numeric id to its package:type/entry name, so the exception
    // message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
