package indicator;

import android.view.View;

import java.util.List;

/** The mark a {@link com.zenvetia.calligraphy.customtab.CommonNavigator} draws under its titles. */
public interface IPagerIndicator {
    /** The title views, in page order; the indicator reads their bounds when it draws. */
    void onPositionDataProvide(List<View> titleViews);

    /** The mark stands at page position + offset (0..1 towards the next page). */
    void onPageScrolled(int position, float positionOffset);
}
