/*
 * Declares the data binding for the painting gift course dialog. It holds final fields for the
 * close button, cover image, course container, rounded-corner container, item name and title, plus
 * a bindable courseData variable. Subclasses implement setCourseData, where the variable is stored
 * and a rebind is triggered; getCourseData only reads the field back. Every static inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's resource id.
 * The non-deprecated ones first fill in DataBindingUtil's default binding component.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.base.RoundCornerLayout;
import com.zenvetia.calligraphy.ui.vip.PaintingGiftCourseDataObject;

import app.res.LayoutRes;

public abstract class DialogPaintingGiftCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout courseLayout;

  @NonNull
  public final RoundCornerLayout roundCornerLayout;

  @NonNull
  public final TextView itemNameView;

  @NonNull
  public final TextView titleView;

  /**
   * Protected so the subclass setter can assign it directly. It may be null, as the Nullable
   * getter and setter show.
   */
  @Bindable
  protected PaintingGiftCourseDataObject courseData;

  protected DialogPaintingGiftCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeButton, ImageView coverImage, ConstraintLayout courseLayout,
        RoundCornerLayout roundCornerLayout, TextView itemNameView, TextView titleView) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.coverImage = coverImage;
    this.courseLayout = courseLayout;
    this.roundCornerLayout = roundCornerLayout;
    this.itemNameView = itemNameView;
    this.titleView = titleView;
  }

  public abstract void setCourseData(@Nullable PaintingGiftCourseDataObject courseData);

  @Nullable
  public PaintingGiftCourseDataObject getCourseData() {
    return courseData;
  }

  @NonNull
  public static DialogPaintingGiftCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPaintingGiftCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPaintingGiftCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPaintingGiftCourseBinding>inflateInternal(inflater, LayoutRes.dialog_painting_gift_course, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPaintingGiftCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPaintingGiftCourseBinding>inflateInternal(inflater, LayoutRes.dialog_painting_gift_course, null, false, component);
  }

  public static DialogPaintingGiftCourseBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPaintingGiftCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class bind creates the binding for this layout id and view. The result is cast to
    // this abstract type, so callers get whatever concrete binding the data binding library makes
    // for the layout.
    return (DialogPaintingGiftCourseBinding)bind(component, view, LayoutRes.dialog_painting_gift_course);
  }
}
