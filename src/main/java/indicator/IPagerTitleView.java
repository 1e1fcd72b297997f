/*
 * Lets a tab title restyle itself when its page gains or loses the selection.
 */
package indicator;

/** A tab title of a {@link com.zenvetia.calligraphy.customtab.CommonNavigator}. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
