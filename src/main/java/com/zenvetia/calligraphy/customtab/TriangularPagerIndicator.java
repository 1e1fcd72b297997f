/*
 * Draws a filled triangle with a horizontal gradient under the current tab, following page
 * scrolls. The navigator supplies the title list through onPositionDataProvide and the scroll
 * state through onPageScrolled. At draw time, the triangle's base is interpolated between the
 * current title's edges and the next title's edges. Every setter calls invalidate, so a change
 * shows on the next frame.
 */
package com.zenvetia.calligraphy.customtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import indicator.IPagerIndicator;

/**
 * A triangle pointing up at the bottom of the selected title: mode 0 spans the whole title,
 * mode 1 its text; x offset narrows it on each side, y offset lifts it from the bottom.
 */
public class TriangularPagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<View> titleViews = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float xOffset;
    private float yOffset;
    private int startColor;
    private int endColor;
    private int position;
    private float positionOffset;

    public TriangularPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setGradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        // A radius of zero or less removes the corner effect and leaves the triangle sharp.
        paint.setPathEffect(roundRadius > 0 ? new CornerPathEffect(roundRadius) : null);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        // A reference to the navigator's own list is kept, so titles added to that list later are
        // seen here.
        this.titleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * Title views of other types always use their view bounds, even in wrap-content mode.
     */
    private float left(View title) {
        return mode == MODE_WRAP_CONTENT && title instanceof ColorTransitionPagerTitleView
                ? ((ColorTransitionPagerTitleView) title).getContentLeft() : title.getLeft();
    }

    private float right(View title) {
        return mode == MODE_WRAP_CONTENT && title instanceof ColorTransitionPagerTitleView
                ? ((ColorTransitionPagerTitleView) title).getContentRight() : title.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before titles arrive or while the position is out of range.
        if (position < 0 || position >= titleViews.size()) {
            return;
        }
        View current = titleViews.get(position);
        // On the last title, "next" is that same title, so the triangle stays in place.
        View next = titleViews.get(Math.min(position + 1, titleViews.size() - 1));
        // For example, a current title spanning 0 to 100, a next title spanning 100 to 220, an
        // offset of 0.5 and an xOffset of 10 give left = 60 and right = 150.
        float left = left(current) + (left(next) - left(current)) * positionOffset + xOffset;
        float right = right(current) + (right(next) - right(current)) * positionOffset - xOffset;
        // An xOffset that reaches half the width or more collapses the base, so nothing is drawn.
        if (right <= left) {
            return;
        }
        float bottom = getHeight() - yOffset;
        // The height is half the base, which gives a right angle at the apex; a base of 90 gives a
        // height of 45.
        float top = bottom - (right - left) / 2f;
        // A new shader is built for every frame, because the base moves during scrolling.
        paint.setShader(new LinearGradient(left, 0, right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        path.reset();
        path.moveTo(left, bottom);
        path.lineTo((left + right) / 2f, top);
        path.lineTo(right, bottom);
        path.close();
        canvas.drawPath(path, paint);
    }
}
