/*
 * Binds a health evaluation list row: a ConstraintLayout root with a SimpleDraweeView cover and
 * eight TextViews (describe, free, number, oldPrice, price, status, symbol, title). inflate
 * creates the row unattached and optionally adds it to the parent before bind runs. bind looks up
 * the nine children, each from its matching iv_ or tv_ id, and throws naming the first id it
 * cannot find.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class HealthEvaluationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final TextView describe;

  @NonNull
  public final TextView free;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView title;

  /**
   * Arguments are stored as given; only bind calls this, after every lookup succeeds, so no field
   * is null.
   */
  private HealthEvaluationListItemBinding(@NonNull ConstraintLayout root,
      @NonNull SimpleDraweeView cover, @NonNull TextView describe, @NonNull TextView free,
      @NonNull TextView number, @NonNull TextView oldPrice, @NonNull TextView price,
      @NonNull TextView status, @NonNull TextView symbol, @NonNull TextView title) {
    this.root = root;
    this.cover = cover;
    this.describe = describe;
    this.free = free;
    this.number = number;
    this.oldPrice = oldPrice;
    this.price = price;
    this.status = status;
    this.symbol = symbol;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HealthEvaluationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthEvaluationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflater argument is false so root is the row itself; attachment, when requested,
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.health_evaluation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthEvaluationListItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each step sets id before its lookup so that, when a break jumps out, the error path below
    // reports exactly the view that was missing; e.g. if tv_price is absent, cover through
    // oldPrice have been found, the message names tv_price, and status, symbol and title are never
    // searched.
    missingId: {
      id = ViewIds.iv_cover;
      SimpleDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.tv_describe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = ViewIds.tv_free;
      TextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = ViewIds.tv_number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = ViewIds.tv_old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = ViewIds.tv_symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so another root type throws
      // ClassCastException after all lookups pass.
      return new HealthEvaluationListItemBinding((ConstraintLayout) rootView, cover, describe,
          free, number, oldPrice, price, status, symbol, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
