/*
 * Maps this module's two data-bound dialog layouts to their binding classes, and answers lookups
 * between layout ids, view tags and binding-variable names. getDataBinder first turns a layout id
 * into a local index through layoutIds. It then checks the root view's tag against the expected
 * tag string before it builds the binding. getLayoutId goes the other way, from a tag to a layout
 * id, through LayoutTagIds. collectDependencies names two more mappers, which are consulted
 * alongside this one for layouts and ids it does not hold.
 */
package com.zenvetia.module.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.module.core.databinding.DialogAdvertiseAddTeacherWxBindingImpl;
import com.zenvetia.module.core.databinding.DialogPaintingGiftCourseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.LayoutRes;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout id is not one of this module's.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(LayoutRes.dialog_advertise_add_teacher_wx, 1);
    layoutIds.put(LayoutRes.dialog_painting_gift_course, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not in namesById: 2 yields "sign", while 5 yields null.
    String tmpVal = BrIdNames.namesById.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module maps to 0 here, skips the switch and makes this method
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with no tag is an error, not a miss, so it throws instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must name this exact layout with its "_0" suffix; a matching layout id with
          // any other tag throws IllegalArgumentException.
          if ("layout/dialog_advertise_add_teacher_wx_0".equals(tag)) {
            return new DialogAdvertiseAddTeacherWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_advertise_add_teacher_wx is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_painting_gift_course_0".equals(tag)) {
            return new DialogPaintingGiftCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_painting_gift_course is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same not-found value that layoutIds uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagIds.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; for a mapped layout only the first
    // view's tag is examined.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
}

  private static class BrIdNames {
    /**
     * Index 0 holds "_all"; indexes 1 and 2 hold the variable names that convertBrIdToString
     * returns.
     */
    static final SparseArray<String> namesById = new SparseArray<String>(3);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "course");
      namesById.put(2, "sign");
    }
  }

  private static class LayoutTagIds {
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(2);

    static {
      idsByTag.put("layout/dialog_advertise_add_teacher_wx_0", LayoutRes.dialog_advertise_add_teacher_wx);
      idsByTag.put("layout/dialog_painting_gift_course_0", LayoutRes.dialog_painting_gift_course);
    }
  }
}
