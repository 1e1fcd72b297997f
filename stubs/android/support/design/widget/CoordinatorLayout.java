/*
 * Stand-in for the pre-AndroidX support-library type that SmartRefreshLayout 2.0.5 uses (its AAR
 * is not jetified, and Maven has no Jetifier). It hands on to the AndroidX one.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    /**
     * Only this constructor exists, unlike the support CoordinatorLayout's several.
     */
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
