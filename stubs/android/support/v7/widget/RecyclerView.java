/*
 * Stand-in for the pre-AndroidX support-library type that SmartRefreshLayout 2.0.5 uses (its AAR
 * is not jetified, and Maven has no Jetifier). It hands on to the AndroidX one.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only the two-argument constructor of the support class's three.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
