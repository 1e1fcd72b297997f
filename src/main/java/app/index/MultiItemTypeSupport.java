/*
 * getLayoutId must accept every type number that getItemViewType can return.
 */
package app.index;

/**
 * Lets one adapter show rows of several layouts: a view type for each item, and the layout for
 * each view type.
 */
public interface MultiItemTypeSupport<T> {

    int getItemViewType(int position, T item);

    int getLayoutId(int viewType);

}
