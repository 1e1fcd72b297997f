/*
 * The outer tab-strip view, which holds at most one CommonNavigator filling it. The page's
 * selection and scroll callbacks are forwarded to that navigator, and they do nothing while no
 * navigator is set.
 */
package com.zenvetia.calligraphy.customtab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A tab strip that shows one {@link CommonNavigator} and hands page changes on to it. */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // All children are cleared before the new navigator is added, so a null navigator leaves
        // the strip empty.
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset);
        }
    }
}
