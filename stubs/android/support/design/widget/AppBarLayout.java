/*
 * Stand-in for a pre-AndroidX support-library type that SmartRefreshLayout 2.0.5 (built against
 * the support library; Gradle's Jetifier would rewrite it to androidx, Maven has none) refers to.
 * It is the androidx type under the old name.
 */
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(
                (com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
                        (bar, offset) -> listener.onOffsetChanged(this, offset));
    }
}
