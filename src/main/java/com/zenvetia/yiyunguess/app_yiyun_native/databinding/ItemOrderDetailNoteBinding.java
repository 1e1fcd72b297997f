/*
 * Inflates the item_order_detail_note layout and keeps typed references to its note input field,
 * an edit icon and a text view. Both inflate overloads end in bind, which checks the children in
 * order, input first. It calls the private constructor only after all three resolve. Each
 * reference is final, so a binding stays tied to the one root it was built from.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class ItemOrderDetailNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etOrderNote;

  @NonNull
  public final ImageView ivEditNote;

  @NonNull
  public final TextView tv1;

  private ItemOrderDetailNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etOrderNote, @NonNull ImageView ivEditNote, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.etOrderNote = etOrderNote;
    this.ivEditNote = ivEditNote;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout params from it. attachToRoot is
    // kept false so inflate returns the inflated root rather than the parent, which is what bind
    // must receive.
    View root = inflater.inflate(LayoutIds.item_order_detail_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailNoteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view by its id.
    int id;
    missingId: {
      id = ViewIds.et_order_note;
      EditText etOrderNote = ViewBindings.findChildViewById(rootView, id);
      if (etOrderNote == null) {
        break missingId;
      }

      id = ViewIds.iv_edit_note;
      ImageView ivEditNote = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNote == null) {
        break missingId;
      }

      id = ViewIds.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; otherwise bind throws
      // ClassCastException instead of the missing-view error.
      return new ItemOrderDetailNoteBinding((ConstraintLayout) rootView, etOrderNote, ivEditNote,
          tv1);
    }
    // id holds whichever lookup broke out, for example iv_edit_note when the input was found.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
