/*
 * ViewPager for use as a RecyclerView item. On attach it clears ViewPager's private first-layout
 * flag through reflection, and on detach it skips ViewPager's own handling unless allowDetach is
 * true. If the reflection fails, the exception is printed and attaching goes on as normal.
 */
package com.zenvetia.calligraphy.base.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public final class BannerViewPagerInRecyclerView extends ViewPager {

    /**
     * Package-private and false by default, so detaching from the window skips ViewPager's
     * handling unless code in this package sets it.
     */
    boolean allowDetach;

    public BannerViewPagerInRecyclerView(@NonNull Context context) {
        super(context);
    }

    public BannerViewPagerInRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // when it is in recyclerView: reset ViewPager's private mFirstLayout flag on attach.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            final Field field = ViewPager.class.getDeclaredField("mFirstLayout");
            field.setAccessible(true);
            field.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips ViewPager's detach handling unless allowDetach is set.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (allowDetach) super.onDetachedFromWindow();
    }
}
