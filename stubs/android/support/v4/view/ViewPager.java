/*
 * Stand-in for a pre-AndroidX support-library type that SmartRefreshLayout 2.0.5 (built against
 * the support library; Gradle's Jetifier would rewrite it to androidx, Maven has none) refers to.
 * It is the androidx type under the old name.
 */
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
