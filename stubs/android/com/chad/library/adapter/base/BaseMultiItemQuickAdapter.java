// Stands in for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter (com.chad.library.adapter.base),
// which no registry here serves: a BaseQuickAdapter whose rows pick their layout by
// MultiItemEntity.getItemType() (registered with addItemType), and whose AbstractExpandableItem rows
// expand (their sub-items are inserted below them) and collapse.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int index) {
        return mData.get(index).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    public int expand(int position) {
        return expand(position, true);
    }

    /**
     * Expands the row at this adapter position (header row counted): its sub-items, and below each
     * of them that is expanded its own, go into the list after it. Returns how many rows came in.
     */
    public int expand(int position, boolean animate) {
        AbstractExpandableItem<?> parent = expandable(position);
        if (parent == null || parent.isExpanded()) {
            return 0;
        }
        List<T> rows = new ArrayList<>();
        addShown(parent, rows);
        mData.addAll(position - headerCount() + 1, rows);
        parent.setExpanded(true);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, rows.size());
        } else {
            notifyDataSetChanged();
        }
        return rows.size();
    }

    /** Takes the rows that expand() showed under this row out again. Returns how many went. */
    public int collapse(int position, boolean animate) {
        AbstractExpandableItem<?> parent = expandable(position);
        if (parent == null || !parent.isExpanded()) {
            return 0;
        }
        List<T> rows = new ArrayList<>();
        addShown(parent, rows);
        int next = position - headerCount() + 1;
        int removed = 0;
        while (removed < rows.size() && next < mData.size() && mData.get(next) == rows.get(removed)) {
            mData.remove(next);
            removed++;
        }
        parent.setExpanded(false);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, removed);
        } else {
            notifyDataSetChanged();
        }
        return removed;
    }

    private AbstractExpandableItem<?> expandable(int position) {
        T item = getItem(position - headerCount());
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem<?>) item : null;
    }

    @SuppressWarnings("unchecked")
    private void addShown(AbstractExpandableItem<?> parent, List<T> rows) {
        for (Object sub : parent.getSubItems()) {
            rows.add((T) sub);
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem<?>) sub).isExpanded()) {
                addShown((AbstractExpandableItem<?>) sub, rows);
            }
        }
    }
}
