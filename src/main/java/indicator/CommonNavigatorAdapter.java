/*
 * A navigator asks this adapter for the page count, then one title view per index and an optional
 * indicator.
 */
package indicator;

import android.content.Context;

/** Makes the titles and the indicator of a {@link com.zenvetia.calligraphy.customtab.CommonNavigator}. */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** Null for a navigator without an indicator. */
    public abstract IPagerIndicator getIndicator(Context context);
}
