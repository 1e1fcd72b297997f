/*
 * A TabLayout that draws its own bitmap indicator and an optional bottom line, and styles each tab
 * as a plain TextView. The constructor reads styled attributes once into final fields: text sizes
 * and colors, backgrounds, the indicator image and the line width. setupWithViewPager gives each
 * tab a TextView custom view, styles tab 0 as selected, and registers weakly held listeners. Tab
 * selection then restyles those TextViews. Page scrolling moves indicatorX between tab centers,
 * and onDraw paints the indicator at that position. No custom views or indicator movement exist
 * until setupWithViewPager is called with a pager that already has an adapter.
 */
package com.zenvetia.calligraphy.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.res.StyleableAttributes;

public class SimpleTabLayout extends TabLayout {

    private final int selectedTextColor;
    private final int tabTextColor;
    /**
     * Text sizes are read as plain integers, not dimensions, and are later passed to
     * TextView.setTextSize, which treats them as sp; both default to 14.
     */
    private final int tabTextSize;
    private final float indicatorBottomMargin;
    private final int tabSelectedTextSize;
    private final int lastTabPaddingEnd;
    private final float indicatorLineWidth;
    private final boolean tabSelectBold;
    private final int indicatorLineColor;

    /**
     * Left x in pixels of the indicator bitmap. updateIndicatorPosition writes it and onDraw reads
     * it; it stays 0 until the first page scroll callback.
     */
    private int indicatorX;

    /**
     * TextViews in tab order, rebuilt by setupWithViewPager, so an index here equals a ViewPager
     * page position.
     */
    private List<TextView> tabViews = new ArrayList<>();
    private Bitmap indicatorBitmap;
    private Paint linePaint;

    /**
     * A null background passed to TextView.setBackground removes any background, so tabs without
     * this attribute show none.
     */
    private Drawable tabBackground = null;
    private Drawable tabSelectedBackground = null;

    public SimpleTabLayout(Context context) {
        this(context, null);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public SimpleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttributes.SimpleTabLayout);

        selectedTextColor = ta.getColor(StyleableAttributes.SimpleTabLayout_tabSelectedTextColor, Color.BLACK);
        tabTextColor = ta.getColor(StyleableAttributes.SimpleTabLayout_tabTextColor, Color.GRAY);
        tabTextSize = ta.getInt(StyleableAttributes.SimpleTabLayout_tabTextSize, 14);
        indicatorBottomMargin = ta.getDimension(StyleableAttributes.SimpleTabLayout_indicatorBottomMargin, 0);
        tabSelectedTextSize = ta.getInt(StyleableAttributes.SimpleTabLayout_tabSelectedTextSize, 14);
        lastTabPaddingEnd = ta.getDimensionPixelSize(StyleableAttributes.SimpleTabLayout_tabLastTextPaddingEnd, 0);
        indicatorLineWidth = ta.getDimension(StyleableAttributes.SimpleTabLayout_indicatorBottomLineWith, 0);
        tabSelectBold = ta.getBoolean(StyleableAttributes.SimpleTabLayout_tab_select_blod, false);
        boolean wrapWidth = ta.getBoolean(StyleableAttributes.SimpleTabLayout_wrap_width, false);
        indicatorLineColor = ta.getColor(StyleableAttributes.SimpleTabLayout_indicatorBottomLineColor, Color.GRAY);
        int indictorResId = ta.getResourceId(StyleableAttributes.SimpleTabLayout_indicatorSrc, 0);
        if(indictorResId != 0) {
            new StringBuilder().append("indictor resourceId = ").append(indictorResId);
            // Non-bitmap drawables, such as shapes or vectors, are rasterized once here and reused
            // on every draw.
            indicatorBitmap = drawableToBitmap(context.getResources().getDrawable(indictorResId));
        }

        int tabBgResId = ta.getResourceId(StyleableAttributes.SimpleTabLayout_tabBackground, 0);
        // A resource id of 0 means the attribute is absent; the drawable stays null.
        if(tabBgResId > 0) {
            tabBackground = ResourcesCompat.getDrawable(context.getResources(), tabBgResId, null);
        }
        int tabSelectedBgResId = ta.getResourceId(StyleableAttributes.SimpleTabLayout_tabSelectedBackground, 0);
        if(tabSelectedBgResId > 0) {
            tabSelectedBackground = ResourcesCompat.getDrawable(context.getResources(), tabSelectedBgResId, null);
        }
        // linePaint exists only for a nonzero width, and onDraw tests the same condition, so the
        // paint is never used while null.
        if(indicatorLineWidth != 0) {
            linePaint = new Paint();
            linePaint.setColor(indicatorLineColor);
            linePaint.setStrokeWidth(indicatorLineWidth);
        }

        // Recycled only after every attribute has been read; the TypedArray must not be touched
        // afterwards.
        ta.recycle();

        if(wrapWidth) {
            // Lower TabLayout's private minimum width for scrollable tabs so they wrap their content
            try {
                Field scrollWidth = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
                scrollWidth.setAccessible(true);
                // Writes the value 10 into TabLayout's field. If the field is missing or
                // inaccessible, the exception is only printed and the default minimum width stays.
                scrollWidth.set(this, 10);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Anything else is drawn into a new ARGB_8888
     * bitmap of its intrinsic size, with bounds covering the whole canvas.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if(drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap ret = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return ret;
    }

    /**
     * Holds the layout weakly so the ViewPager's listener list does not keep it reachable; once
     * the layout is collected, callbacks do nothing. Only scroll progress is used.
     */
    private static class WeakPageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<SimpleTabLayout> layoutRef;

        private WeakPageChangeListener(SimpleTabLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            SimpleTabLayout layout = layoutRef.get();
            if(layout != null) {
                layout.handlePageScroll(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
    /**
     * Weakly held like the page listener. It restyles tabs only when the custom view is a
     * TextView, which setupWithViewPager guarantees for the tabs it builds.
     */
    private static class WeakTabSelectedListener implements OnTabSelectedListener {
        private final WeakReference<SimpleTabLayout> layoutRef;

        private WeakTabSelectedListener(SimpleTabLayout layout) {
            layoutRef = new WeakReference<SimpleTabLayout>(layout);
        }

        @Override
        public void onTabSelected(Tab tab) {
            SimpleTabLayout layout = layoutRef.get();
            if(layout != null) {
                View v = tab.getCustomView();
                if(v instanceof TextView) {
                    TextView tv = (TextView) v;
                    tv.setTextSize(layout.tabSelectedTextSize);
                    tv.setTextColor(layout.selectedTextColor);
                    // The selected tab always gets the bold typeface, and fake bold is added on
                    // top only when tabSelectBold is set.
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    tv.getPaint().setFakeBoldText(layout.tabSelectBold);
                    tv.setBackground(layout.tabSelectedBackground);
                }
            }
        }

        @Override
        public void onTabUnselected(Tab tab) {
            SimpleTabLayout layout = layoutRef.get();
            if(layout != null) {
                View v = tab.getCustomView();
                if(v instanceof TextView) {
                    TextView tv = (TextView) v;
                    tv.setTextSize(layout.tabTextSize);
                    tv.setTextColor(layout.tabTextColor);
                    tv.setTypeface(Typeface.DEFAULT);
                    tv.getPaint().setFakeBoldText(false);
                    // These values match those applied to every tab but the first in
                    // setupWithViewPager, so a tab looks the same after unselection as it did
                    // initially.
                    tv.setBackground(layout.tabBackground);
                }
            }
        }

        @Override
        public void onTabReselected(Tab tab) {

        }
    }
    /**
     * A zero offset arrives when a page settles. That update is posted to the message queue, so a
     * layout pass already queued can run before tab bounds are read.
     */
    private void handlePageScroll(final int position, final float positionOffset, int positionOffsetPixels) {
        if(positionOffset != 0) {
            updateIndicatorPosition(position, positionOffset);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    updateIndicatorPosition(position, positionOffset);
                }
            });
        }
    }

    /**
     * The indicator is centered on the tab's parent view. For example, with tab 0 spanning 0–200,
     * tab 1 spanning 200–400 and a 40px bitmap, start = 80 and end = 280, so an offset of 0.5
     * gives indicatorX = 180.
     */
    private void updateIndicatorPosition(int position, float positionOffset) {
        if(indicatorBitmap != null && !tabViews.isEmpty()) {
            ViewGroup parent = (ViewGroup) tabViews.get(position).getParent();
            if(parent == null) return;
            int start = (parent.getLeft() + parent.getRight()) / 2 - indicatorBitmap.getWidth() / 2;
            // When the last tab is at rest, the indicator shifts left by half of
            // lastTabPaddingEnd, because that TextView carries end padding. A padding of 20 gives
            // start − 10.
            if(position == tabViews.size() - 1 && positionOffset == 0) {
                indicatorX = start - lastTabPaddingEnd / 2;
                invalidate();
                return;
            }
            ViewGroup nextParent = (ViewGroup) tabViews.get(position + 1).getParent();
            // When the next tab is the last one, its end padding is removed from the center sum.
            // Mid-scroll interpolation therefore ends exactly where the at-rest case above places
            // it.
            int nextSubPadding = position == tabViews.size() - 2 ? lastTabPaddingEnd : 0;
            int end = (nextParent.getLeft() + nextParent.getRight() - nextSubPadding) / 2 - indicatorBitmap.getWidth() / 2;
            indicatorX = (int) (start + (end - start) * positionOffset);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no tabs, neither the bottom line nor the indicator is drawn.
        if(getTabCount() == 0) {
            return;
        }
        if(indicatorLineWidth != 0) {
            // The stroke is centered on y = getHeight(), so only its upper half falls inside the
            // view.
            canvas.drawLine(0, getHeight(), getWidth(), getHeight(), linePaint);
        }
        if(indicatorBitmap != null) {
            // The bitmap's bottom edge sits indicatorBottomMargin pixels above the view's bottom
            // edge.
            canvas.drawBitmap(indicatorBitmap, indicatorX, getHeight() - indicatorBitmap.getHeight() - indicatorBottomMargin, null);
        }
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // super creates the Tab objects from the adapter first, so getTabAt below finds them; a
        // null pager or adapter leaves the default tab views.
        super.setupWithViewPager(viewPager);
        if(viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if(adapter == null) {
            return;
        }
        tabViews.clear();
        viewPager.addOnPageChangeListener(new WeakPageChangeListener(this));
        addOnTabSelectedListener(new WeakTabSelectedListener(this));

        for(int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if(tab == null) {
                continue;
            }
            TextView tv = new TextView(getContext());
            // -1 is MATCH_PARENT, letting the text fill the tab so gravity and background cover
            // it.
            tv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            tv.setText(adapter.getPageTitle(i));
            tab.setCustomView(tv);

            if(getTabMode() == MODE_FIXED) {
                tv.setGravity(Gravity.CENTER);
                ViewGroup parent = (ViewGroup) tv.getParent();
                // In fixed mode, the tab view gets bottom padding equal to the indicator bitmap's
                // height, keeping the text clear of the indicator.
                parent.setPadding(0, 0, 0, indicatorBitmap == null ? 0 : indicatorBitmap.getHeight());
            }else if(getTabMode() == MODE_SCROLLABLE) {
                tv.setGravity(Gravity.CENTER);
            }
            tabViews.add(tv);

            // Tab 0 gets the selected styling up front because no selection callback has restyled
            // it yet.
            int size = i == 0 ? tabSelectedTextSize : tabTextSize;
            int color = i == 0 ? selectedTextColor : tabTextColor;
            tv.getPaint().setFakeBoldText(tabSelectBold && i == 0);
            tv.setTextColor(color);
            tv.setTextSize(size);

            if (i == adapter.getCount() - 1) {
                // Only the last tab gets end padding; updateIndicatorPosition compensates for it.
                tv.setPadding(0, 0, lastTabPaddingEnd, 0);
            }
            tv.setBackground(i == 0 ? tabSelectedBackground : tabBackground);
        }
    }
}
