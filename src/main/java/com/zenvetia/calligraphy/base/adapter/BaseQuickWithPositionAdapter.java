/*
 * Generic RecyclerView adapter base that holds a list of items and inflates either one fixed
 * layout or a layout per view type chosen by a MultiItemTypeSupport. This adapter is the click and
 * long-click listener for every row view it creates. Binding stores the row's position in the
 * view's tag, and the click handlers read that tag back to report the position to the registered
 * listener. Subclasses fill each row in convert, which receives the holder cast to their helper
 * type H.
 */
package com.zenvetia.calligraphy.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.index.MultiItemTypeSupport;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickWithPositionAdapter<T, H extends BaseAdapterHelper> extends RecyclerView.Adapter<BaseAdapterHelper> implements View.OnClickListener, View.OnLongClickListener {

    protected static final String TAG = BaseQuickWithPositionAdapter.class.getSimpleName();
    protected final Context context;
    /**
     * Never null after construction, because the constructors substitute an empty ArrayList.
     * setItems can replace it with the caller's own list, which is then shared rather than copied.
     */
    protected List<T> items;
    protected int layoutResId;
    protected MultiItemTypeSupport<T> multiTypeSupport;

    protected BaseQuickWithPositionAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    /**
     * Add items to the end of the original list
     */
    public void addItems(List<T> items) {
        // A null argument is ignored. Otherwise the whole list is redrawn, not just the appended
        // range.
        if (items == null) return;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(BaseAdapterHelper holder, int position) {
        // The tag holds the position at the time of binding, and onClick and onLongClick read it
        // back. It changes only when the row is rebound.
        holder.itemView.setTag(position);
        // onCreateViewHolder only ever builds plain BaseAdapterHelper instances, so this cast
        // holds only when H is BaseAdapterHelper, as in QuickWithPositionAdapter.
        convert((H) holder, getItem(position), position);
    }

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View child;
        // With multi-type support, viewType is the value that getItemViewType returned, mapped
        // back to a layout. Otherwise every row inflates layoutResId.
        if (multiTypeSupport != null) {
            int layoutId = multiTypeSupport.getLayoutId(viewType);
            child = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        } else {
            child = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        // One listener instance, the adapter itself, serves every row, and the row is identified
        // later through the view's tag.
        child.setOnClickListener(this);
        child.setOnLongClickListener(this);
        return new BaseAdapterHelper(child);
    }

    /**
     * Replaces the current list with the given one and refreshes the view.
     */
    public void setItems(List<T> items) {
        // A null list empties the current list in place instead of replacing it, so a list the
        // caller passed in earlier is cleared as well.
        if (items == null) {
            // clear if items == null
            if (this.items != null && !this.items.isEmpty()) this.items.clear();
        } else this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns null if index is not less than the collection size; return this item otherwise
     */
    public T getItem(int index) {
        // Only the upper bound is checked, so a negative index still reaches List.get and throws.
        if (index >= items.size()) return null;
        else return items.get(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (multiTypeSupport != null) {
            // The item is passed along too, so the type can depend on its content. It is null only
            // when position is at or beyond the list size.
            return multiTypeSupport.getItemViewType(position, getItem(position));
        } else return super.getItemViewType(position);
    }

    /**
     * bind item data to child
     *
     * @param helper   view holder helper
     * @param item     the item at position
     * @param position adapter position
     */
    protected abstract void convert(H helper, T item, int position);

    /**
     * Single-layout path: multiTypeSupport stays null, so every row inflates layoutResId.
     */
    protected BaseQuickWithPositionAdapter(Context context, int layoutResId, List<T> items) {
        this.items = (items == null) ? new ArrayList<>() : items;
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * multi - support for item and type.
     */
    protected BaseQuickWithPositionAdapter(Context context, MultiItemTypeSupport<T> multiTypeSupport) {
        this(context, multiTypeSupport, null);
    }

    /**
     * multi - support for item and type.
     */
    protected BaseQuickWithPositionAdapter(Context context, MultiItemTypeSupport<T> multiTypeSupport, List<T> items) {
        // layoutResId is left at 0 here, so multiTypeSupport is what picks each layout.
        this.context = context;
        this.items = (items == null) ? new ArrayList<>() : items;
        this.multiTypeSupport = multiTypeSupport;
    }

    protected OnItemClickListener onItemClickListener = null;
    protected OnItemLongClickListener onItemLongClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Unboxing the tag assumes the view has already been bound, because onBindViewHolder is
        // what sets the Integer position.
        if (onItemClickListener != null) onItemClickListener.onItemClick(v, (Integer) v.getTag());
    }

    @Override
    public boolean onLongClick(View v) {
        // The long press is consumed only when a listener exists. Without one it returns false,
        // and the normal click can still follow.
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(v, (Integer) v.getTag());
            return true;
        }
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
