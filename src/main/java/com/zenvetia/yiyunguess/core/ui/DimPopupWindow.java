/*
 * Shows a PopupWindow that dims the hosting Activity's whole window while it is open and brings
 * the window back to full opacity on dismiss. The constructor makes the popup focusable and
 * outside-touchable, applies the given size and an empty background, uses the binding's root as
 * content, then hands the binding to initView. The four-argument showAsDropDown override starts an
 * animator from 1.0 to dimAlpha over 360 ms. dismiss starts one from dimAlpha back to 1.0 over 320
 * ms. Both animators feed setWindowAlpha, which changes the Activity window's layout alpha, so the
 * context must be an Activity.
 */
package com.zenvetia.yiyunguess.core.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

import com.zenvetia.calligraphy.utils.AndroidUtils;

import java.util.ArrayList;

/**
 * describe：默认带有背景变暗效果的PopupWindow
 */
public class DimPopupWindow extends PopupWindow {

    protected final int offset = 10;
    private Context context;
    private int screenHeight;
    private int screenWidth;
    private final int location[] = new int[2];
    private Rect bounds = new Rect();

    private int mode = 0;
    private ArrayList<Object> items = new ArrayList<Object>();
    private int state = 0;
    // 背景变暗的透明度
    private float dimAlpha = 0.6f;

    /**
     * initView runs inside this constructor, before any subclass field initializers have run, so a
     * subclass's initView must not rely on its own fields being set.
     */
    public DimPopupWindow(Context context, int width, int height, ViewBinding binding) {
        super();
        this.context = context;
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.screenWidth = AndroidUtils.getScreenWidth(context);
        this.screenHeight = AndroidUtils.getScreenHeight(context);


        //h和w
        this.setWidth(width);
        this.setHeight(height);
        // An empty drawable still gives the popup a non-null background, which outside-touch
        // dismissal relies on.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(binding.getRoot());

        //子类重写
        initView(binding);
    }

    //恢复透明度的动画
    private ValueAnimator createRestoreAnimator() {
        ValueAnimator va = ValueAnimator.ofFloat(dimAlpha, 1.0f);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setWindowAlpha(alpha);
            }
        });
        va.setDuration(320);
        return va;
    }


    //设置针对Activity的透明度
    private void setWindowAlpha(float alpha) {
        // The context is cast to Activity here, so a non-Activity context fails with
        // ClassCastException the first time the alpha is animated.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }


    //不透明一点的动画
    private ValueAnimator createDimAnimator() {
        ValueAnimator va = ValueAnimator.ofFloat(1.0f, dimAlpha);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setWindowAlpha(alpha);
            }
        });
        va.setDuration(360);
        return va;
    }

    //Dismiss
    @Override
    public void dismiss() {
        // The popup is removed first and then the window is faded from 0.6 back to 1.0. This runs
        // even if dismiss is called while nothing is showing.
        super.dismiss();
        ValueAnimator animator = createRestoreAnimator();
        animator.start();
    }


    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        super.showAsDropDown(anchor, xOff, yOff, gravity);
        // Only this overload of showAsDropDown starts the dimming.
        ValueAnimator animator = createDimAnimator();
        animator.start();
    }

    //初始化View，子类必须重写
    protected void initView(ViewBinding binding) {
        // Throws NullPointerException, so every subclass must override initView without calling
        // super.
        throw null;
    }
}
