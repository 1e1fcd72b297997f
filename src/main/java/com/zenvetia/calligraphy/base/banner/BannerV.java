/*
 * FrameLayout banner that hosts a ViewPager and can advance it on a timer. A styleable flag
 * chooses a plain pager or the RecyclerView-friendly subclass, and a reflected fixed-duration
 * scroller makes every page change take 700 ms. Auto scroll works by posting a delayed message to
 * a handler that moves the pager one page forward. Touch events pause it, and lifting the finger
 * reschedules it when enabled. The nested adapter shows one extra page at each end for wrap-around
 * and recycles page views by view type.
 */
package com.zenvetia.calligraphy.base.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.StyleableAttributes;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BannerV extends FrameLayout {

    private ViewPager viewPager;
    private Handler autoScrollHandler;
    private List<Object> views = new LinkedList<>();
    /**
     * Controls rescheduling after a touch ends. While false, lifting a finger does not restart
     * auto scroll.
     */
    private boolean autoScrollEnabled = false;
    /**
     * Delay in milliseconds between automatic page advances, read from autoScrollTime with a
     * default of 3000.
     */
    private final long autoScrollInterval;
    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL. scheduleAutoScroll
     * does nothing while it is set.
     */
    private boolean touching;

    public BannerV(@NonNull Context context) {
        this(context, null);
    }

    public BannerV(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerV(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.BannerV);
        final boolean useInRecyclerView = typedArray.getBoolean(StyleableAttributes.BannerV_useInRecyclerView, false);
        autoScrollInterval = typedArray.getInt(StyleableAttributes.BannerV_autoScrollTime, 3000);
        typedArray.recycle();
        // useInRecyclerView selects the pager subclass that resets its first-layout flag on attach
        // and skips ViewPager's detach handling.
        if (useInRecyclerView) {
            viewPager = new BannerViewPagerInRecyclerView(context);
        } else viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The handler holds the pager only weakly, so a queued message does not keep the pager
        // reachable. It runs on the looper of the thread that constructs the banner.
        autoScrollHandler = new AutoScrollHandler(viewPager);
        try {
            // set fixed-duration scroller for pager
            Field field = ViewPager.class.getDeclaredField("mScroller");
            FixedSpeedScroller scroller = new FixedSpeedScroller(context);
            field.setAccessible(true);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static class PageHolder {
        public View view;

        public PageHolder(View view) {
            this.view = view;
        }
    }

    private static class FixedSpeedScroller extends Scroller {
        FixedSpeedScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Routes the four-argument form through the five-argument one, so both forms end up at
            // 700 ms.
            startScroll(startX, startY, dx, dy, 700);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Whatever duration the caller passes is replaced by 700 ms.
            super.startScroll(startX, startY, dx, dy, 700);
        }
    }

    private static class AutoScrollHandler extends Handler {
        private WeakReference<ViewPager> pagerRef;

        AutoScrollHandler(ViewPager pager) {
            super();
            this.pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 1 is the message posted by scheduleAutoScroll. Each one smoothly advances
            // one page and posts nothing further, so continued scrolling depends on
            // scheduleAutoScroll being called again.
            if (msg.what == 1) {
                ViewPager pager = pagerRef.get();
                if (pager != null) pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        }
    }

    /**
     * Pager adapter that adds one extra page at each end when there is more than one page,
     * and recycles page views by view type.
     *
     * @param <VH> page holder type
     */
    public abstract static class BaseBannerAdapter<VH extends PageHolder> extends PagerAdapter {

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        /**
         * Idle page views for each view type. destroyItem fills it and instantiateItem drains it.
         */
        private final SparseArray<List<View>> recycledViews = new SparseArray<>();
        /**
         * Links each created page view to its holder, so a recycled view can be rebound. Entries
         * are kept for the adapter's lifetime.
         */
        private final Map<View, VH> holders = new HashMap<>();

        @Override
        public final int getCount() {
            int count = getRealCount();
            // With n real pages, where n > 1, the pager sees n + 2. For example, 3 real pages give
            // pager positions 0 to 4, where 0 and 4 are the extra end pages. With 0 or 1 real page
            // there are no extras.
            return count > 1 ? count + 2 : count;
        }

        public abstract int getRealCount();

        /**
         * Maps a pager position to a real index. With 3 real pages: position 0 gives 2, positions
         * 1 to 3 give 0 to 2, and position 4 gives 0, so each end page mirrors the real page at
         * the other end. With a single page, position 0 maps to 0.
         */
        private int getPreviousPosition(int position) {
            if (position == getCount() - 1) {
                position = 0;
            } else {
                if (position == 0) {
                    position = getRealCount() - 1;
                } else position--;
            }
            return position;
        }

        /**
         * 禁止局部更新
         */
        @Override
        public final int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page,
            // which sends all current views through destroyItem into the recycle pool.
            return POSITION_NONE;
        }

        protected int getViewType(int position) {
            return 0;
        }

        @NonNull
        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            position = getPreviousPosition(position);
            View child;

            int type = getViewType(position);
            List<View> viewList = recycledViews.get(type);
            // Reuses an idle view of the same type when one exists. Its holder, from holders, is
            // the one created together with that view.
            if (viewList != null && viewList.size() > 0) {
                child = viewList.get(0);
                viewList.remove(child);
            } else {
                VH holder = createViewHolder(container, type);
                child = holder.view;
                holders.put(child, holder);
            }
            bindView(holders.get(child), position);
            container.addView(child);
            // The page view itself is the key object, and isViewFromObject compares it by
            // identity.
            return child;
        }

        public abstract VH createViewHolder(ViewGroup parent, int viewType);

        public abstract void bindView(VH holder, int position);

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object o) {
            final View child = (View) o;
            container.removeView(child);
            // The view is filed under the type of the real position it showed, so it is only
            // reused for pages of that type.
            int type = getViewType(getPreviousPosition(position));
            List<View> viewList = recycledViews.get(type);
            if (viewList == null) {
                viewList = new LinkedList<>();
                viewList.add(child);
                recycledViews.put(type, viewList);
            } else viewList.add(child);
        }
    }

    private void scheduleAutoScroll() {
        if (!touching) {
            // cancel undelivered autoScroll messages.
            autoScrollHandler.removeCallbacksAndMessages(null);
            Message msg = Message.obtain();
            msg.what = 1;
            autoScrollHandler.sendMessageDelayed(msg, autoScrollInterval);
        }
    }

    public void stopAutoScroll() {
        // Removes every pending message, so no automatic advance happens until scheduleAutoScroll
        // runs again.
        autoScrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch state is recorded before the event goes to the children, so auto scroll stays
        // paused for the whole gesture.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                if (autoScrollEnabled)
                    scheduleAutoScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public BaseBannerAdapter getBannerAdapter() {
        // Returns null when no adapter is set or when the adapter is not a BaseBannerAdapter.
        if (viewPager.getAdapter() instanceof BaseBannerAdapter) {
            return (BaseBannerAdapter) viewPager.getAdapter();
        }
        return null;
    }

}
