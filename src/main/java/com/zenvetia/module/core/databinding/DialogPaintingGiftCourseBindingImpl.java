/*
 * Implements the gift course dialog binding. The constructor maps the layout's views into the
 * parent's fields, and the binding writes the course's item name and a formatted sign-up count
 * into two text views. State lives in mDirtyFlags under the object's own lock: setCourseData and
 * invalidateAll set bits and request a rebind. executeBindings later takes and clears those bits
 * and recomputes both texts if either bit was set. The constructor ends with invalidateAll so a
 * first pass runs before any course is set.
 */
package com.zenvetia.module.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.module.core.BR;

public class DialogPaintingGiftCourseBindingImpl extends DialogPaintingGiftCourseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array filled by mapBindings. Slot 0 is the root,
        // and slots 1 and 2 hold the two text views written by expressions, which have no entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.IdRes.layout_round, 3);
        sViewsWithIds.put(app.res.IdRes.tv_title, 4);
        sViewsWithIds.put(app.res.IdRes.layout_course, 5);
        sViewsWithIds.put(app.res.IdRes.iv_cover_course, 6);
        sViewsWithIds.put(app.res.IdRes.iv_close, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView signUpCountView;

    public DialogPaintingGiftCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogPaintingGiftCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.zenvetia.calligraphy.base.RoundCornerLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags on the root and the expression-bound views removes the binding tags
        // the layout put on them once their slots are filled.
        this.itemNameView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signUpCountView = (android.widget.TextView) bindings[2];
        this.signUpCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.course == variableId) {
            setCourseData((com.zenvetia.calligraphy.ui.vip.PaintingGiftCourseDataObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseData(@Nullable com.zenvetia.calligraphy.ui.vip.PaintingGiftCourseDataObject CourseData) {
        this.courseData = CourseData;
        synchronized(this) {
            // Bits are only OR-ed in here, so a change that arrives before the scheduled rebind
            // runs is merged into the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.course);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setCourseData during the rest of this
        // pass sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.calligraphy.ui.vip.PaintingGiftCourseDataObject courseData = this.courseData;
        java.lang.String courseDataItemName = null;
        java.lang.String androidxDatabindingViewDataBindingSignUpCountViewAndroidStringDialogPaintingGiftCourseSignupCountSignUpCount = null;
        java.lang.Object courseDataSignUpCount = null;

        // Mask 0x3 covers both bits. After construction the flags are 0x2, so with no course set
        // the item name stays null and the format string receives a null sign-up count. After
        // setCourseData the flags are 0x1 and the getters' values are used.
        if ((dirtyFlags & 0x3L) != 0) {



                if (courseData != null) {
                    // read course.itemName
                    courseDataItemName = courseData.getItemName();
                    // read course.signUpCount
                    courseDataSignUpCount = courseData.getSignUpCount();
                }


                androidxDatabindingViewDataBindingSignUpCountViewAndroidStringDialogPaintingGiftCourseSignupCountSignUpCount = signUpCountView.getResources().getString(app.res.StringIds.dialog_painting_gift_course_signup_count, courseDataSignUpCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signUpCountView, androidxDatabindingViewDataBindingSignUpCountViewAndroidStringDialogPaintingGiftCourseSignupCountSignUpCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemNameView, courseDataItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
    flag mapping end*/
}
