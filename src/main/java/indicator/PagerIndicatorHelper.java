/*
 * Drives a MagicIndicator without a pager. selectPage marks the new page at once, then animates a
 * float position from the previous page to the new one. Each frame goes to onPageScrolled as a
 * whole page plus a fraction.
 */
package indicator;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import com.zenvetia.calligraphy.customtab.MagicIndicator;

/** Selects a page of a {@link MagicIndicator}, sliding its indicator from the page shown before. */
public class PagerIndicatorHelper {
    private final MagicIndicator magicIndicator;
    private Interpolator interpolator;
    /**
     * Milliseconds, as ValueAnimator takes them.
     */
    private int duration = 150;
    /**
     * -1 means nothing is selected yet, so the first selection starts and ends on its own page and
     * shows no slide.
     */
    private int lastIndex = -1;
    private ValueAnimator animator;

    public PagerIndicatorHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void selectPage(int index) {
        // Selecting the current page again does nothing and does not restart a slide.
        if (index == lastIndex) {
            return;
        }
        if (animator != null) {
            // Cancelling first stops a slide from an earlier call from writing frames over this
            // one.
            animator.cancel();
        }
        magicIndicator.onPageSelected(index);
        // The start is the last selected page, not where a cancelled slide had got to. So an
        // interrupted slide starts again from that page.
        final float from = lastIndex < 0 ? index : lastIndex;
        lastIndex = index;
        animator = ValueAnimator.ofFloat(from, index);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(a -> {
            float position = (float) a.getAnimatedValue();
            // Example: sliding from 1 to 3, a frame at 2.4 gives page 2 with offset 0.4. Sliding
            // back, 1.6 gives page 1 with offset 0.6.
            int page = (int) Math.floor(position);
            magicIndicator.onPageScrolled(page, position - page);
        });
        animator.start();
    }
}
