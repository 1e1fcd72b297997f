/*
 * Holds typed references to a tab layout whose root is a RadioGroup containing two RadioButtons.
 * The inflate overloads inflate the layout unattached, optionally add it to the given parent, and
 * hand the root to bind. bind looks up each button by id in a fixed order and stores all
 * references in final fields. The first button not found stops bind and raises an exception naming
 * its resource id.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class EvaluationDetailTabBinding implements ViewBinding {
  @NonNull
  private final RadioGroup root;

  /**
   * Same object as root: bind passes the root view for both arguments.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbIntroduce;

  @NonNull
  public final RadioButton rbRecommend;

  private EvaluationDetailTabBinding(@NonNull RadioGroup root,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbIntroduce,
      @NonNull RadioButton rbRecommend) {
    this.root = root;
    this.radioGroup = radioGroup;
    this.rbIntroduce = rbIntroduce;
    this.rbRecommend = rbRecommend;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return root;
  }

  @NonNull
  public static EvaluationDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.evaluation_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationDetailTabBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a RadioGroup fails with
      // ClassCastException instead of the missing-view message.
      RadioGroup radioGroup = (RadioGroup) rootView;

      id = ViewIds.rb_introduce;
      RadioButton rbIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (rbIntroduce == null) {
        break missingId;
      }

      id = ViewIds.rb_recommend;
      RadioButton rbRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rbRecommend == null) {
        break missingId;
      }

      return new EvaluationDetailTabBinding((RadioGroup) rootView, radioGroup, rbIntroduce,
          rbRecommend);
    }
    // Reached only via break; getResourceName converts the int id into a name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
