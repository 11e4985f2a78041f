// Stands in for BaseRecyclerViewAdapterHelper's AbstractExpandableItem (com.chad.library.adapter.base),
// which no registry here serves: a row holding sub-rows that BaseMultiItemQuickAdapter.expand()
// inserts below it and collapse() takes out again.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private boolean mExpanded = false;
    private final List<T> mSubItems = new ArrayList<>();

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        mSubItems.add(subItem);
    }

    /** Depth of the row: 0 for a top row, deeper rows have higher levels. */
    public abstract int getLevel();
}
