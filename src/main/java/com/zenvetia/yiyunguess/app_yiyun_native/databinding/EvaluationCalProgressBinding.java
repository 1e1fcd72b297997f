/*
 * Binds the evaluation_cal_progress layout to ten typed views under a ConstraintLayout root. These
 * are the bmiCalPoint image and its value text, three plain Views named by color, two named
 * bmiDiv2 and bmiDiv3, and three value TextViews. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves the ten views in field order and throws a NullPointerException
 * with the resource name of the first one that is absent. The fields are final and are filled only
 * through the private constructor.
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

public final class EvaluationCalProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bmiCalPoint;

  @NonNull
  public final TextView bmiCalPointValue;

  /**
   * bmiColorGreen, bmiColorOrange and bmiColorRed, like bmiDiv2 and bmiDiv3, are typed as plain
   * View, so bind accepts any widget type under their ids.
   */
  @NonNull
  public final View bmiColorGreen;

  @NonNull
  public final View bmiColorOrange;

  @NonNull
  public final View bmiColorRed;

  @NonNull
  public final View bmiDiv2;

  @NonNull
  public final View bmiDiv3;

  @NonNull
  public final TextView tvFirstValue;

  @NonNull
  public final TextView tvSecondValue;

  @NonNull
  public final TextView tvThirdValue;

  /**
   * Private: only bind creates instances, after all ten lookups have returned non-null.
   */
  private EvaluationCalProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bmiCalPoint, @NonNull TextView bmiCalPointValue,
      @NonNull View bmiColorGreen, @NonNull View bmiColorOrange, @NonNull View bmiColorRed,
      @NonNull View bmiDiv2, @NonNull View bmiDiv3, @NonNull TextView tvFirstValue,
      @NonNull TextView tvSecondValue, @NonNull TextView tvThirdValue) {
    this.rootView = rootView;
    this.bmiCalPoint = bmiCalPoint;
    this.bmiCalPointValue = bmiCalPointValue;
    this.bmiColorGreen = bmiColorGreen;
    this.bmiColorOrange = bmiColorOrange;
    this.bmiColorRed = bmiColorRed;
    this.bmiDiv2 = bmiDiv2;
    this.bmiDiv3 = bmiDiv3;
    this.tvFirstValue = tvFirstValue;
    this.tvSecondValue = tvSecondValue;
    this.tvThirdValue = tvThirdValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from a parent.
   */
  @NonNull
  public static EvaluationCalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationCalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false, so LayoutInflater still derives the root's
    // LayoutParams from it and returns the root rather than the parent. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.evaluation_cal_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationCalProgressBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Labeled block: the first null lookup breaks to the throw below, with id still holding the id
    // that failed.
    missingId: {
      // Example: if bmi_cal_point and bmi_cal_point_value resolve but bmi_color_green does not, id
      // stays ViewIds.bmi_color_green and the other seven lookups are skipped.
      id = ViewIds.bmi_cal_point;
      ImageView bmiCalPoint = ViewBindings.findChildViewById(rootView, id);
      if (bmiCalPoint == null) {
        break missingId;
      }

      id = ViewIds.bmi_cal_point_value;
      TextView bmiCalPointValue = ViewBindings.findChildViewById(rootView, id);
      if (bmiCalPointValue == null) {
        break missingId;
      }

      id = ViewIds.bmi_color_green;
      View bmiColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (bmiColorGreen == null) {
        break missingId;
      }

      id = ViewIds.bmi_color_orange;
      View bmiColorOrange = ViewBindings.findChildViewById(rootView, id);
      if (bmiColorOrange == null) {
        break missingId;
      }

      id = ViewIds.bmi_color_red;
      View bmiColorRed = ViewBindings.findChildViewById(rootView, id);
      if (bmiColorRed == null) {
        break missingId;
      }

      id = ViewIds.bmi_div_2;
      View bmiDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (bmiDiv2 == null) {
        break missingId;
      }

      id = ViewIds.bmi_div_3;
      View bmiDiv3 = ViewBindings.findChildViewById(rootView, id);
      if (bmiDiv3 == null) {
        break missingId;
      }

      id = ViewIds.tv_first_value;
      TextView tvFirstValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstValue == null) {
        break missingId;
      }

      id = ViewIds.tv_second_value;
      TextView tvSecondValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondValue == null) {
        break missingId;
      }

      id = ViewIds.tv_third_value;
      TextView tvThirdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new EvaluationCalProgressBinding((ConstraintLayout) rootView, bmiCalPoint,
          bmiCalPointValue, bmiColorGreen, bmiColorOrange, bmiColorRed, bmiDiv2, bmiDiv3,
          tvFirstValue, tvSecondValue, tvThirdValue);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
