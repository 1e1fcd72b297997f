/*
 * Wires a MagicIndicator tab bar to a ViewPager in two styles. Each method builds a
 * CommonNavigator whose adapter makes one ColorTransitionPagerTitleView per title, sets it on the
 * indicator, hides dividers in the title container, and creates a PagerIndicatorHelper that
 * animates selection over 300 ms with an overshoot interpolator. A tap on a title sets the pager's
 * current item. The page-change listener then tells the helper which page is selected, so taps and
 * swipes both reach the indicator through onPageSelected. The colour style has no indicator and
 * marks selection by colour. The triangle style draws a triangular marker and enlarges the
 * selected title.
 */
package com.zenvetia.yiyunguess.muse;

import indicator.CommonNavigatorAdapter;
import com.zenvetia.calligraphy.utils.DensityUtils;
import indicator.IPagerIndicator;
import indicator.IPagerTitleView;
import indicator.PagerIndicatorHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenvetia.calligraphy.customtab.ColorTransitionPagerTitleView;
import com.zenvetia.calligraphy.customtab.CommonNavigator;
import com.zenvetia.calligraphy.customtab.MagicIndicator;
import com.zenvetia.calligraphy.customtab.TriangularPagerIndicator;

import java.util.List;

public class TabIndicatorHelper {
    /**
     * The adapter reads titles directly, so getCount and getTitleView see the same list. Every
     * index passed to getTitleView must be below titles.size().
     */
    public static void bindColorTabs(Context context, MagicIndicator magicIndicator, final ViewPager pager, List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // An empty list gives zero tabs.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Grey for unselected titles and purple for the selected one. Both sizes are 14,
                // so colour and bold are the only visible difference on selection.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#555555"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#7664FD"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setNormalSize(14);
                colorTransitionPagerTitleView.setSelectBold(true);
                colorTransitionPagerTitleView.setTextGravity(Gravity.TOP);
                colorTransitionPagerTitleView.setSelectedSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping only moves the pager. The indicator catches up through the
                        // page-change listener registered below.
                        pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no marker is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Turns off dividers between title views so the tabs sit flush.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        final PagerIndicatorHelper helper = new PagerIndicatorHelper(magicIndicator);
        // The overshoot interpolator makes the selection animation go slightly past its target and
        // settle back.
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        // Each call adds a new listener, so binding the same pager twice leaves two helpers both
        // reacting to page changes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with swipes as well as taps, since both end in
                // onPageSelected.
                helper.selectPage(position);
            }
        });
    }

    /**
     * 带三角形指示器的标签栏
     */
    public static void bindTriangleTabs(Context context, MagicIndicator magicIndicator, final ViewPager pager, List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
                indicator.setMode(1);
                // The 11 dp horizontal offset is converted to pixels for the current density. The
                // vertical offset is 0 dp, which converts to 0 px.
                indicator.setXOffset(DensityUtils.dpToPx(context, 11));
                indicator.setYOffset(DensityUtils.dpToPx(context, 0));
                // Both gradient ends are the same colour, so the triangle is filled with one solid
                // colour.
                indicator.setGradientColor(Color.parseColor("#8070F5"), Color.parseColor("#8070F5"));
                // Unlike the offsets, this radius is passed as a raw number with no dp conversion.
                indicator.setRoundRadius(10);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                // Normal and selected colours are both #333333, so selection shows only through
                // bold and the size change from 18 to 22.
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setNormalSize(18);
                colorTransitionPagerTitleView.setSelectBold(true);
                colorTransitionPagerTitleView.setTextGravity(Gravity.CENTER);
                // The 22 selected size against 18 normal makes the active tab's text grow by 4.
                colorTransitionPagerTitleView.setSelectedSize(22);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        // Attaching the navigator before reading its title container follows the same order as
        // bindColorTabs.
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        final PagerIndicatorHelper helper = new PagerIndicatorHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        // Same timing as the colour tabs: the indicator animates to each selected page over 300 ms
        // with the overshoot effect.
        helper.setDuration(300);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.selectPage(position);
            }
        });
    }
}
