package com.zenvetia.calligraphy.base.adapter;

import android.content.Context;

import app.index.IndexedCollection;

/**
 * Adapter variant whose holder type is fixed to BaseAdapterHelper.
 */
public abstract class QuickWithPositionAdapter<T> extends BaseQuickWithPositionAdapter<T, BaseAdapterHelper> {

    public QuickWithPositionAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * multi - support for item and type.
     */
    protected QuickWithPositionAdapter(Context context, IndexedCollection<T> multiTypeSupport) {
            super(context, multiTypeSupport);
    }
}
