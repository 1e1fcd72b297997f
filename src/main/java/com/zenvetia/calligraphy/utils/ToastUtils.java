/*
 * Shows short custom toasts from any thread: text-only ones, and ones with a Lottie icon for
 * errors, completion or other raw animations. The public entry points drop the request for a null
 * context or for a finishing or destroyed Activity, then post the work to the main looper. There
 * the view is inflated with the application context and slid up 50dp while fading in over 280 ms,
 * and the toast is shown as that entrance starts. When the entrance ends, a fade-out is scheduled
 * 1680 ms later, and the toast is cancelled once that 240 ms fade finishes.
 */
package com.zenvetia.calligraphy.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.RawRes;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvetia.calligraphy.base.AppHolder;

public class ToastUtils {

    public static void showErrorToast(Context ctx, String tips) {
        showIconToast(ctx, RawRes.json_error, tips);
    }

    /**
     * Empty tips are not rejected here, unlike showToastWithDuration. The Activity check runs on
     * the caller's thread, before the post.
     */
    public static void showIconToast(Context ctx, int rawId, String tips) {
        if (ctx == null) {
            return;
        }
        if (ctx instanceof Activity) {
            if (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed()) {
                return;
            }
        }

        // Posting lets background threads call this, while the toast is built and animated on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(() -> showLottieToast(ctx, rawId, tips));
    }

    public static void showCompleteToast(Context ctx, String tips) {
        showIconToast(ctx, RawRes.json_complete, tips);
    }

    /**
     * Moves the anchor up 50dp while its alpha goes from 0 to 1, both over 280 ms. The listener
     * lets each caller show the toast when the entrance starts and start the hide timer when it
     * ends.
     */
    private static void playEnterAnimation(Context ctx, View anchor,
                                           final Animator.AnimatorListener toastAnimatorListener) {
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(anchor, "translationY",
                0, DensityUtils.dpToPx(ctx, -50f));
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(anchor, "alpha", 0, 1f);

        AnimatorSet fullAnimatorSet = new AnimatorSet();
        fullAnimatorSet.play(translationYAnimator).with(alphaAnimator);
        fullAnimatorSet.setDuration(280)
                .setInterpolator(new LinearInterpolator());
        if (toastAnimatorListener != null) {
            fullAnimatorSet.addListener(toastAnimatorListener);
        }
        fullAnimatorSet.start();
    }

    /**
     * The delay and fade are fixed, so a toast built with a longer duration is still cancelled
     * about 1920 ms after its entrance ends (a 1680 ms wait plus a 240 ms fade).
     */
    private static void scheduleToastFadeOut(final Toast toast, final View anchor) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(anchor, "alpha", 1.0F, 0.0F);
                fadeOutAnimator.setDuration(240);
                fadeOutAnimator.setInterpolator(new LinearInterpolator());
                fadeOutAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        toast.cancel();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                fadeOutAnimator.start();
            }
        }, 1680);
    }

    private static void showLottieToast(Context ctx,
                                        int rawId, String tips) {
        // With the application context, the inflated views hold no reference to the caller's
        // Activity.
        ctx = ctx.getApplicationContext();
        final Toast toast = new Toast(ctx);
        View root = LayoutInflater.from(ctx)
                .inflate(LayoutRes.toast_icon, null);

        final LinearLayout iconBg = root.findViewById(IdRes.ll_toast_icon_bg);
        final LottieAnimationView lav = root.findViewById(IdRes.lav_toast);
        // The loading animation is set to repeat five times; every other animation plays once.
        if (RawRes.json_load == rawId) {
            lav.setRepeatCount(5);
        }
        TextView tipsView = root.findViewById(IdRes.tv_tips);
        lav.setAnimation(rawId);
        tipsView.setText(tips);

        toast.setView(root);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

        // Only the icon background slides in. The Lottie view is made visible and played after
        // that entrance ends, and then the hide timer starts.
        playEnterAnimation(ctx, iconBg, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                toast.show();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                lav.setVisibility(View.VISIBLE);
                lav.playAnimation();
                hideToast(toast, iconBg);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Resolves the string resource first, then follows the text path.
     */
    public static void showToast(Context ctx, int rId) {
        showToast(ctx, ctx.getString(rId));
    }

    public static void showToast(Context ctx, String tips) {
        showToastWithDuration(ctx, tips, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context ctx, String tips, int duration) {
        // Null or empty text shows nothing.
        if (ctx == null || TextUtils.isEmpty(tips)) {
            return;
        }

        if (ctx instanceof Activity) {
            if (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed()) {
                return;
            }
        }

        new Handler(Looper.getMainLooper()).post(() -> showTextToast(ctx, tips, duration));
    }

    /**
     * Here the text view itself is the animated anchor, so the entrance and the fade both apply to
     * the text.
     */
    private static void showTextToast(Context ctx, String tips, int duration) {
        ctx = ctx.getApplicationContext();
        final Toast toast = new Toast(ctx);
        View root = LayoutInflater.from(ctx)
                .inflate(LayoutRes.toast_text, null);
        final TextView anchor = root.findViewById(IdRes.tv_tips);
        anchor.setText(tips);

        toast.setView(root);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        playEnterAnimation(ctx, anchor, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                toast.show();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                hideToast(toast, anchor);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Uses the application context, so it needs no Activity; AppHolder must already be initialised.
     */
    public static void showGlobalToast(String tips) {
        // The application context is not an Activity, so only the null and empty checks apply.
        showToastWithDuration(AppHolder.getInstance().getApplication(),
                tips, Toast.LENGTH_SHORT);
    }

    /**
     * Only starts the fade-out timer; the toast is cancelled when that fade ends.
     */
    static void hideToast(final Toast toast, final View anchor) {
        scheduleToastFadeOut(toast, anchor);
    }
}
