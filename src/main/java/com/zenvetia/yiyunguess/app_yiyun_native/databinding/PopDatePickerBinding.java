/*
 * Binds LayoutIds.pop_date_picker, a ConstraintLayout root containing a com.haibin CalendarView,
 * two TextViews, two ImageViews and a ConstraintLayout Group. inflate creates the tree and hands
 * its root to bind. bind resolves all six children by id in declaration order and passes them to
 * the private constructor. Callers get either a fully populated binding or a NullPointerException
 * naming the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;

public final class PopDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView dateTv;

  /**
   * A ConstraintLayout Group is a helper object rather than drawn content, but it is registered
   * under its id like any child, so it is found the same way.
   */
  @NonNull
  public final Group functionView;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPreMonth;

  @NonNull
  public final TextView todayBtn;

  private PopDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull TextView dateTv, @NonNull Group functionView,
      @NonNull ImageView ivNextMonth, @NonNull ImageView ivPreMonth, @NonNull TextView todayBtn) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dateTv = dateTv;
    this.functionView = functionView;
    this.ivNextMonth = ivNextMonth;
    this.ivPreMonth = ivPreMonth;
    this.todayBtn = todayBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; otherwise it only influences the root's
   * layout params.
   */
  @NonNull
  public static PopDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, so bind can cast and search it.
    View root = inflater.inflate(LayoutIds.pop_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Order is calendar_view, date_tv, function_view, iv_next_month, iv_pre_month, today_btn. If
    // function_view and today_btn were both missing, id would be function_view when the block
    // breaks, and today_btn would not be checked.
    missingId: {
      id = ViewIds.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ViewIds.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = ViewIds.function_view;
      Group functionView = ViewBindings.findChildViewById(rootView, id);
      if (functionView == null) {
        break missingId;
      }

      id = ViewIds.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = ViewIds.iv_pre_month;
      ImageView ivPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPreMonth == null) {
        break missingId;
      }

      id = ViewIds.today_btn;
      TextView todayBtn = ViewBindings.findChildViewById(rootView, id);
      if (todayBtn == null) {
        break missingId;
      }

      // All six children were found; the cast requires the root to be a ConstraintLayout.
      return new PopDatePickerBinding((ConstraintLayout) rootView, calendarView, dateTv,
          functionView, ivNextMonth, ivPreMonth, todayBtn);
    }
    // The resource name of the failed id goes into the message, so the missing view can be
    // identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
