/*
 * Declares the data-bound view for the add-teacher dialog. It holds final fields for the close
 * button, save button, QR and top images, and two text views, plus a bindable sign variable.
 * Updating the views from that variable is left to a subclass through setSign. Every static
 * factory goes through ViewDataBinding, which inflates or binds the
 * dialog_advertise_add_teacher_wx layout, and the result is cast to this type. Overloads without a
 * component argument use DataBindingUtil's default component; the deprecated ones take the
 * component explicitly.
 */
package com.zenvetia.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.advertise.SignExperienceCourseDataObject;

import app.res.LayoutRes;

public abstract class DialogAdvertiseAddTeacherWxBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView btnClose;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final FrameLayout layoutQr;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWxChatId;

  /**
   * Holds whatever setSign last stored, and is null until then.
   */
  @Bindable
  protected SignExperienceCourseDataObject mSign;

  /**
   * The parameter order differs from the field order, with tvTip second, so subclasses must pass
   * the views in exactly this sequence.
   */
  protected DialogAdvertiseAddTeacherWxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView btnClose, TextView tvTip, TextView btnSave,
      ImageView ivQr, ImageView ivTop, FrameLayout layoutQr, TextView tvWxChatId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvTip = tvTip;
    this.btnSave = btnSave;
    this.ivQr = ivQr;
    this.ivTop = ivTop;
    this.layoutQr = layoutQr;
    this.tvWxChatId = tvWxChatId;
  }

  @Deprecated
  public static DialogAdvertiseAddTeacherWxBinding bindWithComponent(@NonNull View root,
      @Nullable Object component) {
    // Binds an already inflated root against this layout id. The cast fails if the returned
    // binding is not of this type.
    return (DialogAdvertiseAddTeacherWxBinding)ViewDataBinding.bind(component, root, LayoutRes.dialog_advertise_add_teacher_wx);
  }

  public static DialogAdvertiseAddTeacherWxBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAdvertiseAddTeacherWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAdvertiseAddTeacherWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
    // binds the result with the given component.
    return (DialogAdvertiseAddTeacherWxBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes.dialog_advertise_add_teacher_wx, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAdvertiseAddTeacherWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAdvertiseAddTeacherWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with no parent and no attachment.
    return (DialogAdvertiseAddTeacherWxBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes.dialog_advertise_add_teacher_wx, null, false, component);
  }

  /**
   * The subclass implementation stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setSign(@Nullable SignExperienceCourseDataObject sign);
}
