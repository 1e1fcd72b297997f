/*
 * Fixes the helper type of the position-aware adapter to BaseAdapterHelper, which is the holder
 * type its onCreateViewHolder builds. Subclasses then supply only the item type and convert.
 */
package com.zenvetia.calligraphy.base.adapter;

import android.content.Context;

import app.index.MultiItemTypeSupport;

public abstract class QuickWithPositionAdapter<T> extends BaseQuickWithPositionAdapter<T, BaseAdapterHelper> {

    public QuickWithPositionAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * multi - support for item and type.
     */
    protected QuickWithPositionAdapter(Context context, MultiItemTypeSupport<T> multiTypeSupport) {
            super(context, multiTypeSupport);
    }
}
