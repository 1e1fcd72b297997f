/*
 * FrameLayout that reads indicator styling from the BannerV styleable attributes and stores it in
 * fields. These are the drawable resources for normal and selected dots, the selected width, the
 * circle size and the margin. When an attribute is absent, each value falls back to the same
 * default used by the field initializers: 11, 3 and 5 dp, converted to pixels with the view's
 * context. Every constructor path ends in initAttributes, so the initializer values are always
 * overwritten.
 */
package com.zenvetia.calligraphy.base.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.res.DrawableRes2;
import app.res.StyleableAttributes;

import com.zenvetia.calligraphy.utils.AndroidUtils;

public final class BannerKoIndicator extends FrameLayout {

    /**
     * Field defaults are converted from dp to pixels at construction through the view's own
     * context, for example 11 dp becomes 33 px at 3x density.
     */
    private int indicatorSelectWidth = (int) AndroidUtils.dpToPx(getContext(), 11.0F);
    private int indicatorCircleSize = (int) AndroidUtils.dpToPx(getContext(), 3.0F);
    private int indicatorMargin = (int) AndroidUtils.dpToPx(getContext(), 5.0F);
    private int currentPosition = 1;
    private int indicatorSelectRes = DrawableRes2.shape_15_corner_005df1;
    private int indicatorNormalRes = DrawableRes2.shape_home_ko_circle_indicator;

    public BannerKoIndicator(Context context) {
        // Passes null attributes down the chain, so initAttributes finds no attribute set and
        // every value comes from the theme or the fallbacks given there.
        this(context, null);
    }


    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // The TypedArray comes from a shared pool and must be recycled once reading is finished,
        // which happens at the end of this method.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.BannerV);

        indicatorNormalRes = typedArray.getResourceId(StyleableAttributes.BannerV_indicator_normal, DrawableRes2.shape_home_ko_circle_indicator);
        indicatorSelectRes = typedArray.getResourceId(StyleableAttributes.BannerV_indicator_select, DrawableRes2.shape_15_corner_005df1);
        // getDimensionPixelOffset returns the attribute as whole pixels, or the 11 dp fallback in
        // pixels when it is absent.
        indicatorSelectWidth = typedArray.getDimensionPixelOffset(StyleableAttributes.BannerV_indicator_select_width, (int) AndroidUtils.dpToPx(getContext(), 11.0F));
        indicatorCircleSize = typedArray.getResourceId(StyleableAttributes.BannerV_indicator_circle_size, (int) AndroidUtils.dpToPx(getContext(), 3.0F));
        indicatorMargin = typedArray.getResourceId(StyleableAttributes.BannerV_indicator_margin, (int) AndroidUtils.dpToPx(getContext(), 5.0F));

        typedArray.recycle();
    }

    public BannerKoIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public BannerKoIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the attributes only after the FrameLayout super constructor has run, since that is
        // when getContext is available for the dp fallbacks.
        initAttributes(context, attrs);
    }

}
