/*
 * Implements the add-teacher dialog binding. The constructor maps the layout's views into slots,
 * and executeBindings pushes the sign data into two text views. A long of dirty bits, guarded by
 * synchronizing on this, records what changed: bit 0 for a new sign, bit 1 for a full invalidate.
 * setSign and invalidateAll set bits and request a rebind. executeBindings takes and clears the
 * bits, reads wxChatId once, formats the displayed id from a string resource, and shows tvTip and
 * tvWxChatId only when that id is non-empty.
 */
package com.zenvetia.module.core.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.calligraphy.ui.bbs.advertise.SignExperienceCourseDataObject;
import com.zenvetia.module.core.BR;

import app.res.IdRes;
import app.res.StringIds;

import utils.ViewVisibilityUtils;

public class DialogAdvertiseAddTeacherWxBindingImpl extends DialogAdvertiseAddTeacherWxBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to binding slots 3 to 7. Slots 0 to 2 hold the root, tvWxChatId and tvTip, which
   * the constructor reads by index without entries here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdRes.iv_top, 3);
    sViewsWithIds.put(IdRes.btn_close, 4);
    sViewsWithIds.put(IdRes.layout_qr, 5);
    sViewsWithIds.put(IdRes.iv_qr, 6);
    sViewsWithIds.put(IdRes.btn_save, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1 so every bit is set before the constructor runs invalidateAll, which then narrows
   * it to 2.
   */
  private long mDirtyFlags = -1L;
  public DialogAdvertiseAddTeacherWxBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Uses eight slots, matching indexes 0 to 7 read in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogAdvertiseAddTeacherWxBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    // Resets the tags of tvTip, the root and tvWxChatId to null once those views are held in
    // fields.
    this.tvTip.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvWxChatId.setTag(null);
    setRootTag(root);
    // Sets the full-invalidate bit, so the first executeBindings fills the views even if setSign
    // is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, replacing any pending bits with the full-invalidate bit. The
      // outcome is the same, because executeBindings tests both bits with one mask.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial full-invalidate one, means the views still need
      // updating.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the sign variable is known. Any other id leaves state untouched and returns false.
    if (BR.sign == variableId) {
      setSign((SignExperienceCourseDataObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSign(@Nullable SignExperienceCourseDataObject Sign) {
    this.mSign = Sign;
    synchronized(this) {
      // ORs in bit 0, so a pending full invalidate is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.sign);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the superclass is 0, so there are no observed fields whose
    // changes need a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the bits under the lock. A setSign that arrives during binding sets a
      // fresh bit and requests another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SignExperienceCourseDataObject sign = mSign;
    java.lang.String signGetWxChatIdTvWxChatIdAndroidStringDialogAdvertiseAddTeacherWxcodeSignGetWxChatId = null;
    boolean signWxChatIdIsNotEmpty = false;
    java.lang.String signGetWxChatId = null;

    // The mask 0x3 covers both bits, so either a new sign or a full invalidate recomputes every
    // value.
    if ((dirtyFlags & 0x3L) != 0) {

        // A null sign leaves signGetWxChatId null. TextUtils.isEmpty treats null as empty, so both
        // views are hidden, but the text is still formatted with the null argument.
        if (sign != null) {
          // read sign.wxChatId
          signGetWxChatId = sign.getWxChatId();
        }

        // read @string/dialog_advertise_add_teacher_wxcode
        signGetWxChatIdTvWxChatIdAndroidStringDialogAdvertiseAddTeacherWxcodeSignGetWxChatId = tvWxChatId.getResources().getString(StringIds.dialog_advertise_add_teacher_wxcode, signGetWxChatId);
        // read !TextUtils.isEmpty(sign.wxChatId)
        signWxChatIdIsNotEmpty = !TextUtils.isEmpty(signGetWxChatId);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: wxChatId "abc" makes signWxChatIdIsNotEmpty true, so tvTip and tvWxChatId become
      // visible and tvWxChatId shows the resource string formatted with "abc". An empty wxChatId
      // makes it false, so both views are hidden.
      ViewVisibilityUtils.setVisible(this.tvTip, signWxChatIdIsNotEmpty);
      TextViewBindingAdapter.setText(this.tvWxChatId, signGetWxChatIdTvWxChatIdAndroidStringDialogAdvertiseAddTeacherWxcodeSignGetWxChatId);
      ViewVisibilityUtils.setVisible(this.tvWxChatId, signWxChatIdIsNotEmpty);
    }
  }
  /* flag mapping
      flag 0 (0x1L): sign
      flag 1 (0x2L): null
    flag mapping end*/
}
