/*
 * A single-line, centred tab title for the pager navigator. The navigator calls onSelected or
 * onDeselected on every title when the page changes, and the title then swaps its colour, size in
 * sp and weight. Colours, sizes and boldness must be set before the first selection call, because
 * nothing is redrawn when a setter runs. getContentLeft and getContentRight give the text's own
 * edges, which the triangle indicator uses in its text-wide mode.
 */
package com.zenvetia.calligraphy.customtab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import indicator.IPagerTitleView;

/** A tab title that switches colour, size and weight when it is selected. */
public class ColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    /**
     * Both colours start at 0, which is fully transparent ARGB, so a title whose colours were
     * never set draws invisible text.
     */
    private int normalColor;
    private int selectedColor;
    private int normalSize = 14;
    private int selectedSize = 14;
    private boolean selectBold;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The 10 dp side padding is converted to pixels; at density 3 this gives 30 px on each
        // side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /** In sp. */
    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
    }

    /** In sp. */
    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setSelectBold(boolean selectBold) {
        this.selectBold = selectBold;
    }

    public void setTextGravity(int gravity) {
        // OR-ing in CENTER_HORIZONTAL keeps the text centred across the width, so the caller only
        // chooses the vertical placement.
        setGravity(gravity | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
        setTypeface(selectBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        // A deselected title is always drawn at normal weight, whatever selectBold is.
        setTypeface(Typeface.DEFAULT);
    }

    /** Left edge of the text, in this view's parent. */
    public float getContentLeft() {
        // The text is assumed to be centred within the view's width. For example, a left of 100, a
        // width of 200 and text 80 px wide give 100 + 60 = 160. The paint's current size is used,
        // so the result follows the selected or deselected size.
        return getLeft() + (getWidth() - getPaint().measureText(getText().toString())) / 2f;
    }

    /** Right edge of the text, in this view's parent. */
    public float getContentRight() {
        return getLeft() + (getWidth() + getPaint().measureText(getText().toString())) / 2f;
    }
}
