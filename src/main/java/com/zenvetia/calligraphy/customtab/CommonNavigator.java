/*
 * A horizontal strip that builds one title view per adapter position and lays the adapter's
 * indicator over the strip. setAdapter rebuilds everything and then restores the current page.
 * After that, onPageSelected tells every title whether it is the chosen one, and onPageScrolled
 * passes the scroll position to the indicator. The indicator keeps the same list of title views
 * that the navigator fills, and it reads their bounds when it draws.
 */
package com.zenvetia.calligraphy.customtab;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import indicator.CommonNavigatorAdapter;
import indicator.IPagerIndicator;
import indicator.IPagerTitleView;

/** A row of titles from a {@link CommonNavigatorAdapter}, with its indicator drawn over them. */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleContainer;
    /**
     * Every entry must be both a View and an IPagerTitleView, because onPageSelected casts each
     * entry to IPagerTitleView.
     */
    private final List<View> titleViews = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // The old titles and the old indicator are removed first, so calling setAdapter again does
        // not stack views.
        titleContainer.removeAllViews();
        titleViews.clear();
        if (indicator instanceof View) {
            removeView((View) indicator);
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titleViews.add(title);
            titleContainer.addView(title, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            // The indicator is added after the title container, so it is drawn on top of the
            // titles.
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indicator.onPositionDataProvide(titleViews);
        }
        // The restored index is clamped to the new count. For example, an index of 5 with 3 titles
        // gives 2, and 0 titles gives 0.
        onPageSelected(Math.min(currentIndex, Math.max(count - 1, 0)));
        // This uses currentIndex, which the line above has just set.
        onPageScrolled(currentIndex, 0f);
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /**
     * Nothing checks the range here, so a position outside the list leaves every title deselected.
     */
    public void onPageSelected(int position) {
        currentIndex = position;
        for (int i = 0; i < titleViews.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected(i, titleViews.size());
            } else {
                title.onDeselected(i, titleViews.size());
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
    }
}
