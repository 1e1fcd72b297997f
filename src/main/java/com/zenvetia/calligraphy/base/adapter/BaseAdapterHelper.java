/*
 * RecyclerView view holder that finds child views of its item by id and remembers each one, so
 * later binds of the same row skip findViewById. Each typed getter goes through the same cache and
 * casts to whatever type the caller asks for.
 */
package com.zenvetia.calligraphy.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    /**
     * Cache from view id to child view for this one holder. A missing id is stored as null, so it
     * is looked up again on the next call.
     */
    private SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    public ImageView findImageView(int viewId) {
        return findViewCached(viewId);
    }

    public TextView findTextView(int viewId) {
        return findViewCached(viewId);
    }

    public <T extends View> T findView(int viewId) {
        return (T) findViewCached(viewId);
    }

    /**
     * Looks up a child view once and caches it by id.
     */
    protected <T extends View> T findViewCached(int viewId) {
        View child = views.get(viewId);
        if (child == null) {
            child = itemView.findViewById(viewId);
            views.put(viewId, child);
        }
        return (T) child;
    }

    public RecyclerView.ViewHolder getHolder() {
        return this;
    }
}
